/*
 * Row holder holding one horizontal HListView from the sephiroth library.
 */
package com.rendalio.spring.android.pods;

import it.sephiroth.android.library.widget.HListView;

public final class HListHolder extends RowHolder {
    public HListView list;
}
