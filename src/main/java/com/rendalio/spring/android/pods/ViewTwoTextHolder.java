/*
 * Row holder holding an untyped View and two TextView references.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class ViewTwoTextHolder extends RowHolder {
    public View view;
    public TextView text1;
    public TextView text2;
}
