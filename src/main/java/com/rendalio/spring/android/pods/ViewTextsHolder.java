/*
 * Row holder holding an untyped View and four TextViews; it has the same shape as
 * ViewFourTextsHolder.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class ViewTextsHolder extends RowHolder {
    public View view;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
}
