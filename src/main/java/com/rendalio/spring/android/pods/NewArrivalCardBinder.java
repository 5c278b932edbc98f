/*
 * Fills a new-arrival card from its pod and routes taps on it. createHolder wires the list's click
 * listener to the card's parent view. bindHolder stores the pod in that view's click tag and sizes
 * the image to the screen width. handleClick opens the pod's link only when the tapped view is
 * that parent.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.AttributedString;
import com.spring.model.Pod;
import com.spring.model.PodNewArrivalCard;

/**
 * A new-arrivals card: a full-width image with kicker, title and call to action below it. A tap
 * opens the card's link, a path, titled with the author's name (as four-up cards do).
 */
public final class NewArrivalCardBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodNewArrivalCard.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_new_arrival_card;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
        NewArrivalCardHolder holder = new NewArrivalCardHolder();
        holder.parent = row.findViewById(R.id.parent);
        holder.image = (ImageView) row.findViewById(R.id.image);
        holder.title = (TextView) row.findViewById(R.id.tvTitle);
        holder.kicker = (TextView) row.findViewById(R.id.tvKicker);
        holder.cta = (TextView) row.findViewById(R.id.tvCTA);
        holder.parent.setOnClickListener(listener);
        return holder;
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
        PodNewArrivalCard data = (PodNewArrivalCard) pod;
        NewArrivalCardHolder holder = (NewArrivalCardHolder) rowHolder;
        // The pod is stored on the tappable view so the click path can hand it back to
        // handleClick.
        holder.parent.setTag(R.id.tag_click_extra, data);

        int width = ScreenHelper.getInstance().widthPixels;
        // The height follows the image's aspect ratio at full screen width. With no image it stays
        // 0, and the layout's own height is kept.
        int height = data.getImage() != null ? ScreenHelper.aspectAdjustedHeight(width, data.getImage()) : 0;
        if (height > 0) {
            holder.image.getLayoutParams().height = height;
        }
        // The pod's colour fills the image view's background, showing while the image loads or
        // wherever the image leaves it uncovered.
        if (data.getColor() != null) {
            holder.image.setBackgroundColor(AttributedLabelStyler.toColorInt(data.getColor()));
        }
        // The image is requested at the view's width and computed height, so a height of 0 is
        // passed when no ratio was found.
        ImageLoader.loadImage(ImageLoader.buildImgixUrl(row.getContext(), data.getImage(), width, height), holder.image, null);

        setText(holder.kicker, data.getKicker());
        setText(holder.title, data.getTitle());
        setText(holder.cta, data.getCTA());
    }

    /**
     * Null text hides the view. The VISIBLE on the other branch restores views hidden by an
     * earlier pod in a recycled row.
     */
    private static void setText(TextView view, AttributedString text) {
        if (text != null) {
            view.setText(text.getString());
            AttributedLabelStyler.applyAttributedText(view, text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View view) {
        PodNewArrivalCard data = (PodNewArrivalCard) pod;
        if (view.getId() == R.id.parent) {
            // A card without an author opens its path with an empty title.
            String name = data.getAuthor() != null ? data.getAuthor().getName() : "";
            LinkRouter.openPath(context, data.getLink(), name);
        }
    }
}
