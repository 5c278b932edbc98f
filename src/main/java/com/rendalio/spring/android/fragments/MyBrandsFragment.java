/*
 * Shows the My Brands feed with nav-bar menu buttons and a done button for saving follows. Each
 * response tagged with the data store's key rebuilds menuActions from the config;
 * onCreateOptionsMenu turns that list into menu items and onOptionsItemSelected maps them back to
 * links. The done button and footer space are created in onActivityCreated, then hidden and
 * collapsed by BulkFollowCallback and by a successful return from request 199. onPause and
 * onResume compare follow counts so that follow edits made on other screens trigger a reload.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.pods.AttributedLabelStyler;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.requests.core.ApiResponse;
import com.spring.model.Config;
import com.spring.model.NavBarButtonConfig;
import com.spring.model.Pod;
import com.spring.model.PodMyBrandCell;
import com.spring.model.PodMyBrandsCollectionHeader;

import java.util.ArrayList;
import java.util.List;

public class MyBrandsFragment extends AlertsFragment {
    private List<MenuAction> menuActions;
    private int followCountOnPause;
    /**
     * Set by onPause, so onResume compares follow counts only after the fragment has been paused
     * and never on its first resume.
     */
    private boolean followListChanged;
    public TextView doneButton;
    public Space footerSpace;
    /**
     * Pixel height of the done button, read from a dimension resource and used as the button's
     * layout height.
     */
    public int doneButtonHeight;

    public MyBrandsFragment() {
        AlertsFragment.addArguments(this, "/api/1/feed", "", null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created here, before any response can arrive, because onResponse clears and fills this
        // list without a null check.
        menuActions = new ArrayList<>();
    }

    @Override
    public void onPause() {
        super.onPause();
        followListChanged = true;
        // The count is recorded only when the follow list exists; otherwise the previously
        // recorded count stays.
        if (SessionManager.getInstance().getUser().getFollowList() != null) {
            followCountOnPause = SessionManager.getInstance().getUser().getFollowList().size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (followListChanged) {
            followListChanged = false;
            if (SessionManager.getInstance().getUser().getFollowList() != null) {
                // Only the size is compared. Pausing with 5 follows and resuming with 6 reloads
                // the page, while resuming with 5 does not.
                if (SessionManager.getInstance().getUser().getFollowList().size() != followCountOnPause) {
                    reloadPage();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        doneButtonHeight = getResources().getDimensionPixelSize(R.dimen.my_brands_done_button_height);
        RelativeLayout container = (RelativeLayout) getView().findViewById(R.id.containerExtras);
        // The done button is built in code, starts hidden and is placed in the containerExtras
        // layout. It and footerSpace must exist before the click listener, BulkFollowCallback or
        // onActivityResult touch them.
        doneButton = new TextView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, doneButtonHeight);
        params.addRule(12);
        doneButton.setLayoutParams(params);
        doneButton.setText(getString(R.string.done).toUpperCase());
        doneButton.setTextColor(Color.WHITE);
        doneButton.setBackgroundResource(R.drawable.btn_blue_selector_rect);
        // Centers the text both horizontally and vertically.
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setTypeface(TypefaceUtils.loadTypeface(getActivity(), "Gotham-Medium.otf"));
        // In sp, so the size follows the user's font scale.
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        AttributedLabelStyler.applyDefaultLetterSpacing(doneButton);
        doneButton.setVisibility(View.GONE);
        container.addView(doneButton);
        // The footer Space starts at height 0, so it adds no room below the list until its height
        // changes; the success paths set it back to 0.
        footerSpace = new Space(getActivity());
        footerSpace.setLayoutParams(new AbsListView.LayoutParams(-1, 0));
        getListView().addFooterView(footerSpace);
        doneButton.setOnClickListener(new DoneButtonClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 199 with RESULT_OK hides the done button, collapses the footer and reloads;
        // any other result leaves everything as it is.
        if (requestCode == 199) {
            if (resultCode == Activity.RESULT_OK) {
                doneButton.setVisibility(View.GONE);
                footerSpace.getLayoutParams().height = 0;
                reloadPage();
            }
        }
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // Only responses whose tag equals the data store key are used here; any other response
        // only reaches the superclass.
        super.onResponse(response);
        if (response != null) {
            if (response.tag != null) {
                if (response.tag.equals(dataStore.getKey())) {
                    Config config = dataStore.getConfig(getActivity());
                    if (config != null) {
                        menuActions.clear();
                        // The left button is added before the right one, so when both are present
                        // the left becomes menu item 0 and the right item 1. A button is dropped
                        // when its image name yields no drawable id above 0 or when it has no link
                        // data.
                        NavBarButtonConfig leftNavBarButtonConfig = config.getLeftNavBarButtonConfig();
                        if (leftNavBarButtonConfig != null) {
                            int iconResId = ImageLoader.getDrawableResId(getActivity(), leftNavBarButtonConfig.getImageName());
                            if (iconResId > 0 && leftNavBarButtonConfig.getLinkData() != null) {
                                MenuAction menuAction = new MenuAction();
                                menuAction.iconResId = iconResId;
                                menuAction.title = leftNavBarButtonConfig.getLinkData().getTitle();
                                menuAction.link = leftNavBarButtonConfig.getLinkData();
                                menuActions.add(menuAction);
                            }
                        }
                        NavBarButtonConfig rightNavBarButtonConfig = config.getRightNavBarButtonConfig();
                        if (rightNavBarButtonConfig != null) {
                            int iconResId = ImageLoader.getDrawableResId(getActivity(), rightNavBarButtonConfig.getImageName());
                            if (iconResId > 0 && rightNavBarButtonConfig.getLinkData() != null) {
                                MenuAction menuAction = new MenuAction();
                                menuAction.iconResId = iconResId;
                                menuAction.title = rightNavBarButtonConfig.getLinkData().getTitle();
                                menuAction.link = rightNavBarButtonConfig.getLinkData();
                                menuActions.add(menuAction);
                            }
                        }
                        if (!menuActions.isEmpty()) {
                            // Invalidating makes onCreateOptionsMenu run again with the rebuilt
                            // actions.
                            getActivity().invalidateOptionsMenu();
                        }
                    }
                    // Move a trailing "add brand" cell to the front of the header.
                    List<Pod> pods = dataStore.getPods(getActivity());
                    // For example, header cells [A, B, add] become [add, A, B]. Nothing moves when
                    // the last cell is not a PodMyBrandCell or when its image name differs.
                    if (pods != null && !pods.isEmpty()) {
                        if (PodMyBrandsCollectionHeader.class.isInstance(pods.get(0))) {
                            PodMyBrandsCollectionHeader collectionHeader = (PodMyBrandsCollectionHeader) pods.get(0);
                            if (collectionHeader.getCells() != null && !collectionHeader.getCells().isEmpty()
                                    && PodMyBrandCell.class.isInstance(collectionHeader.getCells().get(collectionHeader.getCells().size() - 1))) {
                                PodMyBrandCell lastBrandCell = (PodMyBrandCell) collectionHeader.getCells().get(collectionHeader.getCells().size() - 1);
                                if ("my-brands-add-image".equals(lastBrandCell.getImageName())) {
                                    // This removes the cell by object and reinserts it at index 0,
                                    // changing the data store's header cell list in place.
                                    collectionHeader.getCells().remove(lastBrandCell);
                                    collectionHeader.getCells().add(0, lastBrandCell);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Group 0 is cleared first so that repeated menu creation does not add the actions twice.
        menu.removeGroup(0);
        if (menuActions != null && !menuActions.isEmpty()) {
            for (int i = 0; i < menuActions.size(); ++i) {
                MenuAction menuAction = (MenuAction) menuActions.get(i);
                // Each item's id and order are its index in menuActions, which
                // onOptionsItemSelected relies on to find the action.
                MenuItem menuItem = menu.add(0, i, i, menuAction.title);
                menuItem.setIcon(menuAction.iconResId);
                menuItem.setShowAsAction(2);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuActions != null && !menuActions.isEmpty()) {
            // Item ids are matched against list indexes; an item whose id is not an index in
            // menuActions falls through to the superclass.
            for (int i = 0; i < menuActions.size(); ++i) {
                if (i == item.getItemId()) {
                    MenuAction menuAction = (MenuAction) menuActions.get(i);
                    // A brand filter opened from here shows its Done button and reports back
                    // through request 199.
                    Bundle args = new Bundle();
                    args.putBoolean("r37XKegL", true);
                    // The link is opened through the list adapter's host.
                    LinkRouter.handleLink(listAdapter.host, menuAction.link, args);
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final boolean shouldUsePullToRefresh() {
        return true;
    }
}
