/*
 * Keeps the pinned header in step with the adapter by calling refreshHeaders whenever the data set
 * changes or is invalidated.
 */
package com.rendalio.spring.android.views;

import android.database.DataSetObserver;

final class PinnedHeaderDataObserver extends DataSetObserver {
        final ListViewPinnedPodHeaders headers;
        PinnedHeaderDataObserver(ListViewPinnedPodHeaders headers) {
            super();
            this.headers = headers;
        }

        @Override
        public final void onChanged() { headers.refreshHeaders(); }
        @Override
        public final void onInvalidated() { headers.refreshHeaders(); }
    }
