/*
 * Shows a multi-brand header pod in the collection-header layout, reusing a three-text holder.
 * createHolder finds the title, subtitle and description views once, and bindHolder fills the
 * first two from the pod on each bind.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.AttributedString;
import com.spring.model.Pod;
import com.spring.model.PodAbcMultiBrandHeader;

/**
 * The header above a group of brands: a title and a subtitle, each shown only when present.
 */
public final class MultiBrandHeaderBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodAbcMultiBrandHeader.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_collection_header;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
        ThreeTextHolder holder = new ThreeTextHolder();
        holder.first = (TextView) row.findViewById(R.id.title);
        holder.second = (TextView) row.findViewById(R.id.subtitle);
        holder.third = (TextView) row.findViewById(R.id.description);
        // Hidden once at creation. bindHolder never touches the third view, so it stays gone
        // across rebinds, since this pod has no text for it.
        holder.third.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
        PodAbcMultiBrandHeader data = (PodAbcMultiBrandHeader) pod;
        ThreeTextHolder holder = (ThreeTextHolder) rowHolder;
        setText(holder.first, data.getTitle());
        setText(holder.second, data.getSubtitle());
    }

    /**
     * Sets the plain string first, then lets AttributedLabelStyler apply the string's attributes
     * to the view. A null text hides the view; the VISIBLE on the other branch matters because a
     * recycled row may have been hidden by an earlier pod.
     */
    private static void setText(TextView view, AttributedString text) {
        if (text != null) {
            view.setText(text.getString());
            AttributedLabelStyler.applyAttributedText(view, text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
