/*
 * Row holder holding three untyped View references for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

public final class ThreeViewsHolder extends RowHolder  {
    public View view1;
    public View view2;
    public View view3;
}
