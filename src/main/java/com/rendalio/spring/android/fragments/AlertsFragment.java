/*
 * Drives a paged pod list whose endpoint, title and query params are read from the fragment's
 * arguments. putExtras and addArguments write those keys, getApiPath and getApiParams read them
 * back, and createInitialLoader and createPageLoader turn them into PodPageRequest objects. Params
 * are kept as one flat string list of alternating keys and values, edited in place by putParam.
 * reloadWithApi and reloadPage set a flag so that the next response moves the list to its first
 * row. When the path is a vendor or browse URL, setupListView hands the screen over to the brand
 * page or browse fragment.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.ActivityBrowseRefineOptions;
import com.rendalio.spring.android.ActivityBrowseSortBy;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pagination;

import java.util.ArrayList;
import java.util.List;

public class AlertsFragment extends PodListFragment {

    private static final String TAG = AlertsFragment.class.getSimpleName();

    public static final String KEY_API = TAG + ".KEY_API";

    public static final String KEY_API_PARAMS = TAG + ".KEY_API_PARAMS";

    public static final String KEY_TITLE = TAG + ".KEY_TITLE";

    public static final String KEY_SCROLL_AWAY_TOOLBAR = TAG + ".KEY_SCROLL_AWAY_TOOLBAR";

    public static final String KEY_DISABLE_BRAND_PAGE_REDIRECT = TAG + ".KEY_DISABLE_BRAND_PAGE_REDIRECT";

    /**
     * Marks a list shown inside another screen's pager (a brand page's section): such a list never
     * replaces its screen with the brand page or browse screen, so it shares the redirect flag.
     */
    public static final String KEY_NESTED = KEY_DISABLE_BRAND_PAGE_REDIRECT;

    /**
     * Set by reloadWithApi and reloadPage and cleared by onResponse after it selects row 0, so
     * only the first response after a reload resets the scroll position.
     */
    private boolean scrollToTopPending;

    public static void addExtras(Intent intent, String path, String title) {
        putExtras(intent, path, title, null);
    }

    public static void addExtras(Intent intent, String path, String title, ArrayList apiParams) {
        putExtras(intent, path, title, apiParams);
    }

    /**
     * Writes the same keys that addArguments puts into a Bundle, with the toolbar flag fixed to
     * false; apiParams may be null, and the loaders treat a null list as no extra params.
     */
    public static void putExtras(Intent intent, String path, String title, ArrayList apiParams) {
        intent.putExtra(KEY_API, path);
        intent.putExtra(KEY_TITLE, title);
        intent.putStringArrayListExtra(KEY_API_PARAMS, apiParams);
        intent.putExtra(KEY_SCROLL_AWAY_TOOLBAR, false);
    }

    /**
     * Reuses the fragment's existing arguments Bundle when it has one, so keys set earlier by
     * other callers survive, and creates and attaches a new Bundle only when none exists.
     */
    protected static void addArguments(Fragment fragment,
            String path, String title, ArrayList apiParams, boolean scrollAway) {
        Bundle bundle = fragment.getArguments();
        if (fragment.getArguments() == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        bundle.putString(KEY_API, path);
        bundle.putString(KEY_TITLE, title);
        bundle.putStringArrayList(KEY_API_PARAMS, apiParams);
        bundle.putBoolean(KEY_SCROLL_AWAY_TOOLBAR, scrollAway);
    }

    @Override
    protected String getTypeName() {
        return "pods_generic";
    }

    @Override
    public ApiRequest<?> createInitialLoader() {
        final PodPageRequest request = new PodPageRequest(getApiPath(), null);
        final List apiParams = getApiParams();
        if (apiParams != null) {
            // Params are read in pairs, index i the key and i + 1 its value, so
            // ["q","shoes","sort","price"] adds q=shoes and sort=price.
            for (int i = 0; i < apiParams.size(); i += 2) {
                final String key = (String) apiParams.get(i);
                final String value = (String) apiParams.get(i + 1);
                request.addParam(key, value);
            }
        }
        return request;
    }

    @Override
    public ApiRequest<?> createPageLoader(Pagination page) {
        // With no pagination there is no next page to build, so no request is returned.
        if (page == null) {
            return null;
        }
        PodPageRequest request;
        String path;
        // A page path from the response takes precedence over the fragment's own API path; it is
        // given a leading slash if missing, so "pods/2" becomes "/pods/2".
        if (!TextUtils.isEmpty(page.getPagePath())) {
            path = toAbsolutePath(page.getPagePath());
        } else {
            path = getApiPath();
        }
        request = new PodPageRequest(path, page);
        final List apiParams = getApiParams();
        if (apiParams != null) {
            for (int i = 0; i < apiParams.size(); i += 2) {
                final String key = (String) apiParams.get(i);
                // Keys the request already holds after it was built with the page are left as they
                // are, so a stored param never overrides them.
                if (!request.params.containsKey(key)) {
                    final String value = (String) apiParams.get(i + 1);
                    request.addParam(key, value);
                }
            }
        }
        return request;
    }

    @Override
    protected void setupListView() {
        super.setupListView();
        // The title defaults to empty, which leaves the activity's current title unchanged.
        final String title = getArguments().getString(KEY_TITLE, "");
        if (!TextUtils.isEmpty(title)) {
            getActivity().setTitle(title);
        }
        final String path = toAbsolutePath(getArguments().getString(KEY_API));
        // A vendor URL replaces this screen with a BrandPageFragment shell carrying the same path,
        // title and params; the new intent sets KEY_DISABLE_BRAND_PAGE_REDIRECT to true, the flag
        // this check reads, so a list started with it does not redirect again.
        if (LinkRouter.isVendorUrl(path) && getArguments() != null &&
                !getArguments().getBoolean(KEY_DISABLE_BRAND_PAGE_REDIRECT)) {
            Intent brandPage = ActivityShell.createIntent(getActivity(), BrandPageFragment.class);
            brandPage.putExtra(KEY_DISABLE_BRAND_PAGE_REDIRECT, true);
            BrandPageFragment.putExtras(brandPage, path, title, getApiParams());
            brandPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(brandPage);
            // Finishing the current activity keeps it off the back stack, so Back from the new
            // screen does not return to this list.
            getActivity().finish();
        } else if (LinkRouter.isBrowseUrl(path) && getArguments() != null &&
                !getArguments().getBoolean(KEY_DISABLE_BRAND_PAGE_REDIRECT)) {
            Intent browse = ActivityShell.createIntent(getActivity(), BrowseFragment.class);
            browse.putExtra(KEY_DISABLE_BRAND_PAGE_REDIRECT, true);
            BrowseFragment.putExtras(browse, path, title, getApiParams());
            browse.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(browse);
            getActivity().finish();
        }
    }

    /**
     * Replaces the endpoint and the whole param list in the arguments, so later page requests use
     * them too, then reloads from the first page and resets the scroll on the response.
     */
    public final void reloadWithApi(String path, ArrayList<String> apiParams) {
        getArguments().putString(KEY_API, path);
        getArguments().putStringArrayList(KEY_API_PARAMS, apiParams);
        scrollToTopPending = true;
        reloadFirstPage();
    }

    public final void reloadPage() {
        scrollToTopPending = true;
        reloadFirstPage();
    }

    protected final String getTitle() {
        return getArguments().getString(KEY_TITLE);
    }

    protected final String getApiPath() {
        return toAbsolutePath(getArguments().getString(KEY_API));
    }

    /**
     * Prefixes a slash when missing; null and paths already starting with a slash are returned
     * unchanged, e.g. "a/b" gives "/a/b".
     */
    private static String toAbsolutePath(String path) {
        if (path != null && !path.startsWith("/")) {
            return "/" + path;
        } else {
            return path;
        }
    }

    /**
     * Null when no params were stored.
     */
    protected final ArrayList<String> getApiParams() {
        return getArguments().getStringArrayList(KEY_API_PARAMS);
    }

    /**
     * Overwrites the value of the first pair whose key matches, otherwise appends key and value at
     * the end, then stores the list back into the arguments; storing it back keeps a newly created
     * list. The change only takes effect with the next request.
     */
    public final void putParam(String key, String value) {
        boolean done = false;
        ArrayList<String> params = getApiParams();
        if (params == null) {
            params = new ArrayList<String>();
        }
        if (!params.isEmpty()) {
            for (int i = 0; i < params.size(); i += 2) {
                // Only even indices are compared, so a value that equals the key is never taken
                // for a key.
                if (params.get(i).equals(key)) {
                    params.set(i, key);
                    params.set(i + 1, value);
                    done = true;
                    break;
                }
            }
        }
        if (!done) {
            params.add(key);
            params.add(value);
        }
        getArguments().putStringArrayList(KEY_API_PARAMS, params);
    }

    @Override
    public final boolean hasListHeader() {
        // Returns the scroll-away flag from the arguments, default false; with no arguments at all
        // it returns true.
        return getArguments() != null ? getArguments().getBoolean(KEY_SCROLL_AWAY_TOOLBAR, false) : true;
    }

    @Override
    public void onResponse(ApiResponse response) {
        super.onResponse(response);
        // The row is reset after super.onResponse has handled the reloaded data.
        if (scrollToTopPending) {
            scrollToTopPending = false;
            getListView().setSelection(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sort and refine results are handled by those activities' helpers first; only when
        // neither claims the result does a RESULT_OK carrying KEY_RESULT_DO_REFRESH trigger
        // loadPage.
        if (ActivityBrowseSortBy.handleResult(this, requestCode, data)) {
            // nothing to do
        } else if (ActivityBrowseRefineOptions.handleRefineResult(this, requestCode, data)) {
            // nothing to do
        } else if (resultCode == Activity.RESULT_OK && data != null &&
                data.getBooleanExtra("KEY_RESULT_DO_REFRESH", false)) {
            loadPage();
        }
    }
}
