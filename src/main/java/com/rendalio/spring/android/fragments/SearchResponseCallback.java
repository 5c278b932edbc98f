/*
 * Takes a SearchRequest reply and flattens it into one list of pods for the suggestions adapter:
 * the rows of every group in the response's data, in order. A missing request or result, or any
 * error, only logs the query.
 */
package com.rendalio.spring.android.fragments;

import android.util.Log;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.SearchRequest;
import com.spring.model.Pod;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;

final class SearchResponseCallback extends ResultHandler {
    final SearchFragment search;
    final String query;

    SearchResponseCallback(SearchFragment search, String query) {
        this.search = search;
        this.query = query;
    }

    @Override
    public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
        SearchRequest request = (SearchRequest) response;
        if (request == null || request.result == null) {
            showError();
            return;
        }

        ResponsePods responsePods = (ResponsePods) request.result;
        List<Pod> pods = new ArrayList<>();
        // Null or empty data gives an empty list, which still replaces the adapter's pods and
        // clears the old suggestions; for example, groups of 3 and 2 rows give 5 pods.
        if (responsePods.getData() != null && !responsePods.getData().isEmpty()) {
            for (int i = 0; i < responsePods.getData().size(); i++) {
                pods.addAll(responsePods.getData().get(i).getRows());
            }
        }

        // notifyDataSetChanged makes the ListView redraw with the new pods.
        search.adapter.setPods(pods);
        search.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(ApiResponse response, DataFragment dataFragment) {
        showError();
    }

    private void showError() {
        Log.e(SearchFragment.TAG, "Error searching: " + query);
    }
}
