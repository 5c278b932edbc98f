package com.rendalio.spring.android.pods;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import com.rendalio.spring.android.R;
import com.spring.model.PodPagingCarousel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter class for the different paging carousel styles.
 */
abstract class PagingCarouselBaseAdapter extends BaseAdapter {

    List<PodPagingCarousel.Page> items;
    Drawable placeholder;

    public PagingCarouselBaseAdapter(Context ctx) {
        items = new ArrayList<PodPagingCarousel.Page>();
        placeholder = new ColorDrawable(ctx.getResources().getColor(R.color.image_placeholder));
    }

    /**
     * With two or more pages the count is Integer.MAX_VALUE, so the gallery can scroll on with no
     * practical end; zero or one page reports the real size.
     */
    @Override public int getCount() {
        // Allow infinite scrolling.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(resolveIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return resolveIndex(position);
    }

    /**
     * Ids are the wrapped index, so every repeat of the same page has the same id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // The position may be beyond the number of items because of the artificially large count, so resolve the
    // underlying index with modulo.
    protected final int resolveIndex(int position) {
        // Positions at or past the size wrap by modulo, e.g. position 7 with 3 pages maps to index
        // 1. This needs a non-empty list.
        if (position >= items.size()) {
            position = position % items.size();
        } else if (position < 0) {
            position += items.size();
        }
        return position;
    }

}
