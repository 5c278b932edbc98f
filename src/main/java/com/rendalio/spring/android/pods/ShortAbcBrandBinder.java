/*
 * Binds a brand card row with an avatar, a name and up to three optional attributed labels for
 * tags, card type and product count. A tap on the row follows the pod's link. createHolder wires
 * only the parent view, and bindHolder fills the views and stores the pod under the
 * tag_click_extra key.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodShortAbcBrand;

public final class ShortAbcBrandBinder extends PodItemBinder {
  @Override
  public Class getPodClass() {
    return PodShortAbcBrand.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_pod_short_abc_brand;
  }

  @Override
  public RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    ViewImageTextsHolder holder = new ViewImageTextsHolder();

    holder.view = row.findViewById(R.id.parent);
    holder.image = (ImageView) row.findViewById(R.id.ivBrand);
    holder.text1 = (TextView) row.findViewById(R.id.tvName);
    holder.text2 = (TextView) row.findViewById(R.id.tvTags);
    holder.text3 = (TextView) row.findViewById(R.id.tvCardType);
    holder.text4 = (TextView) row.findViewById(R.id.tvProductCount);

    holder.view.setOnClickListener(listener);

    return holder;
  }

  @Override
  public void onItemClick(PodItemContext context, Pod pod, View view) {
    PodShortAbcBrand data = (PodShortAbcBrand) pod;
    // Taps outside the parent view, or on a pod without a link, do nothing.
    if (view.getId() == R.id.parent && data.getLink() != null) {
      LinkRouter.handleLink(context, data.getLink());
    }
  }

  @Override
  public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    final PodShortAbcBrand data = (PodShortAbcBrand) pod;
    final ViewImageTextsHolder h6 = (ViewImageTextsHolder) holder;

    // The brand must be non-null, since its avatar URL and name are read without a check.
    ImageLoader.loadImage(data.getBrand().getAvatarUrl(), h6.image, null);

    h6.text1.setText(data.getBrand().getName());

    // Each optional label is hidden first and shown only when its field is non-null with a
    // non-empty string. So a missing field always ends hidden, whatever state the view was in
    // before.
    h6.text2.setVisibility(View.GONE);
    if (data.getTags() != null && !TextUtils.isEmpty(data.getTags().getString())) {
      h6.text2.setVisibility(View.VISIBLE);
      h6.text2.setText(data.getTags().getString());
      AttributedLabelStyler.applyAttributedText(h6.text2, data.getTags());
    }

    h6.text3.setVisibility(View.GONE);
    if (data.getCardType() != null && !TextUtils.isEmpty(data.getCardType().getString())) {
      h6.text3.setVisibility(View.VISIBLE);
      h6.text3.setText(data.getCardType().getString());
      AttributedLabelStyler.applyAttributedText(h6.text3, data.getCardType());
    }

    h6.text4.setVisibility(View.GONE);
    if (data.getProductCount() != null && !TextUtils.isEmpty(data.getProductCount().getString())) {
      h6.text4.setVisibility(View.VISIBLE);
      h6.text4.setText(data.getProductCount().getString());
      AttributedLabelStyler.applyAttributedText(h6.text4, data.getProductCount());
    }

    h6.view.setTag(R.id.tag_click_extra, data);
  }
}
