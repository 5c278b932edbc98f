/*
 * Binds brand rows: a header with the brand's avatar, name, subtitle and follow toggle, above a
 * horizontal list of the brand's products fed by the row's own PodAdapter. Each pod gets a random
 * fake id on its first bind, and that id keys a Size in the controller. BrandScrollListener writes
 * the list's scroll position into that Size and bind restores it. A follow tap updates
 * SessionManager at once and then sends a FollowBrandRequest, whose key blocks repeat taps while
 * the request is pending; FollowRequestCallback reverts the state if the request fails.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.requests.core.EventBus;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodFeedBrandWithProducts;

import it.sephiroth.android.library.widget.HListView;

import java.util.UUID;

public final class PodFeedBrandBinder extends PodItemBinder {
	@Override public final Class getPodClass() {
		return PodFeedBrandWithProducts.class;
	}

	@Override public final int getLayoutId() {
		return R.layout.list_item_pod_feed_brand_with_products;
	}

	@Override public final RowHolder createViewHolder(
			PodItemContext context, Pod pod, View row, View.OnClickListener clickListener) {
		HorizontalStripHolder holder = new HorizontalStripHolder();
		holder.container = row.findViewById(R.id.brandParent);
		holder.image = (ImageView)row.findViewById(R.id.brandIcon);
		holder.title = (TextView)row.findViewById(R.id.brandName);
		holder.subtitle = (TextView)row.findViewById(R.id.categoryDescription);
		holder.list = (HListView)row.findViewById(R.id.hlistview);
		holder.divider = row.findViewById(R.id.btnFollow);
		holder.arrow = (ImageView)row.findViewById(R.id.followingIcon);
		holder.count = (TextView)row.findViewById(R.id.followingStatus);

		// Each row gets its own adapter and listeners once, here; bind only swaps in the pod's
		// products.
		PodAdapter adapter = new PodAdapter(context.getFragment(), context.getController());
		holder.list.setAdapter(adapter);
		holder.list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		holder.list.setSelector(android.R.color.transparent);
		holder.list.setOnItemClickListener(new BrandItemClickListener(this, context));
		holder.list.setOnScrollListener(new BrandScrollListener(this, context));

		int dim = row.getResources().getDimensionPixelSize(R.dimen.horizontal_product_size);
		// Product cells are square, with both sides set from horizontal_product_size.
		adapter.selection.itemWidth = dim;
		adapter.selection.itemHeight = dim;

		holder.divider.setOnClickListener(clickListener);
		holder.container.setOnClickListener(clickListener);

		return holder;
	}

	@Override public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodFeedBrandWithProducts h = (PodFeedBrandWithProducts)pod;
		HorizontalStripHolder r = (HorizontalStripHolder)holder;

		if(h.getBrand() != null) {
			// Both clickable views carry the pod as their tag.
			r.divider.setTag(h);
			r.container.setTag(h);

			ImageLoader.loadImage(h.getBrand().getAvatarUrl(), r.image, null);
			r.title.setText(h.getBrand().getName());

			if(SessionManager.getInstance().isFollowing(h.getBrand().getId())) {
				r.count.setText(row.getResources().getString(R.string.following));
				r.arrow.setImageResource(R.drawable.following);
			} else {
				r.count.setText(row.getResources().getString(R.string.follow));
				r.arrow.setImageResource(R.drawable.follow);
			}

			if(h.getSubtitle() != null) {
				r.subtitle.setText(h.getSubtitle().getString());
			} else {
				r.subtitle.setText("");
			}
			r.container.setVisibility(View.VISIBLE);
		} else {
			// A row without a brand hides the whole header but still shows its products.
			r.container.setVisibility(View.GONE);
		}

		// the id keys the saved scroll position of this row
		if(h.getFakeId() == null) {
			// The fake id is set once and kept on the pod, so a later bind of the same pod finds
			// the same saved position.
			h.setFakeId(UUID.randomUUID().toString());
		}
		Size position = (Size)context.getController().getValue(h.getFakeId());
		PodAdapter adapter = (PodAdapter)r.list.getAdapter();
		adapter.selection.showBrandName = h.getShowBrandName();
		adapter.setPods(h.getProducts());
		adapter.notifyDataSetChanged();

		// A saved Size holds the first visible index in width and its left offset in height. With
		// none saved, the list starts at the left edge.
		if(position != null) {
			r.list.setSelectionFromLeft(position.width, position.height);
		} else {
			r.list.setSelectionFromLeft(0, 0);
		}
		// This tag lets BrandScrollListener save later positions under this pod's id, and a reused
		// list gets the new id here.
		r.list.setTag(R.id.tag_scroll_pos, h.getFakeId());
	}

	@Override public final void handleClick(PodItemContext context, Pod pod, View row) {
		PodFeedBrandWithProducts info = (PodFeedBrandWithProducts)pod;
		if(row.getId() == R.id.btnFollow) {
			// The key matches the requestKey set in setFollowed; for example, brand id 42 gives
			// "follow-brand_42".
			String key = followKey(info);
			// ignore taps while a follow request for this brand is still pending
			if(!EventBus.getInstance().isPending(key)) {
				// The follow state flips in SessionManager before the request is sent.
				if(SessionManager.getInstance().isFollowing(info.getBrand().getId())) {
					SessionManager.getInstance().updateFollow(info.getBrand().getId(), false);
					setFollowed(context, info, false);
				} else {
					SessionManager.getInstance().updateFollow(info.getBrand().getId(), true);
					setFollowed(context, info, true);
				}
			}
		} else if(row.getId() == R.id.brandParent) {
			// A header tap opens the brand's vendor path in AlertsFragment, such as
			// "/api/1/vendor/42", titled with the brand name.
			String url = "/api/1/vendor/" + info.getBrand().getId();
			Intent intent = ActivityShell.createIntent(
					context.getFragment().getActivity(), AlertsFragment.class);
			AlertsFragment.addExtras(
					intent,
					url,
					info.getBrand().getName());
			context.getFragment().startActivity(intent);
		}
	}

	private static String followKey(PodFeedBrandWithProducts pod) {
		return "follow-brand_" + pod.getBrand().getId();
	}

	private void setFollowed(PodItemContext context, PodFeedBrandWithProducts pod, boolean follow) {
		FollowBrandRequest request = new FollowBrandRequest(pod.getBrand().getId(), follow);
		request.requestKey = followKey(pod);

		// The hosting fragment must implement DataCallbackHolder for this cast to succeed.
		DataCallbackHolder fragment = (DataCallbackHolder)context.getFragment();
		context.getController().executeRequest(fragment, request, new FollowRequestCallback(this, pod));
	}
}
