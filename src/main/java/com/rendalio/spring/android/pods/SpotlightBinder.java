/*
 * Builds a spotlight row at bind time. Every bind clears the container and adds one new ImageView
 * per cell, sized from the cells' width and height numbers and tagged with the whole pod.
 * handleClick finds the tapped cell from the view's index in the container, so the container must
 * hold exactly the cell views, in the pod's order.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodSpotlight;

/**
 * A spotlight: image cells side by side across the screen, each as wide as its share of the cells'
 * widths and as tall as its own width/height ratio gives. A tap on a cell follows its link.
 */
public final class SpotlightBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodSpotlight.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_spotlight;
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
        PodSpotlight data = (PodSpotlight) pod;
        CellsHolder holder = (CellsHolder) rowHolder;
        holder.container.removeAllViews();
        // A null or empty cell list leaves the row empty, which also keeps the division by the
        // cell count below from seeing zero.
        if (data.getCells() == null || data.getCells().isEmpty()) {
            return;
        }
        // Negative widths count as 0 in the total.
        int totalWidth = 0;
        for (PodSpotlight.Cell cell : data.getCells()) {
            totalWidth += Math.max(cell.getWidth(), 0);
        }
        int bounds = ScreenHelper.getInstance().widthPixels;
        for (PodSpotlight.Cell cell : data.getCells()) {
            // Cells without sizes share the row equally and are square.
            int width = totalWidth > 0 ? bounds * Math.max(cell.getWidth(), 0) / totalWidth : bounds / data.getCells().size();
            // Example: a 720 px cell with width 2 and height 3 is 720*3/2 = 1080 px tall.
            int height = cell.getWidth() > 0 ? width * cell.getHeight() / cell.getWidth() : width;

            ImageView image = new ImageView(row.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            // Every image carries the same pod, so the tapped view's position, not its tag, picks
            // the cell.
            image.setTag(R.id.tag_click_extra, data);
            image.setOnClickListener(holder.clickListener);
            holder.container.addView(image);

            String name = cell.getImageName();
            // A name containing "://" is loaded as a URL. Anything else is looked up as a drawable
            // resource by name, and an unknown name leaves the image empty.
            if (!TextUtils.isEmpty(name) && name.contains("://")) {
                ImageLoader.loadImage(name, image, null);
            } else {
                int resId = ImageLoader.getDrawableResId(row.getContext(), name);
                if (resId != 0) {
                    image.setImageResource(resId);
                }
            }
        }
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View view) {
        PodSpotlight data = (PodSpotlight) pod;
        // The cell's place among the row's images is its place among the pod's cells.
        int position = ((ViewGroup) view.getParent()).indexOfChild(view);
        // The bounds check keeps an index that doesn't match the pod's cell list from being looked
        // up.
        if (data.getCells() != null && position >= 0 && position < data.getCells().size()) {
            LinkRouter.handleLink(context, data.getCells().get(position).getLink());
        }
    }
}
