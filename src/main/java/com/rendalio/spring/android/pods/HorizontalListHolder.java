/*
 * Row holder wrapping a single horizontally scrolling list view.
 */
package com.rendalio.spring.android.pods;

import it.sephiroth.android.library.widget.HListView;

public final class HorizontalListHolder extends RowHolder {
    public HListView list;
}
