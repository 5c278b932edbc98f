/*
 * Completes a FollowBrandRequest sent for one brand header. On success it sets the AppFlags
 * enabled flag. On error it writes the opposite of the request's follow flag back into
 * SessionManager.
 */
package com.rendalio.spring.android.pods;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.PodBrandHeader;

final class FollowBrandCallback extends ResultHandler {
    final BrandHeaderBinder owner;
    final PodBrandHeader header;

    FollowBrandCallback(final BrandHeaderBinder owner, final PodBrandHeader header) {
        this.owner = owner;
        this.header = header;
    }

    @Override
    public final void onSuccess(final ApiResponse result, final DataFragment controller) {
        AppFlags.getInstance().enabled = true;
    }

    @Override
    public final void onError(final ApiResponse result, final DataFragment controller) {
        // Example: a failed request with follow true sets the brand back to not followed, which is
        // the state it had before the click.
        FollowBrandRequest request = (FollowBrandRequest) result;

        // revert the optimistic follow state
        SessionManager.getInstance().updateFollow(header.getId(), !request.follow);
    }
}
