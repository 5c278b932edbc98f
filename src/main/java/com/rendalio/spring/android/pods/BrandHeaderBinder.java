/*
 * Binds PodBrandHeader pods to a brand header row with an avatar, a name, a follow button and
 * three tappable sections for brand info, stores and updates. createHolder sends all four click
 * targets to one listener, and handleClick routes each click by the sender's view id. Following is
 * optimistic: a click flips the follow state in SessionManager first, then toggleFollow sends a
 * FollowBrandRequest, and its FollowBrandCallback undoes the flip on error. bindHolder reads the
 * follow state from SessionManager, so the next bind shows the optimistic value.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.BrandInfoFragment;
import com.rendalio.spring.android.fragments.BrandStoresFragment;
import com.rendalio.spring.android.fragments.BrandUpdatesFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodBrandHeader;

public class BrandHeaderBinder extends PodItemBinder {
    private static final String TAG = BrandHeaderBinder.class.getSimpleName();

    @Override
    public final Class getPodClass() {
        return PodBrandHeader.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_brand_header;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View rowView, View.OnClickListener clickListener) {
        final ImageButtonHolder holder = new ImageButtonHolder();

        holder.image = (ImageView) rowView.findViewById(R.id.ivBrand);
        holder.caption = (TextView) rowView.findViewById(R.id.tvBrand);
        holder.button = (Button) rowView.findViewById(R.id.btnFollow);
        // The holder fields rowView, footer and separator hold the info, stores and updates
        // containers in that order.
        holder.rowView = rowView.findViewById(R.id.info_container);
        holder.footer = rowView.findViewById(R.id.stores_container);
        holder.separator = rowView.findViewById(R.id.updates_container);

        holder.rowView.setOnClickListener(clickListener);
        holder.footer.setOnClickListener(clickListener);
        holder.separator.setOnClickListener(clickListener);
        holder.button.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View sender) {
        final PodBrandHeader item = (PodBrandHeader) pod;

        if (sender.getId() == R.id.btnFollow) {
            final String key = followKey(item);

            // ignore the click while a follow request for this brand is still running
            if (!EventBus.getInstance().isPending(key)) {
                // The session gets the new state before the request is sent, and the request asks
                // for that same new state. For example, a followed brand is marked not followed
                // and an unfollow request goes out.
                if (SessionManager.getInstance().isFollowing(item.getId()) == true) {
                    SessionManager.getInstance().updateFollow(item.getId(), false);
                    toggleFollow(context, item, false);
                } else {
                    SessionManager.getInstance().updateFollow(item.getId(), true);
                    toggleFollow(context, item, true);
                }
            }
        } else if (sender.getId() == R.id.info_container) {
            BrandInfoFragment.show(context.getFragment(), item);
        } else if (sender.getId() == R.id.stores_container) {
            BrandStoresFragment.show(context.getFragment(), item);
        } else if (sender.getId() == R.id.updates_container) {
            BrandUpdatesFragment.show(context.getFragment(), item);
        }
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder viewHolder, View rowView) {
        final PodBrandHeader item = (PodBrandHeader) pod;
        final ImageButtonHolder holder = (ImageButtonHolder) viewHolder;

        holder.caption.setText(item.getName());

        ImageLoader.loadImage(item.getAvatarUrl(), holder.image, null);

        // A followed brand shows a check mark before the "following" string on a selected button.
        // Otherwise the button shows a plus sign before "follow" and is not selected.
        if (SessionManager.getInstance().isFollowing(item.getId())) {
            holder.button.setText("\u2713 " + rowView.getResources().getString(R.string.following));
            holder.button.setSelected(true);
        } else {
            holder.button.setText("+ " + rowView.getResources().getString(R.string.follow));
            holder.button.setSelected(false);
        }

        // Every clickable view carries the bound pod as its tag.
        holder.button.setTag(item);
        holder.rowView.setTag(item);
        holder.footer.setTag(item);
        holder.separator.setTag(item);
    }

    private void toggleFollow(PodItemContext context, PodBrandHeader pod, boolean enabled) {
        ApiResponse request = new FollowBrandRequest(pod.getId(), enabled);
        // This key matches the one handleClick checks with isPending, which ties the request to
        // that guard.
        request.key = followKey(pod);

        final DataCallbackHolder fragment = (DataCallbackHolder) context.getFragment();

        context.getController().executeRequest(
                fragment,
                request,
                new FollowBrandCallback(this, pod)
        );
    }

    /**
     * For brand id 7 this gives "follow-brand_7".
     */
    private static String followKey(PodBrandHeader pod) {
        return "follow-brand_"+pod.getId();
    }
}
