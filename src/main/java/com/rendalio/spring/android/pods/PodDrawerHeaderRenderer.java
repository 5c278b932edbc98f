/*
 * Renders the drawer header pod. createViewHolder looks up the avatar, name, badge and caption
 * views, sizes the avatar from the screen, shows or hides the caption from a session user
 * property, and defers badge placement to DrawerHeaderLayoutListener. bindViewHolder fills in text
 * from PodDrawerHeader, and the avatar, upload progress and unread alert count from
 * SessionManager. onItemClick tells the two click targets apart by view id: the avatar opens a
 * photo picker, and the badge opens the alerts screen and zeroes the unread count.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.requests.core.EventBus;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.ProfilePhotoUtils;
import com.rendalio.spring.android.views.BadgeView;
import com.spring.model.Pod;
import com.spring.model.PodDrawerHeader;

import java.io.File;

public class PodDrawerHeaderRenderer extends PodItemBinder {
    private static final String TAG = PodDrawerHeaderRenderer.class.getSimpleName();

    @Override
    public RowHolder createViewHolder(PodItemContext ctx, Pod pod, View view, View.OnClickListener clickListener) {
        BadgedItemHolder holder = new BadgedItemHolder();
        holder.container = view.findViewById(R.id.avatar_container);
        holder.image = (ImageView) view.findViewById(R.id.userPhoto);
        holder.progress = (ProgressBar) view.findViewById(R.id.progressPhoto);
        holder.title = (TextView) view.findViewById(R.id.userName);
        holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
        holder.badgeIcon = (ImageView) view.findViewById(R.id.ivMarble);
        holder.badge = (BadgeView) view.findViewById(R.id.alerts);
        holder.divider = view.findViewById(R.id.container_caption);
        holder.count = (TextView) view.findViewById(R.id.tv_caption);
        // Both targets share the listener; onItemClick distinguishes them by view id.
        holder.container.setOnClickListener(clickListener);
        holder.badge.setOnClickListener(clickListener);

        ScreenHelper scr = ScreenHelper.getInstance();
        // The avatar is a square a fifth of the shorter screen side, e.g. 1080x1920 gives 216 px.
        int dim = Math.min(scr.widthPixels, scr.heightPixels)/5;
        holder.image.getLayoutParams().width = dim;
        holder.image.getLayoutParams().height = dim;

        boolean showFreeShipping = false;
        SessionManager shared = SessionManager.getInstance();
        if (shared.session != null && shared.session.buyerUser != null) {
            // A missing property, or any value other than exactly "yes", keeps the caption hidden;
            // this is decided at holder creation, not on rebind.
            if (shared.session.buyerUser.getUserProperty("show-free-shipping") != null) {
                if ("yes".equals(shared.session.buyerUser.getUserProperty("show-free-shipping").getValue())) {
                    showFreeShipping = true;
                }
            }
        }
        holder.divider.setVisibility(showFreeShipping ? View.VISIBLE : View.GONE);

        // A new layout listener is attached each time a holder is created for a view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawerHeaderLayoutListener(this, view, ctx, holder));

        return holder;
    }

    @Override
    public void onItemClick(PodItemContext context, Pod pod, View view) {
        if (view.getId() == R.id.avatar_container) {
            Intent intent = ProfilePhotoUtils.createPickIntent();
            // The picker's result returns to the hosting fragment under request code 500.
            context.getFragment().startActivityForResult(intent, 500);
        }
        else if (view.getId() == R.id.alerts) {
            AnalyticsTracker.getInstance().trackNavClick("alerts");
            Intent intent = ActivityShell.createIntent(context.getFragment().getActivity(), AlertsFragment.class);
            AlertsFragment.addExtras(intent, "/users/me/alerts", view.getResources().getString(R.string.alerts));
            context.getFragment().startActivity(intent);

            // Unlike createViewHolder, this reads session.buyerUser without null checks, so it
            // requires a logged-in session.
            if (SessionManager.getInstance().session.buyerUser.getUnreadAlertsCount() > 0) {
                // A persistence failure is swallowed; the in-memory count has already been set to
                // 0.
                try {
                    SessionManager.getInstance().session.buyerUser.setUnreadAlertsCount(0);
                    SessionManager.getInstance().persistSession();
                } catch (Exception ex) {
                    // no need to fail hard here...
                }
            }
        }
    }

    @Override
    public void bindViewHolder(PodItemContext ctx, Pod pod, RowHolder baseHolder, View view) {
        PodDrawerHeader header = (PodDrawerHeader) pod;
        BadgedItemHolder holder = (BadgedItemHolder) baseHolder;

        holder.title.setText(header.getName());
        // An empty subtitle or caption leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(header.getSubtitle()))
            holder.subtitle.setText(header.getSubtitle());
        if (!TextUtils.isEmpty(header.getCaption()))
            holder.count.setText(header.getCaption());

        // The spinner reflects whether an upload for this file path is still pending on the
        // EventBus.
        File file = ProfilePhotoUtils.getUploadFile(ctx.getFragment().getActivity());
        String uploadKey = ProfilePhotoUtils.getUploadPhotoKey(file.getAbsolutePath());
        boolean isUploading = EventBus.getInstance().isPending(uploadKey);

        holder.progress.setVisibility(isUploading ? View.VISIBLE : View.GONE);

        // The avatar comes from the session user, not from the header pod; with no URL a
        // placeholder image is used.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUser().getAvatarUrl())) {
            ImageLoader.loadImage(SessionManager.getInstance().getUser().getAvatarUrl(), holder.image, null);
        }
        else
            holder.image.setImageResource(R.drawable.no_user_profile_image);

        // Like onItemClick, this assumes the session and buyerUser are present.
        int unreads = SessionManager.getInstance().session.buyerUser.getUnreadAlertsCount();
        holder.badge.setVisibility(View.VISIBLE);
        holder.badge.setIcon(R.drawable.alerts);
        holder.badge.setBadgeCount(unreads);

        holder.container.setTag(header);
        holder.badge.setTag(header);
    }

    /**
     * @return The class of the pod that this renderer handles (used to cast and determine renderers)
     */
    @Override
    public final Class getPodClass() {
        return PodDrawerHeader.class;
    }

    /**
     * Gets the layout ID used to inflate this pod's UI
     * @return A layout ID defined in resources
     */
    @Override
    public int getLayoutId() {
        return R.layout.list_item_pod_drawer_header;
    }
}
