/*
 * Binds a brand row with a follow toggle and runs the follow flow optimistically. bindHolder draws
 * the follow button from SessionManager's follow state. onItemClick flips that state at once and
 * sends a FollowBrandRequest tagged with a per-brand key, and ShortBrandFollowCallback undoes the
 * flip if the request fails. EventBus uses the same key to report a pending request, so taps made
 * while a request runs are dropped. A row tap either toggles follow, when the pod asks for it, or
 * opens the vendor alerts screen.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodShortBrand;

public final class ShortBrandBinder extends PodItemBinder {
  @Override
  public Class getPodClass() {
    return PodShortBrand.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_pod_short_brand;
  }

  @Override
  public RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    SevenHolder holder = new SevenHolder();

    holder.view1 = row.findViewById(R.id.parent);
    holder.image1 = (ImageView) row.findViewById(R.id.ivBrand);
    holder.text1 = (TextView) row.findViewById(R.id.tvName);
    holder.text2 = (TextView) row.findViewById(R.id.tvDescription);

    holder.view2 = row.findViewById(R.id.btnFollow);
    holder.image2 = (ImageView) row.findViewById(R.id.followingIcon);
    holder.text3 = (TextView) row.findViewById(R.id.followingStatus);

    holder.view2.setOnClickListener(listener);
    holder.view1.setOnClickListener(listener);

    return holder;
  }

  @Override
  public void onItemClick(PodItemContext context, Pod pod, View view) {
    PodShortBrand data = (PodShortBrand) pod;

    // A parent tap counts as a follow tap only when isFollowOnClick is true. Otherwise it reaches
    // the vendor branch below.
    if (view.getId() == R.id.btnFollow || (view.getId() == R.id.parent && data.isFollowOnClick())) {
      // skip while a follow request for this brand is still pending
      if (EventBus.getInstance().isPending(followKey(data))) {
        return;
      }

      // toggle current state
      if (SessionManager.getInstance().isFollowing(data.getBrand().getId())) {
        SessionManager.getInstance().updateFollow(data.getBrand().getId(), false);
        toggleFollow(context, data, false);
      } else {
        SessionManager.getInstance().updateFollow(data.getBrand().getId(), true);
        toggleFollow(context, data, true);
      }

    } else if (view.getId() == R.id.parent) {
      // clicked on brand row, open Vendor details page
      final String endpointVendor = "/api/1/vendor/" + data.getBrand().getId();
      // The vendor screen is AlertsFragment hosted in ActivityShell. It receives the endpoint
      // built from the brand id and the brand name through addExtras.
      final Intent intent = ActivityShell.createIntent(context.getFragment().getActivity(), AlertsFragment.class);
      AlertsFragment.addExtras(intent,endpointVendor,data.getBrand().getName());
      context.getFragment().startActivity(intent);
    }
  }

  @Override
  public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    final PodShortBrand data = (PodShortBrand) pod;
    final SevenHolder h7 = (SevenHolder) holder;

    ImageLoader.loadImage(data.getBrand().getAvatarUrl(), h7.image1, null);

    h7.text1.setText(data.getBrand().getName());
    // The subtitle is read without a null check, so the pod must carry one.
    h7.text2.setText(data.getSubtitle().getString());

    // make sure UI is showing the correct action and state of a follow button
    if (SessionManager.getInstance().isFollowing(data.getBrand().getId())) {
      h7.text3.setText(R.string.following);
      h7.image2.setImageResource(R.drawable.following);
    } else {
      h7.text3.setText(R.string.follow);
      h7.image2.setImageResource(R.drawable.follow);
    }

    // The follow button gets the pod as its plain tag, while the parent gets it under the
    // tag_click_extra key.
    h7.view2.setTag(data);
    h7.view1.setTag(R.id.tag_click_extra, data);
  }

  private void toggleFollow(
      PodItemContext context,
      PodShortBrand data,
      boolean follow
  ) {
    final ApiResponse request = new FollowBrandRequest(data.getBrand().getId(), follow);
    request.tag = followKey(data);
    // The hosting fragment must implement DataCallbackHolder, or this cast throws.
    final DataCallbackHolder dataHolder = (DataCallbackHolder) context.getFragment();
    context.getController().executeRequest(dataHolder, request, new ShortBrandFollowCallback(this, data));
  }

  private static String followKey(final PodShortBrand model) {
    // There is one key per brand id, for example "follow-brand_42". The key ties the request tag
    // to the pending check in onItemClick.
    return "follow-brand_" + model.getBrand().getId();
  }
}
