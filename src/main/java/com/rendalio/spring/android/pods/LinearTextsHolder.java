/*
 * Row holder holding a generic View, four TextViews and a LinearLayout for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextsHolder extends RowHolder {
    public View view;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public LinearLayout layout;
}
