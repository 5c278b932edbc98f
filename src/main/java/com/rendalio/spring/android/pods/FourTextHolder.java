/*
 * Row holder holding four TextView references for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class FourTextHolder extends RowHolder {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
}
