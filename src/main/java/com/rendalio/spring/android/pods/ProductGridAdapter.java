/*
 * Adapts a list of small-product pods to grid cells, reusing SmallProductBinder's cell holder and
 * bind code so grid cells match standalone product cells. Every cell is drawn at the width fixed
 * in the constructor.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodSmallProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one small-product row's grid; SmallProductGridBinder replaces items on each bind.
 */
final class ProductGridAdapter extends BaseAdapter {
    /**
     * Package-visible and mutable so its owner can swap the contents; the adapter itself only
     * reads the list.
     */
    final List<Pod> items = new ArrayList<>();
    private final Context context;
    private final int cellWidth;

    ProductGridAdapter(Context context, int cellWidth) {
        this.context = context;
        this.cellWidth = cellWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot rather than a product once the contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        // A new cell gets its holder once, kept in its tag. A recycled cell reuses that holder and
        // is only rebound.
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.list_item_pod_product_object, parent, false);
            cell.setTag(SmallProductBinder.createCellHolder(cell));
        }
        SmallProductBinder.bindCell((ProgressCardHolder) cell.getTag(), (PodSmallProduct) items.get(position), cellWidth);
        return cell;
    }
}
