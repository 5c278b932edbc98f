/*
 * Renders a horizontal collection pod as a nested, horizontally scrolling list whose items are
 * pods shown through a PodAdapter. createViewHolder builds the adapter and installs
 * HorizontalItemClickListener and HorizontalScrollListener once per row view. bindViewHolder sizes
 * the items from the screen width, loads the pod's items and restores the scroll position that
 * HorizontalScrollListener saved in the controller under the pod's fake id.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodCollectionHorizontal;

import it.sephiroth.android.library.widget.HListView;

import java.util.UUID;

public final class PodCollectionHorizontalRenderer extends PodItemBinder {

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View r, View.OnClickListener clickListener) {
        HorizontalListHolder vh = new HorizontalListHolder();

        vh.list = (HListView) r.findViewById(R.id.hlistview);

        PodAdapter adapter = new PodAdapter(context.getFragment(), context.getController());

        vh.list.setAdapter(adapter);

        vh.list.setBackgroundColor(Color.WHITE);
        vh.list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vh.list.setSelector(android.R.color.transparent);

        vh.list.setOnItemClickListener(new HorizontalItemClickListener(this, context));
        vh.list.setOnScrollListener(new HorizontalScrollListener(this, context));

        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // currently do nothing
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View r) {
        PodCollectionHorizontal data = (PodCollectionHorizontal) pod;

        HorizontalListHolder vh = (HorizontalListHolder) holder;

        // A random fake id is assigned once per pod object and stored on it. This gives a stable
        // key for the saved scroll position across rebinds of the same pod.
        if (data.getFakeId() == null) {
            data.setFakeId(UUID.randomUUID().toString());
        }

        // Item width is a fraction of the screen width, and height follows the aspect ratio. For
        // example, a 1080px screen with minWidthPercent 0.4 and aspect ratio 1.5 gives 432 by 648
        // pixels after rounding.
        float width = ScreenHelper.getInstance().widthPixels * data.getMinWidthPercent();

        float height = data.getAspectRatio() * width;

        int itemWidth = Math.round(width);
        int itemHeight = Math.round(height);

        Size scrollPos = (Size) context.getController().getValue(data.getFakeId());

        PodAdapter adapter = (PodAdapter) vh.list.getAdapter();

        // override adapter selection values
        adapter.selection.itemWidth = itemWidth;
        adapter.selection.itemHeight = itemHeight;
        adapter.selection.showBrandName = data.getShowBrandName();

        adapter.setPods(data.getItems());
        adapter.notifyDataSetChanged();

        // Size.width is the item position and Size.height the left pixel offset. Without a saved
        // position the list is reset to the start, so a recycled list does not keep another pod's
        // scroll offset.
        if (scrollPos != null) {
            vh.list.setSelectionFromLeft(scrollPos.width, scrollPos.height);
        } else {
            vh.list.setSelectionFromLeft(0, 0);
        }

        // The tag tells HorizontalScrollListener which controller key to update as this list
        // scrolls.
        vh.list.setTag(R.id.tag_scroll_pos, data.getFakeId());
    }

    @Override
    public final Class getPodClass() {
        return PodCollectionHorizontal.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_collection_horizontal;
    }
}
