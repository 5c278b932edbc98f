/*
 * Gives the like button visible press feedback. On finger down it turns the count text white and
 * shows the highlighted heart. On release or cancel it restores the count color given to the
 * constructor and picks the filled or outline heart from the favorite flag of the PodProduct
 * tagged on the actions layout.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.rendalio.spring.android.R;
import com.spring.model.PodProduct;

final class LikeTouchListener implements View.OnTouchListener {
    final PodProductCard card;
    final ProductBannerHolder holder;
    final int highlight;

    LikeTouchListener(PodProductCard card, ProductBannerHolder holder, int highlight) {
        this.card = card;
        this.holder = holder;
        this.highlight = highlight;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.likeCount.setTextColor(Color.WHITE);
                holder.likeIcon.setBackgroundResource(R.drawable.heart_highlighted);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.likeCount.setTextColor(highlight);
                // A layout with no PodProduct tag keeps the highlighted heart until the next bind
                // sets it.
                if (holder.actionsLayout.getTag() != null && holder.actionsLayout.getTag() instanceof PodProduct) {
                    PodProduct product = (PodProduct) holder.actionsLayout.getTag();
                    if (product.getProduct().isFavorite())
                        holder.likeIcon.setBackgroundResource(R.drawable.heart_filled);
                    else
                        holder.likeIcon.setBackgroundResource(R.drawable.heart_outline);
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still sees
        // the tap and the shared click listener runs.
        return false;
    }
}
