/*
 * Row holder holding a single GridView reference for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.GridView;

public final class GridHolder extends RowHolder  {
    public GridView grid;
}
