/*
 * Binds a multi-brand justification pod to a row that has a single label. The holder keeps only
 * that label, clicks do nothing, and binding shows the pod's attributed text, or hides the label
 * when the pod has none.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodAbcMultiBrandJustification;

public class JustificationPodBinder extends PodItemBinder {

    private static final String TAG = JustificationPodBinder.class.getSimpleName();

    public JustificationPodBinder() {
        super();
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        TitleHolder holder = new TitleHolder();
        holder.title = (TextView) view.findViewById(R.id.label);
        return holder;
    }


    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // none
    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        PodAbcMultiBrandJustification justification = (PodAbcMultiBrandJustification) pod;
        TitleHolder holder = (TitleHolder) holderParam;

        // The label is hidden first so that a recycled row whose previous pod had text does not
        // keep showing it when this pod has no text.
        holder.title.setVisibility(View.GONE);

        if (justification.getText() != null) {
            holder.title.setVisibility(View.VISIBLE);
            // The plain string is set first, and then AttributedLabelStyler applies the pod's
            // styling to the label.
            holder.title.setText(justification.getText().getString());
            AttributedLabelStyler.applyAttributedText(holder.title, justification.getText());
        }
    }


    @Override
    public final Class getPodClass() {
        return PodAbcMultiBrandJustification.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_abc_multi_brand_justification;
    }

}
