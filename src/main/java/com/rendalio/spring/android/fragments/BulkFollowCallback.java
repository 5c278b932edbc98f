/*
 * Handles the result of the bulk follow request sent from the My Brands done button. Success sets
 * the AppFlags enabled flag, hides the done button, collapses the list footer and reloads the
 * page. Failure replaces the session's follow list with an empty list and hides the full-screen
 * spinner.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.ApiResponse;

import java.util.ArrayList;

final class BulkFollowCallback extends ResultHandler {
    final MyBrandsFragment fragment;

    BulkFollowCallback(MyBrandsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
        AppFlags.getInstance().enabled = true;
        fragment.doneButton.setVisibility(View.GONE);
        fragment.footerSpace.getLayoutParams().height = 0;
        fragment.reloadPage();
    }

    @Override
    public final void onError(ApiResponse response, DataFragment dataFragment) {
        SessionManager.getInstance().setFollowList(new ArrayList());
        fragment.showFullScreenSpinner(false);
    }
}
