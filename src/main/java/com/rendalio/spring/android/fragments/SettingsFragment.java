/*
 * A paged settings list loaded with SettingsRequest. launchForResult opens
 * InterestedInSettingsFragment in a new activity under request code 800. onActivityResult reloads
 * the page when that code comes back, whatever the result code.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.SettingsRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Link;
import com.spring.model.Pagination;

public class SettingsFragment extends PodListFragment {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    public static void updatePullToRefresh() {
    }

    @Override
    protected final String getTypeName() {
        return "settings";
    }

    @Override
    public final ApiRequest<?> createInitialRequest() {
        // A null pagination asks for the first page.
        return new SettingsRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        return new SettingsRequest(pagination);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        getActivity().setTitle(R.string.settings);
    }

    public static void launchForResult(Fragment fragment, Link link) {
        Intent intent = ActivityShell.createIntent(fragment.getActivity(), InterestedInSettingsFragment.class);
        AlertsFragment.addExtras(intent, link.getPath(), link.getTitle());
        // 800 must match the check in onActivityResult; the result is delivered to the fragment
        // passed in, which reloads only if it is a SettingsFragment.
        fragment.startActivityForResult(intent, 800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read; any return under code 800 reloads.
        if (requestCode == 800) {
            loadPage();
        }
    }
}
