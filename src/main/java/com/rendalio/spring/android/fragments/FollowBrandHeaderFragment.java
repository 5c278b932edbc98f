/*
 * Pod list that shows a follow button as a list header when the arguments carry a positive brand
 * id the session is not yet following. FollowClickListener flips the follow state and calls
 * loadInitialData, which redraws the button; once the brand is followed it starts a collapse
 * animation whose updater shrinks the header to zero height and whose end listener removes the
 * header and restores the toolbar shadow. The fragment shares brandId, headerView and
 * getRequestTag with those helper classes.
 */
package com.rendalio.spring.android.fragments;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.pods.AttributedLabelStyler;

public class FollowBrandHeaderFragment extends AlertsFragment {

    public static void addExtras(Intent intent, String path, String title, int brandId) {
        AlertsFragment.putExtras(intent, path, title, null);
        intent.putExtra(KEY_BRAND_ID, brandId);
    }

    private static final String KEY_BRAND_ID = "8TgQdRD2";

    int brandId;

    private View.OnClickListener followClickListener = new FollowClickListener(this);

    private Button followButton;

    private int headerHeight;

    private ValueAnimator heightAnimator;

    View headerView;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected final void setupListView() {
        super.setupListView();
        // Missing arguments or a missing key give 0, which, like any non-positive id, shows no
        // header.
        brandId = getArguments() != null ? getArguments().getInt(KEY_BRAND_ID, 0) : 0;
        // Already-followed brands get no header; followButton then stays null and loadInitialData
        // does nothing.
        if (brandId > 0 && !SessionManager.getInstance()
                .isFollowing(brandId)) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ListView listView = getListView();
            headerView = inflater.inflate(R.layout.header_follow_brand, listView, false);
            followButton = (Button) headerView.findViewById(R.id.btnFollow);
            followButton.setOnClickListener(followClickListener);
            getListView().addHeaderView(headerView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AttributedLabelStyler.applyDefaultLetterSpacing(followButton);
                final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                if (toolbar != null) {
                    // Elevation is set to zero while the header shows; HeaderAnimationListener
                    // restores it after the header is removed.
                    toolbar.setElevation(0f);
                }
            }
            if (getActivity() instanceof ToolbarActivity) {
                ToolbarActivity toolbar = ((ToolbarActivity) getActivity());
                if (toolbar.hasPreLollipopShadow()) {
                    // When the activity uses a separate shadow view, it is hidden here and shown
                    // again when the collapse animation ends.
                    toolbar.shadowView.setVisibility(View.GONE);
                }
            }
            headerHeight = getResources().getDimensionPixelSize(R.dimen.btn_follow_header_height);
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) headerView.getLayoutParams();
            // Animates from the header's full pixel height to 0 over 300 ms after a 200 ms delay,
            // easing in and out; it is only started by loadInitialData once the brand is followed.
            heightAnimator = ValueAnimator.ofInt(headerHeight, 0).setDuration(300);
            heightAnimator.addUpdateListener(new HeaderAnimationUpdater(this, layoutParams));
            heightAnimator.setStartDelay(200);
            heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            heightAnimator.addListener(new HeaderAnimationListener(this, listView));
        }
    }

    /**
     * Tag for follow requests, e.g. "follow-brand_12" for brand 12; FollowClickListener checks it
     * so a tap is ignored while a request for the same brand is pending.
     */
    final String getRequestTag() {
        return "follow-brand_" + brandId;
    }

    /**
     * Redraws the button from the session state: followed shows a check mark, selected, and starts
     * the collapse; otherwise a plus sign, unselected. Called again after each tap and after a
     * failed request is reverted.
     */
    @Override
    protected final void loadInitialData() {
        if (followButton != null) {
            if (SessionManager.getInstance()
                    .isFollowing(brandId)) {
                followButton.setText("\u2713 " + getString(R.string.following));
                followButton.setSelected(true);
                heightAnimator.start();
            } else {
                followButton.setText("+ " + getString(R.string.follow));
                followButton.setSelected(false);
            }
        }
    }

}
