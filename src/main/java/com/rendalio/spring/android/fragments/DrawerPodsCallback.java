/*
 * Handles a successful drawer response for FragmentDrawer. When the response has data, it clears
 * AppFlags' enabled flag and scans the blocks, filling drawer.userHeader and drawer.lovesCount. It
 * then rebuilds the drawer's pod list. A response without data changes nothing, and onError has no
 * effect on the drawer.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.api.requests.FavoritesRequest;
import com.spring.model.Pod;
import com.spring.model.PodLabel;
import com.spring.model.PodUserHeader;
import com.spring.model.responses.ResponsePods;
import com.requests.core.ApiResponse;

/**
 * Reads the user header and the label count from the drawer's pods response.
 */
final class DrawerPodsCallback extends ResultHandler {

    final FragmentDrawer drawer;

    DrawerPodsCallback(FragmentDrawer drawer) {
        this.drawer = drawer;
    }


    @Override
    public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
        // The response is cast to FavoritesRequest and its result to ResponsePods, so this handler
        // fits only that request type.
        FavoritesRequest request = (FavoritesRequest) response;
        // A drawer no longer attached to an activity ignores the result.
        if (drawer.getActivity() == null) return;

        /**
         * Parse UserHeader and Tab Labels
         */
        ResponsePods obj = (ResponsePods) request.result;
        if (obj != null && obj.getData() != null) {
            AppFlags.getInstance().enabled = false;

            boolean fetchedUserHeader = false;
            boolean requiredLabel = false;
            // Scanning stops once both values have been seen, even if they came from different
            // blocks. Until then, a later block can overwrite either value.
            for (ResponsePods.Data data : obj.getData()) {
                if (data == null) continue;

                if (data != null && data.getRows() != null) {
                    for (Pod pod : data.getRows()) {
                        // Only the first user_header row in each block is taken. This break leaves
                        // the row loop, not the block loop.
                        if (pod.getType().equals("user_header")) {
                            drawer.userHeader = (PodUserHeader) pod;
                            fetchedUserHeader = true;
                            break;
                        }
                    }

                    if (data.getHeader() != null && data.getHeader().getType().equals("label")) {
                        final PodLabel podLabel = (PodLabel) data.getHeader();
                        drawer.lovesCount = podLabel.getCount();
                        requiredLabel = true;
                    }
                }

                if (fetchedUserHeader && requiredLabel) break;
            }

            // The list is cleared before onBeforeSetUp and onDataChanged, so the rebuild starts from
            // empty. This happens only when the response carries data.
            drawer.dataStore.getPods(dataFragment).clear();
            drawer.onBeforeSetUp();
            drawer.onDataChanged();
        }
    }

    @Override
    public final void onError(ApiResponse response, DataFragment dataFragment) {
        String tag = FragmentDrawer.TAG2;
    }
}
