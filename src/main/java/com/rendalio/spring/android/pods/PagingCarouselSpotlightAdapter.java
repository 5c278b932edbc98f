/*
 * Supplies the cards of a spotlight-style paging carousel. Each card is a single center-cropped
 * ImageView sized to the width and height given at construction, with its background photo loaded
 * through an imgix URL at that same size.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.PodPagingCarousel;

/**
 * Adapter for a "shop home spotlight" paging carousel item.
 */
final class PagingCarouselSpotlightAdapter extends PagingCarouselBaseAdapter {

    private int width;
    private int height;


    public PagingCarouselSpotlightAdapter(Context ctx, int width, int height) {
        super(ctx);
        this.width = width;
        this.height = height;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The items repeat; getItem maps the position onto the underlying index.
        final PodPagingCarousel.PageShopHomeSpotlight page = (PodPagingCarousel.PageShopHomeSpotlight) getItem(position);

        View root = convertView;
        final ImageView imageView;

        if (root == null) {
            // Each card is a plain ImageView.
            imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root = imageView;
        } else {
            imageView = (ImageView) root;
        }

        if (page.getBackground_photo() != null) {
            // The placeholder drawable from the base adapter shows while the image loads.
            ImageLoader.loadImage(ImageLoader.buildImgixUrl(root.getContext(),
                    page.getBackground_photo(), width, height), imageView, placeholder);
        }

        return root;
    }
}
