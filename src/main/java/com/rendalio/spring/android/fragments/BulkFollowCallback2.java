/*
 * Handles the bulk-follow request that BulkFollowClickListener sends from the Done button. On
 * success it hides the button, drops the footer space, reloads the page and finishes the activity
 * with RESULT_OK. On failure it empties the session's follow list and hides the full-screen
 * spinner.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.view.View;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.ApiResponse;

import java.util.ArrayList;

final class BulkFollowCallback2 extends ResultHandler {

    private final BrandFilterFragment fragment;

    BulkFollowCallback2(BrandFilterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, DataFragment dataFragment) {
        AppFlags.getInstance().enabled = true;
        fragment.doneButton.setVisibility(View.GONE);
        fragment.footerSpace.getLayoutParams().height = 0;
        fragment.reloadPage();
        // The result is set before finish so the calling activity receives RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(ApiResponse apiResponse, DataFragment dataFragment) {
        // The spinner is hidden only on this path; on success the activity finishes instead.
        SessionManager.getInstance().setFollowList(new ArrayList<Integer>());
        fragment.showFullScreenSpinner(false);
    }
}
