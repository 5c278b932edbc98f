/*
 * Turns a server-supplied Link into navigation inside the app. A website opens an external viewer.
 * Typed links ("set_new_path", "set_current_path", "open_modal") open or refresh a screen. Action
 * or path links launch screens, send email, or start setting, newsletter and review requests.
 * handleLink checks these groups in a fixed order (website, then type, then action/path) and
 * returns true once a branch matches, or false when none does, so the caller can use its own
 * handling. The helpers below map controller names to fragment classes, flatten param maps into
 * the key/value lists that screen extras take, and find the category filter used by the modal
 * branch and by isDefaultSelection.
 */
package com.rendalio.spring.android.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendalio.spring.android.ActivityCategoryPicker;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.api.requests.NewsletterRequest;
import com.rendalio.spring.android.api.requests.SettingRequest;
import com.rendalio.spring.android.api.requests.UserPropertyRequest;
import com.rendalio.spring.android.fragments.AccountInfoFragment;
import com.rendalio.spring.android.fragments.AddressesFragment;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.fragments.BrandBrowsingFragment;
import com.rendalio.spring.android.fragments.BrandFilterFragment;
import com.rendalio.spring.android.fragments.BrandsFragment;
import com.rendalio.spring.android.fragments.BrowseFragment;
import com.rendalio.spring.android.fragments.CardListFragment;
import com.rendalio.spring.android.fragments.DiscoverFragment;
import com.rendalio.spring.android.fragments.FeedFragment;
import com.rendalio.spring.android.fragments.InterestedInSettingsFragment;
import com.rendalio.spring.android.fragments.MyBrandsFragment;
import com.rendalio.spring.android.fragments.OnboardingReviewFragment;
import com.rendalio.spring.android.fragments.SearchFragment;
import com.rendalio.spring.android.fragments.SettingsFragment;
import com.rendalio.spring.android.fragments.ShopHomeFragment;
import com.rendalio.spring.android.fragments.StoreLocatorFragment;
import com.rendalio.spring.android.fragments.SupportDialogFragment;
import com.rendalio.spring.android.fragments.WebViewExtras;
import com.rendalio.spring.android.fragments.WebViewFragment;
import com.rendalio.spring.android.pods.PodItemContext;
import com.spring.model.Config;
import com.spring.model.Link;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkRouter {

    static final String TAG = LinkRouter.class.getSimpleName();

    /**
     * Passes null args, so a brand-filter new-path link never takes the for-result branch and
     * opens like any other AlertsFragment-style screen.
     */
    public static boolean handleLink(PodItemContext context, Link link) {
        return handleLink(context, link, null);
    }

    /**
     * Returns false only for a null link or when no branch matches. A matching branch returns true
     * even when its work fails, since email exceptions are swallowed, or when it does nothing, as
     * with set_current_path outside a SearchFragment.
     */
    public static boolean handleLink(PodItemContext context, Link link, Bundle args) {
        if (link == null) {
            return false;
        }

        Activity current = context.getFragment().getActivity();
        // A non-empty website overrides every other field: the URL goes to ACTION_VIEW for any app
        // that handles it, and type, action and path are ignored.
        if (!TextUtils.isEmpty(link.getWebsite())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getWebsite()));
            current.startActivity(intent);
            return true;
        }

        if (!TextUtils.isEmpty(link.getType())) {

            if ("set_new_path".equals(link.getType())) {
                // getControllerClass returns null for missing or unknown names, and the fallback
                // to AlertsFragment means a new-path link still opens a screen.
                Class controller = getControllerClass(link.getNewPathViewControllerClass());
                if (controller == null) {
                    controller = AlertsFragment.class;
                }
                Intent intent = ActivityShell.createIntent(current, controller);
                // Params are flattened before a screen is chosen; for example, {sort: "new"}
                // becomes ["sort", "new"].
                ArrayList<String> params = toParamList(link.getParams());

                // SearchFragment has its own launch helper for path, title and params; every other
                // controller except the brand-filter case below gets AlertsFragment extras.
                if (SearchFragment.class.equals(controller)) {
                    SearchFragment.launch(intent, link.getPath(), link.getTitle(), params);

                } else if (BrandFilterFragment.class.equals(controller) &&
                        MyBrandsFragment.class.isInstance(context.getFragment()) && args != null) {
                    // Taken only when the current fragment is MyBrandsFragment and args were
                    // supplied. One boolean flag is copied from args under the same key, and the
                    // screen is started from the fragment with request code 199, so
                    // MyBrandsFragment receives the result. The early return skips the plain
                    // startActivity below.
                    MyBrandsFragment brands = (MyBrandsFragment) context.getFragment();
                    intent.putExtra("r37XKegL", args.getBoolean("r37XKegL"));
                    AlertsFragment.putExtras(intent, link.getPath(), link.getTitle(), params);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    brands.startActivityForResult(intent, 199);
                    return true;

                } else {
                    AlertsFragment.putExtras(intent, link.getPath(), link.getTitle(), params);
                }

                // Reached for the SearchFragment and generic branches, which are started without
                // expecting a result.
                current.startActivity(intent);

                //we've handled the link
                return true;

            } else if ("set_current_path".equals(link.getType())) {
                // Refreshes the open search screen in place instead of opening a new one. Path,
                // title and params are written into the fragment's existing arguments before
                // reloadPage runs, the box shows the title, extras are hidden and the keyboard is
                // dismissed.
                if (SearchFragment.class.isInstance(context.getFragment())) {
                    SearchFragment f = (SearchFragment) context.getFragment();
                    String path = link.getPath();
                    String title = link.getTitle();
                    ArrayList<String> params = toParamList(link.getParams());

                    Bundle searchArgs = f.getArguments();
                    searchArgs.putString(SearchFragment.ARG_PATH, path);
                    searchArgs.putString(SearchFragment.ARG_TITLE, title);
                    searchArgs.putStringArrayList(SearchFragment.ARG_PARAMS, params);

                    f.searchBox.setText(title);
                    f.setExtrasVisible(false);

                    f.reloadPage();
                    UiUtils.hideKeyboard(f.searchBox);
                }

                return true;

            } else if ("open_modal".equals(link.getType())) {
                //a "BCCategoryPickerController" modal is shown as a category picker with the option named by the title
                if (BCCategoryPickerController.equals(link.getOpenModalViewControllerClass()) && AlertsFragment.class.isInstance(context.getFragment())) {
                    // Runs only for a category-picker modal opened from an AlertsFragment. The
                    // category refinement's options are searched for a name equal to the title,
                    // ignoring case; for example, title "shoes" matches option "Shoes". With no
                    // config, no category filter or no matching option, nothing returns here and
                    // the link falls through to the action/path checks.
                    AlertsFragment f = (AlertsFragment) context.getFragment();
                    String title = link.getTitle();

                    Config config = f.dataStore.getConfig(context.getController());
                    if (config != null && config.getProductRefinementConfig() != null && !TextUtils.isEmpty(title)) {
                        ProductRefinement refinement = findCategoryRefinement(config);
                        if (refinement != null && !TextUtils.isEmpty(title)) {
                            for (RefinementOption option : refinement.getRefinementOptions()) {
                                if (title.equalsIgnoreCase(option.getName())) {
                                    ActivityCategoryPicker.open(f, option);
                                    return true;
                                }
                            }
                        }
                    }
                }

            }

        }

        // Reached when the website is empty and the type stage did not return. Actions are tried
        // in the order below, and a link whose action matches none of them but has a path ends in
        // the path branch at the end.
        if (!TextUtils.isEmpty(link.getAction()) || !TextUtils.isEmpty(link.getPath())) {

            if ("webview".equals(link.getAction())) {
                // Uses the link's webview path, not its path, with the default webview extras.
                Intent webview = ActivityShell.createIntent(current, WebViewFragment.class);
                WebViewFragment.putRequestExtras(webview, WebViewExtras.DEFAULT, link.getWebviewPath(), link.getTitle());

                current.startActivity(webview);
                return true;

            } else if ("edit_user".equals(link.getAction())) {
                Intent intent = ActivityShell.createIntent(current, AccountInfoFragment.class);
                current.startActivity(intent);
                return true;

            } else if ("contact_us".equals(link.getAction())) {
                // Any exception from sending is swallowed and the link still counts as handled, so
                // callers never fall back when sending fails.
                try {
                    UiUtils.sendFeedbackEmail(current, new String[]{"concierge@store.example"},
                            "Store Member Request", null, "Send email using", false);
                    return true;

                } catch (Exception e) {
                }

                return true;

            } else if ("email".equals(link.getAction()) && link.getPayload() != null) {
                try {
                    // The HTML body wins when it is non-empty, and isHtml tells the sender which
                    // kind it got. The subject fills both positions where the contact branch
                    // passes its subject and its "Send email using" text.
                    boolean isHtml = (!TextUtils.isEmpty(link.getPayload().getBodyHTML()));
                    String body = isHtml ? link.getPayload().getBodyHTML() : link.getPayload().getBody();
                    UiUtils.sendFeedbackEmail(current, new String[]{link.getPayload().getTo()},
                            link.getPayload().getSubject(), body, link.getPayload().getSubject(), isHtml);
                    return true;

                } catch (Exception e) {
                }

                return true;

            } else if ("support".equals(link.getAction()) && link.getPayload() != null) {
                SupportDialogFragment.newInstance(context.getFragment(), link.getPayload());
                return true;

            } else if ("brands_page".equals(link.getAction())) {
                Intent brands = ActivityShell.createIntent(current, BrandsFragment.class);
                BrandsFragment.reload();
                current.startActivity(brands);
                return true;

            } else if ("select".equals(link.getAction())) {
                // Only "interested-in", sent from an InterestedInSettingsFragment, goes out as a
                // UserPropertyRequest answered by that fragment's saveCallback. Every other
                // setting becomes a SettingRequest whose UserPropertyCallback stores the property
                // and finishes the activity. The title is the value in both cases.
                if ("interested-in".equals(link.getSettingName()) && context.getFragment() instanceof InterestedInSettingsFragment) {
                    InterestedInSettingsFragment f = (InterestedInSettingsFragment) (context.getFragment());
                    UserPropertyRequest req = new UserPropertyRequest(link.getSettingName(), link.getTitle());
                    com.requests.core.EventBus.getInstance().execute(req, f.saveCallback);

                } else {
                    SettingRequest req = new SettingRequest(link.getSettingName(), link.getTitle());
                    com.requests.core.EventBus.getInstance().execute(req, new UserPropertyCallback(context));
                }

                return true;

            } else if ("self".equals(link.getAction()) && !TextUtils.isEmpty(link.getPath()) && link.getPath().startsWith("/api/1/onboarding/review")) {
                Intent review = ActivityShell.createIntent(current, OnboardingReviewFragment.class);
                OnboardingReviewFragment.addExtras(review, link.getPath(), link.getTitle());
                context.getFragment().startActivityForResult(review, 5000);

                return true;

            } else if ("newsletter".equals(link.getAction()) && link.getPayload() != null && link.getPayload().getId() > 0) {
                // The condition already requires id > 0, so the inner check always passes. The
                // request key becomes, for example, "subscribe_42" for id 42. The host fragment
                // must implement DataCallbackHolder, or the cast throws ClassCastException.
                int vendorId = link.getPayload().getId();
                if (vendorId > 0) {
                    NewsletterRequest request = new NewsletterRequest(String.valueOf(vendorId));
                    request.h_3 = "subscribe_" + vendorId;
                    context.getController().executeRequest((DataCallbackHolder) context.getFragment(),
                            request, new VendorSubscribeCallback(vendorId));
                }

                return true;

            } else if ("stores".equals(link.getAction()) && link.getPayload() != null && link.getPayload().getId() > 0) {
                // Needs a payload id above 0; otherwise a link that has a path reaches the path
                // branch instead.
                StoreLocatorFragment.newInstance(context.getFragment(), link.getPayload().getId());

                return true;

            } else if (!TextUtils.isEmpty(link.getPath())) {
                // Three account paths get dedicated screens. The personalize path is started for a
                // result by SettingsFragment, and any other path opens the generic AlertsFragment
                // with path, title and flattened params.
                if ("/api/1/users/me/addresses".equals(link.getPath())) {
                    //need to show the address list
                    Intent intent = ActivityShell.createIntent(current, AddressesFragment.class);
                    AddressesFragment.setStyleArgs(intent);
                    current.startActivity(intent);

                } else if ("/api/1/users/me/credit_cards".equals(link.getPath())) {
                    //need to show the card list
                    Intent intent = ActivityShell.createIntent(current, CardListFragment.class);
                    CardListFragment.applyCardsStyle(intent);
                    current.startActivity(intent);

                } else if ("/api/1/users/me/personalize".equals(link.getPath())) {
                    //need to show the user settings list
                    SettingsFragment.launchForResult(context.getFragment(), link);

                } else {
                    Intent intent = ActivityShell.createIntent(current, AlertsFragment.class);
                    AlertsFragment.putExtras(intent, link.getPath(), link.getTitle(), toParamList(link.getParams()));

                    current.startActivity(intent);
                }

                //we've handled the link
                return true;
            }

        }

        //no matches
        return false;
    }

    /**
     * Same as the generic path fallback but without params; a null title becomes "". A null or
     * empty path returns false without touching the context.
     */
    public static boolean openPath(PodItemContext context, String path, String title) {
        if (!TextUtils.isEmpty(path)) {
            Activity current = context.getFragment().getActivity();
            Intent intent = ActivityShell.createIntent(current, AlertsFragment.class);
            AlertsFragment.addExtras(intent, path, title == null ? "" : title);
            current.startActivity(intent);
            return true;
        }

        return false;
    }

    //match for .*/vendor/\d+ and .*/vendor/\d+\?.*
    public static boolean isVendorUrl(String path) {
        boolean isVendor = false;
        if (!TextUtils.isEmpty(path)) {
            Pattern asis = Pattern.compile(".*/vendor/(\\d+)");
            Pattern params = Pattern.compile(".*/vendor/(\\d+)\\?.*");
            Matcher asisMatcher = asis.matcher(path);
            Matcher paramsMatcher = params.matcher(path);

            // matches() needs the whole string to fit, so "/api/1/vendor/42" and
            // "/api/1/vendor/42?page=2" match, while "/api/1/vendor/42/items" and
            // "/api/1/vendor/abc" do not. Both patterns are compiled again on each call.
            if (asisMatcher.matches() || paramsMatcher.matches()) {
                isVendor = true;
            }
        }

        return isVendor;

    }

    public static boolean isBrowseUrl(String path) {
        // Substring test anywhere in the path, so "x/api/1/browse?c=1" is true; null or empty
        // paths give false.
        return !TextUtils.isEmpty(path) ? path.contains("api/1/browse") : false;
    }

    /**
     * Returns a new, never-null list that alternates each key with String.valueOf of its value, in
     * the map's iteration order. A null value becomes "null", and a null or empty map gives an
     * empty list; for example, {page: 2} becomes ["page", "2"].
     */
    public static ArrayList<String> toParamList(Map<String, Object> params) {
        ArrayList list = new ArrayList<>();
        if (params != null) {
            for (Map.Entry e : params.entrySet()) {
                list.add(e.getKey());
                list.add(String.valueOf(e.getValue()));
            }
        }

        return list;
    }

    /**
     * Exact, case-sensitive comparison against the name constants below. Null, empty or unlisted
     * names, including the category-picker name, return null.
     */
    public static Class getControllerClass(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (BCShopHomeViewController.equals(name)) {
                return ShopHomeFragment.class;

            } else if (BCMyBrandsFeedViewController.equals(name)) {
                return MyBrandsFragment.class;

            } else if (BCProductFeedViewController.equals(name)) {
                return FeedFragment.class;

            } else if (BCDiscoverViewController.equals(name)) {
                return DiscoverFragment.class;

            } else if (BCBrandsViewController.equals(name)) {
                return BrandsFragment.class;

            } else if (BCBrowseViewController.equals(name)) {
                return BrowseFragment.class;

            } else if (BCBrandBrowsingViewController.equals(name)) {
                return BrandBrowsingFragment.class;

            } else if (BCSearchTabViewController.equals(name)) {
                return SearchFragment.class;

            } else if (BCBrandFilterViewController.equals(name)) {
                return BrandFilterFragment.class;
            }

        }

        return null;
    }

    /**
     * The first name is compared only with a link's open-modal controller class; the rest are
     * compared with its new-path controller class through getControllerClass.
     */
    final static String BCCategoryPickerController = "BCCategoryPickerController";
    final static String BCShopHomeViewController = "BCShopHomeViewController";
    final static String BCMyBrandsFeedViewController = "BCMyBrandsFeedViewController";
    final static String BCProductFeedViewController = "BCProductFeedViewController";
    final static String BCDiscoverViewController = "BCDiscoverViewController";
    final static String BCBrandsViewController = "BCBrandsViewController";
    final static String BCBrowseViewController = "BCBrowseViewController";
    final static String BCBrandBrowsingViewController = "BCBrandBrowsingViewController";
    final static String BCSearchTabViewController = "BCSearchTabViewController";
    final static String BCBrandFilterViewController = "BCBrandFilterViewController";


    /**
     * Returns the first product filter whose name equals "category", ignoring case. Returns null
     * when the config, its refinement config or the filter list is missing or empty, or when no
     * filter matches.
     */
    public static ProductRefinement findCategoryRefinement(Config c) {
        if (c == null || c.getProductRefinementConfig() == null) {
            return null;
        }

        List<ProductRefinement> refs = c.getProductRefinementConfig().getProductFilters();
        if (refs == null || refs.isEmpty()) {
            return null;
        }

        for (ProductRefinement r : refs) {
            if ("category".equalsIgnoreCase(r.getName())) {
                return r;
            }
        }

        return null;
    }

    /**
     * Compares the ids as sets, so order and duplicates don't count and a null list counts as
     * empty. For example, defaults [1,2] and selections [2,1,1] give true, and two null lists give
     * true. A null category gives false.
     */
    public static boolean isDefaultSelection(ProductRefinement category) {
        if (category != null) {
            List defaults = category.getDefaultOptionIds() != null ? category.getDefaultOptionIds() : new ArrayList();
            List selections = category.getSelectedOptionIds() != null ? category.getSelectedOptionIds() : new ArrayList();
            return new HashSet(defaults).equals(new HashSet(selections));
        }

        return false;
    }

}
