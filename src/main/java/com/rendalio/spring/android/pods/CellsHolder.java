package com.rendalio.spring.android.pods;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row made of cells that its binder lays into one container, and the list's click listener that
 * the cells use.
 */
final class CellsHolder extends RowHolder {
    ViewGroup container;
    View.OnClickListener clickListener;
}
