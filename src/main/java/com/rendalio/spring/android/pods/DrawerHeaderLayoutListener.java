/*
 * Runs once after the drawer header view is laid out; PodDrawerHeaderRenderer registers it when
 * creating the header's holder. It positions the alert badge, and on Lollipop or later inside
 * ActivityMain it also offsets the avatar container below the status bar. It sets the badge icon's
 * height to the measured header height, extended by the status bar height in that same case, and
 * then shows the icon.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

class DrawerHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PodDrawerHeaderRenderer outer;
    final View rootView;
    final PodItemContext context;
    final BadgedItemHolder holder;

    DrawerHeaderLayoutListener(PodDrawerHeaderRenderer render, View view, PodItemContext ctx, BadgedItemHolder hodler){
        this.outer = render;
        this.rootView = view;
        this.context = ctx;
        this.holder = hodler;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the layout changes made below do not call it again.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int padding = rootView.getResources().getDimensionPixelSize(R.dimen.common_padding_1x);
        int top = padding;
        int h = rootView.getHeight();
        if (context.getFragment().getActivity() instanceof ActivityMain) {
            ActivityMain activity = (ActivityMain)context.getFragment().getActivity();
            // justify the badge position
            if (ActivityMain.isLollipopOrLater()) {
                // Example: status bar 24 and padding 8 give icon height h+24, badge top margin 32
                // and container top margin 24.
                top = UiUtils.getStatusBarHeight(activity);
                h += top;
                top += padding;

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
                mlp.setMargins(0, top - padding, 0, 0);
            }
        }
        // Outside ActivityMain or before Lollipop, the badge's top margin is just the padding;
        // assumes the badge uses margin layout params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)holder.badge.getLayoutParams();
        mlp.setMargins(padding, top, 0, 0);

        // fix sizing
        holder.badgeIcon.getLayoutParams().height = h;
        holder.badgeIcon.setVisibility(View.VISIBLE);

    }
}
