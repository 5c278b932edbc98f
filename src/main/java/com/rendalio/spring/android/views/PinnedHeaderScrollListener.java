/*
 * Scroll listener for ListViewPinnedPodHeaders that first forwards both callbacks to the list's
 * scrollListener, when set, and then decides on each scroll which header to pin at the top or
 * hides it.
 */
package com.rendalio.spring.android.views;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedHeaderScrollListener implements AbsListView.OnScrollListener {
        final ListViewPinnedPodHeaders headers;

        PinnedHeaderScrollListener(ListViewPinnedPodHeaders headers) {
            this.headers = headers;
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            if (headers.scrollListener != null) {
                headers.scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (headers.scrollListener != null) {
                headers.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            ListAdapter adapter = headers.getAdapter();
            // With no adapter or no visible rows there is nothing to inspect, so the header is
            // left as it is.
            if (adapter == null || visibleItemCount == 0) {
                return; // nothing to do
            }

            // check if we need to update the header
            boolean isHeaderView = ListViewPinnedPodHeaders
                    .isHeaderViewType(adapter.getItemViewType(firstVisibleItem));
            // A header row at the top is pinned only once it has moved off paddingTop; while it
            // sits exactly there it shows in place and the pinned copy is hidden below.
            if (isHeaderView) {
                View topChild = headers.getChildAt(0);
                if (topChild.getTop() != headers.getPaddingTop()) {
                    headers.updateHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
                    return;
                }
            } else {
                // For an ordinary top row the nearest header position is looked up; a negative
                // result falls through to hideHeader.
                int headerPosition = headers.findHeaderPosition(firstVisibleItem);
                if (headerPosition >= 0) {
                    headers.updateHeader(headerPosition, firstVisibleItem, visibleItemCount);
                    return;
                }
            }

            headers.hideHeader();
        }
    }
