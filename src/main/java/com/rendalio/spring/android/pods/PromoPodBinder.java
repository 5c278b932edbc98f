/*
 * Binds a promo pod to a row with four text fields: title, description, expiration date and
 * status. The row's parent view gets the listener supplied at creation. Each bind disables that
 * view and stores the current pod on it under tag_click_extra.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodPromo;

/**
 * PromoPodBinder
 */
public final class PromoPodBinder extends PodItemBinder {

    private static final String TAG = PodLabelFactory.class.getSimpleName();

    public PromoPodBinder() {
        super();
    }


    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        ViewTextsHolder holder = new ViewTextsHolder();
        holder.view = view.findViewById(R.id.parent);
        holder.text1 = (TextView) view.findViewById(R.id.title);
        holder.text2 = (TextView) view.findViewById(R.id.description);
        holder.text3 = (TextView) view.findViewById(R.id.expiration_date);
        holder.text4 = (TextView) view.findViewById(R.id.status);
        // The listener is attached once, when the holder is created. Later binds only refresh the
        // text and the tag.
        holder.view.setOnClickListener(listener);
        return holder;
    }


    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        PodPromo podPromo = (PodPromo) pod;
        ViewTextsHolder holder = (ViewTextsHolder) holderParam;

        holder.text2.setText(podPromo.getDescription());
        holder.text1.setText(podPromo.getTitle());
        holder.text4.setText(podPromo.getStatus());
        holder.text3.setText(podPromo.getExpirationDate());
        // The row is disabled on every bind, not just once at creation.
        holder.view.setEnabled(false);
        // The tag is rewritten on each bind, so a reused row always carries the pod it currently
        // shows.
        holder.view.setTag(R.id.tag_click_extra, pod);
    }


    @Override
    public final Class getPodClass() {
        return PodPromo.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_promo;
    }

}
