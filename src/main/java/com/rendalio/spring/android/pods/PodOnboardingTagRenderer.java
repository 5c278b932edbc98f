/*
 * Binds an onboarding-tag pod to a single text view. The holder keeps the text view, binding sets
 * the tag's text and stores the pod as the view's tag, and a click on the text shows a fixed
 * toast.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Pod;
import com.spring.model.PodOnboardingTag;

/**
 * Renders a pod representing an Onboarding Tag.
 */
public class PodOnboardingTagRenderer extends PodItemBinder {

    private static final String TAG = PodOnboardingTagRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
        TextHolder holder = new TextHolder();
        holder.text = (TextView) root.findViewById(R.id.tv_text);
        // Only the text view receives the item click listener passed in by the caller.
        holder.text.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    public final void onClick(PodItemContext host, Pod pod, View view) {
        UiUtils.showToast(host.getFragment().getActivity(),"Click of Onboarding Tag");
    }

    @Override
    public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
        PodOnboardingTag podOnboardingTag = (PodOnboardingTag) pod;
        TextHolder holder = (TextHolder) rowHolder;

        holder.text.setText(podOnboardingTag.getText());
        // The view tag is replaced on every bind, so a recycled row carries the pod it currently
        // shows.
        holder.text.setTag(podOnboardingTag);
    }

    @Override
    public final Class getPodClass() {
        return PodOnboardingTag.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_onboarding_tag;
    }

}
