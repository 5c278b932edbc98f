/*
 * Binds a nearby-store pod into a three-text row. createHolder finds the name, address and
 * distance views once, and bindHolder copies the pod's three strings into them on every bind. No
 * click listener is attached to the row here.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodStoreCell;

/**
 * A row of the nearby stores list: the store's name, its address and its distance.
 */
public final class StoreCellBinder extends PodItemBinder {

    @Override
    public Class getPodClass() {
        return PodStoreCell.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_pod_store_cell;
    }

    @Override
    public RowHolder createHolder(PodItemContext context, Pod pod, View rowView, View.OnClickListener clickListener) {
        ThreeTextHolder holder = new ThreeTextHolder();
        holder.first = (TextView) rowView.findViewById(R.id.tvName);
        holder.second = (TextView) rowView.findViewById(R.id.tvAddress);
        holder.third = (TextView) rowView.findViewById(R.id.tvDistance);
        return holder;
    }

    @Override
    public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View rowView) {
        PodStoreCell store = (PodStoreCell) pod;
        ThreeTextHolder h = (ThreeTextHolder) holder;
        h.first.setText(store.getName());
        h.second.setText(store.getAddress());
        // The distance is shown as the pod's string, with no formatting or units added here.
        h.third.setText(store.getDistance());
    }
}
