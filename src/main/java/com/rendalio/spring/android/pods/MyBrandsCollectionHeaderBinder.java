/*
 * Lays a header pod's child cells into one container, handing each cell to the binder registered
 * for its type in PodRegistry. createHolder only keeps the container and the list's click
 * listener. bindHolder rebuilds every cell view from scratch on each bind: it inflates the view,
 * then creates and binds a holder through the cell's own binder.
 */
package com.rendalio.spring.android.pods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.PodRegistry;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodMyBrandsCollectionHeader;

/**
 * A scrolling row of cells above the My Brands list; each cell is a pod drawn by the binder of its
 * own type, with the pod's padding (in dp) between the cells. Taps go to the cell's binder.
 */
public final class MyBrandsCollectionHeaderBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodMyBrandsCollectionHeader.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_my_brands_collection_header;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
        CellsHolder holder = new CellsHolder();
        holder.container = (ViewGroup) row.findViewById(R.id.container);
        holder.clickListener = listener;
        return holder;
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
        PodMyBrandsCollectionHeader data = (PodMyBrandsCollectionHeader) pod;
        CellsHolder holder = (CellsHolder) rowHolder;
        // The row may be recycled from another pod, so old cells are dropped first; a null cell
        // list then leaves the container empty.
        holder.container.removeAllViews();
        if (data.getCells() == null) {
            return;
        }
        // The pod's padding is in dp and is converted to pixels once for the whole row. It becomes
        // the left, top and bottom margin of every cell, with no right margin.
        int padding = ScreenHelper.getInstance().dpToPx(data.getPadding());
        LayoutInflater inflater = LayoutInflater.from(row.getContext());
        for (Pod cell : data.getCells()) {
            // Null cells, types without a registered binder and binders whose layout id is 0 or
            // less are skipped, so they leave no gap in the row.
            PodItemBinder binder = cell == null ? null : PodRegistry.getInstance().getPod(cell.getType());
            if (binder == null || binder.getLayoutId() <= 0) {
                continue;
            }
            // The view is inflated with the container as parent but not attached, which gives the
            // cell the layout params from its XML; their width and height are copied into the
            // LinearLayout params below.
            View cellView = inflater.inflate(binder.getLayoutId(), holder.container, false);
            RowHolder cellHolder = binder.createHolder(context, cell, cellView, holder.clickListener);
            cellView.setTag(cellHolder);
            binder.bindHolder(context, cell, cellHolder, cellView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    cellView.getLayoutParams().width, cellView.getLayoutParams().height);
            params.setMargins(padding, padding, 0, padding);
            holder.container.addView(cellView, params);
        }
    }
}
