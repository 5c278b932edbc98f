/*
 * Row holder holding five untyped View references for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

public final class FiveViewHolder extends RowHolder  {
    public View view1;
    public View view2;
    public View view3;
    public View view4;
    public View view5;
}
