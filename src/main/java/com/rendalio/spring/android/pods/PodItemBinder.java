/*
 * Base class that binds one pod type to a list row. A subclass reports the pod class and layout,
 * builds a RowHolder for a row view, fills it from a pod and reacts to clicks. Each public hook
 * delegates down a chain that ends in an empty or null-returning default, so a subclass may
 * override any level. Overriding an outer method, as the binders here do, bypasses the inner ones.
 */
package com.rendalio.spring.android.pods;

import android.support.v4.app.Fragment;
import android.view.View;

import com.spring.model.Pod;

public abstract class PodItemBinder<T extends Pod, Y extends RowHolder> {
    public abstract Class getPodClass();

    public abstract int getLayoutId();

    public Y createHolder(
            PodItemContext context,
            T pod,
            View rowView,
            View.OnClickListener clickListener
    ) {
        // Unless a subclass overrides one of the two levels, createHolder yields null.
        return createViewHolder(context, pod, rowView, clickListener);
    }

    public Y createViewHolder(PodItemContext context, T pod, View rowView, View.OnClickListener clickListener) {
        return null;
    }

    public void bindFragment(
            T pod,
            Fragment fragment
    ) {
        openLink(pod, fragment);
    }

    public void openLink(T pod, Fragment fragment) {
        openDetail(pod, fragment);
    }

    public void openDetail(T pod, Fragment fragment) {
        openItem(pod, fragment);
    }

    public void openItem(T pod, Fragment fragment) {
    }

    public void initView(PodItemContext context, T pod, View rowView) {
    }

    public void bindHolder(
            PodItemContext context,
            T pod,
            Y holder,
            View rowView
    ) {
        bindViewHolder(context, pod, holder, rowView);
    }

    public void bindViewHolder(PodItemContext context, T pod, Y holder, View rowView) {
        bind(context, pod, holder, rowView);
    }

    public void bind(PodItemContext context, T pod, Y holder, View rowView) {
    }

    public void recycleHolder(
            View rowView,
            Y holder) {
        // recycleHolder only forwards to updateBannerPosition, which does nothing by default.
        updateBannerPosition(rowView, holder);
    }

    public void updateBannerPosition(View rowView, Y holder) {
    }

    public void handleClick(
            PodItemContext context,
            T pod,
            View sender
    ) {
        // Clicks pass through onPodClick and onItemClick to onClick, which does nothing by
        // default.
        onPodClick(context, pod, sender);
    }

    public void onPodClick(PodItemContext context, T pod, View sender) {
        onItemClick(context, pod, sender);
    }

    public void onItemClick(PodItemContext context, T pod, View sender) {
        onClick(context, pod, sender);
    }

    public void onClick(PodItemContext context, T pod, View sender) {
    }
}
