/*
 * Shows a stretchy header pod as one image. createHolder keeps the image view, and bindHolder sets
 * its height and loads the background URL into it on each bind.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodStretchyHeader;

/**
 * A full-width header image; its height (in the server's 320-wide points) is scaled to the screen.
 */
public final class StretchyHeaderBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodStretchyHeader.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_stretchy_header;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
        ImageOnlyHolder holder = new ImageOnlyHolder();
        holder.image = (ImageView) row.findViewById(R.id.image);
        return holder;
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
        PodStretchyHeader data = (PodStretchyHeader) pod;
        ImageOnlyHolder holder = (ImageOnlyHolder) rowHolder;
        // A height of 0 or less keeps the layout's own height; otherwise ScreenHelper sets the
        // view's height from the pod's value.
        if (data.getHeight() > 0) {
            ScreenHelper.getInstance().setViewHeight(holder.image, data.getHeight());
        }
        // The background URL is loaded as given, without imgix sizing and without a placeholder.
        ImageLoader.loadImage(data.getBackgroundUrl(), holder.image, null);
    }
}
