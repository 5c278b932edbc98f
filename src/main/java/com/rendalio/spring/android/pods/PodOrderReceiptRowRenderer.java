/*
 * Binds a receipt row pod to a title view and a text view. When the row has attributes, the same
 * attributes style both views, and then the row's text and title are set.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.responses.PodOrderReceiptRow;

/**
 * Renders a row of two text views.
 */
public final class PodOrderReceiptRowRenderer extends PodItemBinder {

    @Override
    public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
        TextPairHolder holder = new TextPairHolder();
        // text2 holds the tv_text view and text1 the title view; bindViewHolder relies on this
        // pairing.
        holder.text2 = (TextView) root.findViewById(R.id.tv_text);
        holder.text1 = (TextView) root.findViewById(R.id.title);
        return holder;
    }

    @Override
    public final void onClick(PodItemContext host, Pod pod, View view) {
    }

    @Override
    public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
        PodOrderReceiptRow row = (PodOrderReceiptRow) pod;
        TextPairHolder holder = (TextPairHolder) rowHolder;

        // Styling runs before the texts are set, and is skipped entirely when attributes are null.
        if (row.getAttributes() != null) {
            AttributedLabelStyler.applyAttributes(holder.text2, row.getAttributes());
            AttributedLabelStyler.applyAttributes(holder.text1, row.getAttributes());
        }

        holder.text2.setText(row.getText());
        holder.text1.setText(row.getTitle());
    }

    @Override
    public final Class getPodClass() {
        return PodOrderReceiptRow.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_receipt_row;
    }
    
    
}
