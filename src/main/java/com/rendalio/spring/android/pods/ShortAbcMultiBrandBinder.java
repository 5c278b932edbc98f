/*
 * Binds a title-and-subtitle row whose tap follows the pod's link. createHolder wires the parent
 * view, and bindHolder shows each attributed label only when the pod has it.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodShortAbcMultiBrand;

public final class ShortAbcMultiBrandBinder extends PodItemBinder {
  @Override
  public Class getPodClass() {
    return PodShortAbcMultiBrand.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_pod_short_abc_multi_brand;
  }

  @Override
  public RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    ViewTwoTextHolder holder = new ViewTwoTextHolder();

    holder.view = row.findViewById(R.id.parent);
    holder.text1 = (TextView) row.findViewById(R.id.title);
    holder.text2 = (TextView) row.findViewById(R.id.subtitle);

    holder.view.setOnClickListener(listener);

    return holder;
  }

  @Override
  public void onItemClick(PodItemContext context, Pod pod, View view) {
    PodShortAbcMultiBrand data = (PodShortAbcMultiBrand) pod;
    if (view.getId() == R.id.parent && data.getLink() != null) {
      LinkRouter.handleLink(context, data.getLink());
    }
  }

  @Override
  public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    final PodShortAbcMultiBrand data = (PodShortAbcMultiBrand) pod;
    final ViewTwoTextHolder h5 = (ViewTwoTextHolder) holder;

    // Unlike the single-brand card, only null hides a label here. A label that is present but has
    // an empty string stays visible.
    h5.text1.setVisibility(View.GONE);
    if (data.getTitle() != null) {
      h5.text1.setVisibility(View.VISIBLE);
      h5.text1.setText(data.getTitle().getString());
      AttributedLabelStyler.applyAttributedText(h5.text1, data.getTitle());
    }

    h5.text2.setVisibility(View.GONE);
    if (data.getSubtitle() != null) {
      h5.text2.setVisibility(View.VISIBLE);
      h5.text2.setText(data.getSubtitle().getString());
      AttributedLabelStyler.applyAttributedText(h5.text2, data.getSubtitle());
    }

    // The pod goes under the tag_click_extra key on the parent, which is the view whose clicks
    // onItemClick acts on.
    h5.view.setTag(R.id.tag_click_extra, data);
  }
}
