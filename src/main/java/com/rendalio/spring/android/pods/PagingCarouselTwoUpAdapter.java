/*
 * Builds each Gallery cell of a two-up paging carousel. The position is first mapped through
 * resolveIndex, and the card is fetched at the mapped index. A cell layout and its holder are
 * created only when no recycled view is offered; otherwise the holder is read back from the view's
 * tag. The first image is loaded at the image view's laid-out size. Kicker, headline, cta and
 * byline fill three lines and the author label, styled further when they carry attributes, and a
 * pill shows the product count or is hidden.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.ImgixPath;
import com.spring.model.PodPagingCarousel;

final class PagingCarouselTwoUpAdapter extends PagingCarouselBaseAdapter {
    private int itemWidth;
    private int itemHeight;

    public PagingCarouselTwoUpAdapter(Context context, int width, int height) {
        super(context);
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The mapped value, not the raw Gallery position, is used for getItem, so the item lookup
        // uses the index that resolveIndex returns.
        position = resolveIndex(position);
        final PodPagingCarousel.PageTwoUpCard card = (PodPagingCarousel.PageTwoUpCard) getItem(position);

        final PagingCarouselTwoUpHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.view_paging_carousel_two_up, parent, false);
            // Gallery children need Gallery.LayoutParams; every cell gets the fixed width and
            // height passed to the constructor.
            convertView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));

            holder = new PagingCarouselTwoUpHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.pill = (TextView) convertView.findViewById(R.id.pill);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            holder.line2 = (TextView) convertView.findViewById(R.id.line2);
            holder.line3 = (TextView) convertView.findViewById(R.id.line3);
            holder.author = (TextView) convertView.findViewById(R.id.author);

            // The image size is set once per inflated view, and later binds of a recycled view
            // read the same width and height back from these layout params.
            holder.image.getLayoutParams().width = itemWidth;
            // image is half as tall as it is wide
            holder.image.getLayoutParams().height = Math.round(itemWidth * 0.5f);

            convertView.setTag(holder);
        } else {
            holder = (PagingCarouselTwoUpHolder) convertView.getTag();
        }

        // Only the first image is used, and the URL asks for exactly the image view's size, e.g. a
        // 600 px wide item requests 600 by 300; a null or empty list skips loading.
        if (card.getImages() != null && card.getImages().size() > 0) {
            int width = holder.image.getLayoutParams().width;
            int height = holder.image.getLayoutParams().height;
            ImgixPath imgix = card.getImages().get(0);
            String url = ImageLoader.buildImgixUrl(convertView.getContext(), imgix, width, height);
            ImageLoader.loadImage(url, holder.image, placeholder);
        }

        if (card.getKicker() != null) {
            holder.line1.setText(card.getKicker().getString());
            // Plain text is set first, and attributed styling is layered on only when the label
            // has at least one attribute.
            if (card.getKicker().getAttributes() != null && card.getKicker().getAttributes().size() > 0) {
                AttributedLabelStyler.applyAttributedText(holder.line1, card.getKicker());
            }
        }

        if (card.getHeadline() != null) {
            holder.line2.setText(card.getHeadline().getString());
            if (card.getHeadline().getAttributes() != null && card.getHeadline().getAttributes().size() > 0) {
                AttributedLabelStyler.applyAttributedText(holder.line2, card.getHeadline());
            }
        }

        if (card.getCta() != null) {
            holder.line3.setText(card.getCta().getString());
            if (card.getCta().getAttributes() != null && card.getCta().getAttributes().size() > 0) {
                AttributedLabelStyler.applyAttributedText(holder.line3, card.getCta());
            }
        }

        if (card.getByline() != null) {
            holder.author.setText(card.getByline().getString());
            if (card.getByline().getAttributes() != null && card.getByline().getAttributes().size() > 0) {
                AttributedLabelStyler.applyAttributedText(holder.author, card.getByline());
            }
        }

        // A count of 1 uses the singular string, a count of 5 formats the plural string with 5,
        // and 0 or less hides the pill entirely.
        if (card.getNumber_of_products() > 0) {
            holder.pill.setVisibility(View.VISIBLE);
            if (card.getNumber_of_products() == 1) {
                holder.pill.setText(holder.pill.getContext().getString(R.string.one_item));
            } else {
                holder.pill.setText(holder.pill.getContext().getString(R.string.n_items, card.getNumber_of_products()));
            }
        } else {
            holder.pill.setVisibility(View.GONE);
        }

        return convertView;
    }
}
