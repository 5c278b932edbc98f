/*
 * Response callback for the feed unseen-count request. It copies the unseen item count onto
 * ActivityMain's drawer fragment as its badge count and refreshes the drawer.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;
import com.requests.core.ResponseCallback;
import com.rendalio.spring.android.api.requests.FeedUnseenCountRequest;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.spring.model.responses.ResponseFeedUnseenItemCount;

final class UnseenItemCountCallback extends ResponseCallback {
    final ActivityMain activity;

    UnseenItemCountCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ApiResponse result) {
        FeedUnseenCountRequest request = (FeedUnseenCountRequest) result;
        // A missing request or result leaves the badge unchanged, as does a drawer fragment not
        // found at R.id.left_drawer.
        if (request != null && request.result != null) {
            int count = ((ResponseFeedUnseenItemCount) request.result).getUnseenItemCount();

            FragmentDrawer fragmentDrawer = (FragmentDrawer) activity.b.a(R.id.left_drawer);
            if (fragmentDrawer != null) {
                fragmentDrawer.badgeCount = count;
                fragmentDrawer.refresh();
            }
        }
    }
}
