/*
 * Receives suggestion results from the requests that SearchFocusListener3 sends. On success it
 * joins the rows of every data entry, in order, into one list and hands that list to the
 * fragment's results adapter. A missing request or result, or an error, goes to showError instead.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.requests.core.ApiResponse;
import com.spring.model.Pod;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;

final class SearchResultCallback extends ResultHandler {

    private final BrandFilterFragment fragment;
    private final String query;

    SearchResultCallback(BrandFilterFragment fragment, String query) {
        super();
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, DataFragment dataFragment) {
        ResponsePods responsePods = null;
        // The response must be a PodPageRequest, or this cast throws.
        ApiRequest request = (PodPageRequest) apiResponse;
        if(request != null && request.result != null) {
            responsePods = (ResponsePods) request.result;
            List<Pod> pods = new ArrayList<>();
            // Example: entries with 3 and 2 rows give 5 pods, with the first entry's rows first.
            // Each entry's rows must be non-null for addAll.
            if(responsePods.getData() != null && !responsePods.getData().isEmpty()) {
                for (int i = 0; i < responsePods.getData().size(); i++) {
                    pods.addAll(responsePods.getData().get(i).getRows());
                }
            }
            // The list is replaced even when it is empty, so data with no entries clears the shown
            // results.
            fragment.resultsAdapter.setPods(pods);
            fragment.resultsAdapter.notifyDataSetChanged();
        }
        else {
            showError();
        }
    }

    @Override
    public void onError(ApiResponse apiResponse, DataFragment dataFragment) {
        showError();
    }

    private void showError() {
    }
}
