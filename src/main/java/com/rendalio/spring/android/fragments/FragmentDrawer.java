/*
 * Builds the navigation drawer's rows as pods in the inherited data store rather than loading
 * them: both loaders return null, and onBeforeSetUp fills the store with a header, a tab row per
 * usable tab bar entry, spacers and secondary rows for loves, brands, orders, credits and
 * settings. The rows come from the signed-in session plus three cached fields, userHeader,
 * lovesCount and badgeCount; refresh clears the store and rebuilds so changes to them show.
 * setupListView styles the list, starts the favorites request and binds the rows. onActivityResult
 * saves and uploads a picked photo.
 */
package com.rendalio.spring.android.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FavoritesRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.ProfilePhotoUtils;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.spring.model.ColorRGBA;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.PodDivider;
import com.spring.model.PodDrawerHeader;
import com.spring.model.PodDrawerItemSecondary;
import com.spring.model.PodDrawerTab;
import com.spring.model.PodUserHeader;
import com.spring.model.TabConfig;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends PodListFragment {

    static final String TAG2 = FragmentDrawer.class.getSimpleName();
    /**
     * While null, the header uses the session user's full name, the brand and order rows show no
     * count, and the credits row is left out.
     */
    PodUserHeader userHeader;
    /**
     * -1 means unknown and the loves row keeps its plain title; any value from 0 up is put in the
     * title.
     */
    int lovesCount = -1;
    /**
     * Badge for the my-brands tab when the user follows no brand; values of 0 or less fall back to
     * 1.
     */
    public int badgeCount = 0;

    @Override
    protected final String getTypeName() {
        return null;
    }

    @Override
    public final ApiRequest<?> createInitialLoader() {
        // No loader: the rows come only from onBeforeSetUp.
        return null;
    }

    @Override
    public final ApiRequest<?> createPageLoader(Pagination nextPagination) {
        return null;
    }

    /**
     * Adds the drawer's UI elements to the data store when it is still empty.
     */
    @Override
    protected final void onBeforeSetUp() {
        // Signed-out users get no rows at all.
        if (SessionManager.getInstance().isAuthenticated()) {
            List<Pod> items = dataStore.getPods(getActivity());
            // Rows are added only to an empty store, so setting up again does not duplicate them;
            // refresh clears the store first to force a rebuild.
            if (items.size() == 0) {
                List<Pod> drawerItems = new ArrayList<>();

                PodDrawerHeader drawerHeader = new PodDrawerHeader();
                drawerHeader.setType("drawer_header");
                if (userHeader != null) {
                    drawerHeader.setName(userHeader.getName());
                    drawerHeader.setSubtitle(userHeader.getSubtitle());
                    drawerHeader.setCaption(userHeader.getCaption());
                } else {
                    drawerHeader.setName(SessionManager.getInstance().getUser().getFullName());
                    drawerHeader.setSubtitle(null);
                    drawerHeader.setCaption(null);
                }
                drawerItems.add(drawerHeader);

                // Spacer 22 high between the header and the tabs.
                drawerItems.add(createDivider(22));

                // Menu Items:  Retrieve the tab configuration from the session
                List<Pod> menuItems = new ArrayList<>();
                // Tab rows need the buyer user's tab bar config; without a buyer user no tab rows
                // are added.
                if (SessionManager.getInstance().isAuthenticated() && SessionManager.getInstance().session.buyerUser != null) {
                    List<TabConfig> tabBarConfigs = SessionManager.getInstance().session.buyerUser.getTabBarConfig();
                    if (tabBarConfigs != null && !tabBarConfigs.isEmpty()) {
                        for (TabConfig tabConfig : tabBarConfigs) {
                            if (tabConfig != null && !TextUtils.isEmpty(tabConfig.getRootClassName())) {
                                // Entries whose root class name maps to no controller class are
                                // skipped.
                                Class fragClass = LinkRouter.getControllerClass(tabConfig.getRootClassName());
                                if (fragClass != null) {
                                    int drawerItemIcon = ImageLoader.getDrawableResId(getActivity(), tabConfig.getTabImageName());
                                    String drawerItemText = tabConfig.getTabTitle();
                                    PodDrawerTab podDrawerTab = new PodDrawerTab();
                                    podDrawerTab.setType("drawer_tab");
                                    podDrawerTab.setTitle(drawerItemText);
                                    podDrawerTab.setIconResId(drawerItemIcon);
                                    podDrawerTab.setFragmentClass(fragClass);

                                    if (MyBrandsFragment.class.equals(fragClass)) {
                                        // The badge appears only when the follow list is null or
                                        // empty; badgeCount 3 then shows 3, and badgeCount 0 shows
                                        // 1.
                                        boolean showBadge = (SessionManager.getInstance().getUser().getFollowList() == null || SessionManager.getInstance().getUser().getFollowList().isEmpty());
                                        if (showBadge) {
                                            if (badgeCount > 0) {
                                                podDrawerTab.setBadgeCount(badgeCount);
                                            } else {
                                                podDrawerTab.setBadgeCount(1);
                                            }
                                        }
                                    }

                                    menuItems.add(podDrawerTab);
                                }
                            }
                        }
                    }
                }

                drawerItems.addAll(menuItems);

                drawerItems.add(createDivider(22));

                // Unlike the createDivider rows, this divider gets no colour or height set here.
                Pod divider = new PodDivider();
                divider.setType("divider");
                drawerItems.add(divider);

                drawerItems.add(createDivider(15));

                // My Loves
                String itemTitle = getString(R.string.my_loves);
                // With lovesCount 5 the title is my_loves_n formatted with 5; at -1 it stays
                // my_loves.
                if (lovesCount >= 0) {
                    itemTitle = getString(R.string.my_loves_n, lovesCount);
                }
                drawerItems.add(createSecondaryItem(PodDrawerItemSecondary.ItemType.MY_LOVES, itemTitle, lovesCount));

                // Brands
                itemTitle = getString(R.string.brands);
                // -1 is passed as the row count when no user header is known.
                int count = -1;
                if (userHeader != null) {
                    count = userHeader.getBrandCount();
                    itemTitle = getString(R.string.brands_n, count);
                }
                drawerItems.add(createSecondaryItem(PodDrawerItemSecondary.ItemType.MY_BRANDS, itemTitle, count));

                // Orders
                itemTitle = getString(R.string.orders);
                count = -1;
                if (userHeader != null) {
                    count = userHeader.getOrderCount();
                    itemTitle = getString(R.string.orders_n, count);
                }
                drawerItems.add(createSecondaryItem(PodDrawerItemSecondary.ItemType.ORDERS, itemTitle, count));

                // Credits
                if (userHeader != null) {
                    int creditCount = userHeader.getCreditAmount();
                    // A negative credit amount leaves the credits row out.
                    if (creditCount >= 0) {
                        itemTitle = getString(R.string.credits_n, creditCount);
                        drawerItems.add(createSecondaryItem(PodDrawerItemSecondary.ItemType.CREDITS, itemTitle, creditCount));
                    }
                }

                // Settings
                drawerItems.add(createSecondaryItem(PodDrawerItemSecondary.ItemType.SETTINGS, getString(R.string.settings), -1));

                drawerItems.add(createDivider(15));

                items.addAll(drawerItems);
            }
        }
    }

    /**
     * Secondary rows carry icon resource 0, which is not a valid resource id; count -1 is passed
     * when no count is known.
     */
    private static Pod createSecondaryItem(PodDrawerItemSecondary.ItemType itemType, String itemText, int count) {
        PodDrawerItemSecondary item = new PodDrawerItemSecondary();
        item.setType("drawer_item_secondary");
        item.setItemType(itemType);
        item.setTitle(itemText);
        item.setIconResId(0);
        item.setCount(count);
        return item;
    }

    private static Pod createDivider(int height) {
        PodDivider divider = new PodDivider();
        divider.setType("divider");
        // All channels and alpha are zero, so the divider only adds space.
        divider.setBackgroundColor(new ColorRGBA(0, 0, 0, 0f));
        divider.setHeight(height);
        return divider;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected final void setupListView() {
        super.setupListView();
        // Opaque white in ARGB.
        getView().setBackgroundColor(0xFFFFFFFF);
        // Add elevation on Lollipop and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getView().setElevation(getResources().getDimensionPixelSize(R.dimen.drawer_elevation));
        }
        getListView().setVerticalScrollBarEnabled(false);

        // Load favorites
        loadFavorites();

        // Binds the rows already built, so the drawer shows them before the favorites request
        // answers.
        onDataChanged();
    }

    /**
     * Clears the drawer items and builds them again.
     */
    public final void refresh() {
        // Clearing first lets onBeforeSetUp rebuild, since it only fills an empty store.
        List<Pod> items = dataStore.getPods(getActivity());
        items.clear();
        onBeforeSetUp();
        onDataChanged();
    }

    /**
     * Binds the rows again, so the tab of the fragment now shown is the selected one.
     */
    public final void updateSelection() {
        if (getView() != null) {
            // Skipped before the view exists.
            onDataChanged();
        }
    }

    /**
     * Requests the user's favorites unless that request is already running.
     */
    public final void loadFavorites() {
        if (SessionManager.getInstance().isAuthenticated()) {
            ApiResponse fr = new FavoritesRequest(null, false);
            // The tag carries the user id, so the running check below applies per user.
            fr.tag = favoritesTag();
            BaseDataActivity activity = ((BaseDataActivity) getActivity());
            // While a request with this tag is running the call does nothing.
            if (!EventBus.getInstance().isRunning(favoritesTag())) {
                activity.dataFragment.executeRequest(this, fr, new DrawerPodsCallback(this));
            }
        }
    }

    private static String favoritesTag() {
        // A user id of 42 gives me_favorites_42.
        return "me_favorites_" + SessionManager.getInstance().getUserId();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 500 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            try {
                // Make sure the image saved correctly
                if (ProfilePhotoUtils.saveScaledPhoto(getActivity(), data.getData()) != null) {
                    ProfilePhotoUtils.uploadPhoto(this, (BaseDataActivity) getActivity());
                    onDataChanged();
                    return;
                }
            } catch (Exception ignore) { }

            // Reached when saving returns null or throws, including when data is null.
            UiUtils.showToast(getActivity(), getString(R.string.there_was_an_error_loading_that_image));
        }
    }
}
