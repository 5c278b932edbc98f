/*
 * Builds the cards of a brand-style paging carousel. Each card inflates a layout holding a
 * background image, a logo and editorial text, and caches those three views in a
 * CarouselCardHolder stored as the view tag. On each call it rebinds them from the page at the
 * resolved position. The card size comes from the constructor and stays fixed for the adapter's
 * lifetime, so a different size needs a new adapter.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.PodPagingCarousel;

/**
 * Adapter for a "shop home brand" paging carousel item.
 */
final class PagingCarouselBrandAdapter extends PagingCarouselBaseAdapter {

    /**
     * Card size in pixels, applied both to the root's Gallery layout params and to the background
     * image view and its imgix request.
     */
    private int width;
    private int height;

    public PagingCarouselBrandAdapter(Context ctx, int width, int height) {
        super(ctx);
        this.width = width;
        this.height = height;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // "Shop home" style paging carousel content cards.
        final PodPagingCarousel.PageShopHomeBrand page = (PodPagingCarousel.PageShopHomeBrand) getItem(resolveIndex(position));

        View root = convertView;
        final CarouselCardHolder holder;

        // Views and sizes are set up once per inflated card; a recycled convertView already
        // carries its holder in the tag.
        if (root == null) {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_paging_carousel_shop_home_brand,
                    parent, false);
            root.setLayoutParams(new Gallery.LayoutParams(width, height));

            holder = new CarouselCardHolder();
            holder.image = (ImageView) root.findViewById(R.id.image);
            holder.icon = (ImageView) root.findViewById(R.id.logo);
            holder.text = (TextView) root.findViewById(R.id.editorial_text);

            holder.image.getLayoutParams().width = width;
            holder.image.getLayoutParams().height = height;

            // Icon is 3/4 of the card width and has a 4/1 aspect ratio.
            int iconWidth = Math.round(0.75f * width);
            // For a 400 px card the logo is 300 px wide and 75 px tall.
            int iconHeight = Math.round(0.25f * iconWidth);
            holder.icon.getLayoutParams().width = iconWidth;
            holder.icon.getLayoutParams().height = iconHeight;
            root.setTag(holder);
        } else {
            holder = (CarouselCardHolder) root.getTag();
        }

        if (page.getBackground_imgix() != null) {
            ImageLoader.loadImage(ImageLoader.buildImgixUrl(root.getContext(),
                    page.getBackground_imgix(), width, height), holder.image, placeholder);
        }

        // The filter is set on every bind so a recycled card never keeps the previous page's tint.
        // An opacity of 0.5 gives alpha 127, while an opacity of zero or less falls back to a
        // fixed alpha of 86.
        if (page.getDarken_opacity() > 0) {
            holder.image.setColorFilter(Color.argb((int) (255 * page.getDarken_opacity()), 0, 0, 0));
        } else {
            holder.image.setColorFilter(Color.argb(86, 0, 0, 0));
        }

        if (page.getLogo_imgix() != null) {
            // Use the icon view's layout dimensions.
            int iconWidth = holder.icon.getLayoutParams().width;
            int iconHeight = holder.icon.getLayoutParams().height;
            ImageLoader.loadImage(ImageLoader.buildImgixUrl(root.getContext(),
                    page.getLogo_imgix(), iconWidth, iconHeight), holder.icon, null);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setImageDrawable(null);
            // INVISIBLE keeps the logo's space in the layout, unlike the editorial text below,
            // which collapses with GONE.
            holder.icon.setVisibility(View.INVISIBLE);
        }

        if (page.getEditorial_text() != null) {
            holder.text.setText(page.getEditorial_text().getString());
            if (page.getEditorial_text().getAttributes() != null) {
                // Styling is applied after the plain string is set, and only when the text carries
                // attributes.
                AttributedLabelStyler.applyAttributedText(holder.text, page.getEditorial_text());
            }
            holder.text.setVisibility(View.VISIBLE);
        } else {
            holder.text.setVisibility(View.GONE);
        }

        return root;
    }
}
