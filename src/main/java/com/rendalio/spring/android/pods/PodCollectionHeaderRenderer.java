/*
 * Renders a collection header pod as up to three styled text lines: title, subtitle and
 * description. createViewHolder caches the three TextViews once per layout, bindViewHolder shows
 * only the parts the pod supplies, and taps are ignored.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodCollectionHeader;

public final class PodCollectionHeaderRenderer extends PodItemBinder {

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View r, View.OnClickListener clickListener) {
        ThreeTextHolder vh = new ThreeTextHolder();
        vh.first = (TextView) r.findViewById(R.id.title);
        vh.second = (TextView) r.findViewById(R.id.subtitle);
        vh.third = (TextView) r.findViewById(R.id.description);
        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // currently do nothing
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View r) {
        PodCollectionHeader data = (PodCollectionHeader) pod;

        ThreeTextHolder vh = (ThreeTextHolder) holder;

        // All three views are hidden first because the holder is reused across pods. Each part
        // becomes visible only if the pod supplies it, so a header with only a title shows a
        // single line and leaves no gaps from earlier text.
        vh.second.setVisibility(View.GONE);
        vh.first.setVisibility(View.GONE);
        vh.third.setVisibility(View.GONE);

        // Each present part gets its plain string first and is then styled by
        // AttributedLabelStyler from the same attributed label. The three blocks touch separate
        // views, so their order does not affect the result.
        if (data.getSubtitle() != null) {
            vh.second.setText(data.getSubtitle().getString());

            AttributedLabelStyler.applyAttributedText(vh.second, data.getSubtitle());

            vh.second.setVisibility(View.VISIBLE);
        }

        if (data.getTitle() != null) {
            vh.first.setText(data.getTitle().getString());

            AttributedLabelStyler.applyAttributedText(vh.first, data.getTitle());

            vh.first.setVisibility(View.VISIBLE);
        }

        if (data.getDescription() != null) {
            vh.third.setText(data.getDescription().getString());

            AttributedLabelStyler.applyAttributedText(vh.third, data.getDescription());

            vh.third.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final Class getPodClass() {
        return PodCollectionHeader.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_collection_header;
    }

}
