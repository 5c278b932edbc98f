package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.view.View;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.ApiResponse;

import java.util.ArrayList;

/**
 * Handles the result of the bulk follow started by the Done button of the brand filter screen or
 * of My Brands.
 */
final class BulkFollowCallback2 extends ResultHandler {

    private final BrandFilterFragment fragment;

    /** Set instead of fragment when My Brands sent the request; that screen stays open. */
    private final MyBrandsFragment myBrands;

    BulkFollowCallback2(BrandFilterFragment fragment) {
        super();
        this.fragment = fragment;
        this.myBrands = null;
    }

    BulkFollowCallback2(MyBrandsFragment fragment) {
        super();
        this.fragment = null;
        this.myBrands = fragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, DataFragment dataFragment) {
        // On success, hides the Done button and its footer space and reloads. The brand filter
        // screen then reports RESULT_OK and closes the activity.
        AppFlags.getInstance().enabled = true;
        if (myBrands != null) {
            myBrands.doneButton.setVisibility(View.GONE);
            myBrands.footerSpace.getLayoutParams().height = 0;
            myBrands.reloadPage();
            return;
        }
        fragment.doneButton.setVisibility(View.GONE);
        fragment.footerSpace.getLayoutParams().height = 0;
        fragment.reloadPage();
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(ApiResponse apiResponse, DataFragment dataFragment) {
        // On failure, clears the stored follow list and hides the spinner. The screen stays open
        // with its Done button.
        SessionManager.getInstance().setFollowList(new ArrayList<Integer>());
        (myBrands != null ? myBrands : fragment).showFullScreenSpinner(false);
    }
}
