package com.rendalio.spring.android.pods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.GalleryPageIndicator;
import com.rendalio.spring.android.views.ImageGallery;
import com.spring.model.Pod;
import com.spring.model.PodPagingCarousel;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a carousel paging pod.
 *
 * Several different layout and content styles are supported.
 */
public class PodPagingCarouselRenderer extends PodItemBinder {

    private static final String TAG = PodPagingCarouselRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
        GalleryHolder holder = new GalleryHolder();
        holder.imageGallery = (ImageGallery) root.findViewById(R.id.gallery);
        holder.pageIndicator = (GalleryPageIndicator) root.findViewById(R.id.page_indicator);
        holder.container = root.findViewById(R.id.bottom_padding);
        // The gallery is fixed to the full screen width once, when the holder is created; the card
        // width is decided per bind.
        holder.imageGallery.getLayoutParams().width = ScreenHelper.getInstance().widthPixels;
        return holder;
    }

    @Override
    public final void onClick(PodItemContext host, Pod pod, View view) {
    }

    @Override
    public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
        PodPagingCarousel podCarousel = (PodPagingCarousel) pod;
        GalleryHolder holder = (GalleryHolder) rowHolder;

        // Determine the paging carousel's content type from the first page element.
        PodPagingCarousel.Page firstPage = (PodPagingCarousel.Page) podCarousel.getPages().get(0);
        // The first page's type decides the card sizing and the adapter for the whole carousel, so
        // the other pages are shown with the same layout.
        String pageType = firstPage.getType();

        // Determine the cards' width.
        // Different layouts use a different width.
        int cardsWidth;
        int cardsHeight;

        // For example, on a 1080 px screen where dpToPx(100) is 300, brand cards are 780 px wide;
        // if dpToPx(30) is 90, 2-up cards are 990 px wide.
        if ("shop_home_brand".equals(pageType)) {
            // The shop home brand layout takes up the width of the screen minus 100dp.
            cardsWidth = ScreenHelper.getInstance().widthPixels - ScreenHelper.getInstance().dpToPx(100);
        } else if ("two_up_card".equals(pageType)) {
            // The 2-up card layout uses the device width minus 30dp.
            cardsWidth = ScreenHelper.getInstance().widthPixels - ScreenHelper.getInstance().dpToPx(30);
        } else {
            cardsWidth = ScreenHelper.getInstance().widthPixels;
        }

        // The container is used as the inflation parent when a 2-up card is measured.
        final ViewGroup root = (ViewGroup) container;

        // Determine the cards' height.
        // Different layouts use a different aspect ratio.
        if (firstPage == null || TextUtils.isEmpty(firstPage.getType())) {
            // Make height 0 for unrecognized pages.
            cardsHeight = 0;
        } else if ("shop_home_spotlight".equals(firstPage.getType())) {
            // Spotlight and brand heights follow the aspect ratio of the background image at the
            // computed card width.
            PodPagingCarousel.PageShopHomeSpotlight page = (PodPagingCarousel.PageShopHomeSpotlight) firstPage;
            ScreenHelper.getInstance();
            cardsHeight = ScreenHelper.aspectAdjustedHeight(cardsWidth, page.getBackground_photo());
        } else if ("shop_home_brand".equals(firstPage.getType())) {
            PodPagingCarousel.PageShopHomeBrand page = (PodPagingCarousel.PageShopHomeBrand) firstPage;
            ScreenHelper.getInstance();
            cardsHeight = ScreenHelper.aspectAdjustedHeight(cardsWidth, page.getBackground_imgix());
        } else if ("two_up_card".equals(firstPage.getType())) {
            PodPagingCarousel.PageTwoUpCard page = (PodPagingCarousel.PageTwoUpCard) firstPage;
            // A 2-up card holds text as well as an image, so its height comes from inflating a
            // sample card with the first page's text and measuring it.
            View child = LayoutInflater.from(root.getContext()).inflate(R.layout.view_paging_carousel_two_up, root, false);
            View image = child.findViewById(R.id.image);
            TextView line1 = (TextView) child.findViewById(R.id.line1);
            TextView line2 = (TextView) child.findViewById(R.id.line2);
            TextView line3 = (TextView) child.findViewById(R.id.line3);
            TextView author = (TextView) child.findViewById(R.id.author);
            if(page.getKicker()!=null){
            	line1.setText(page.getKicker().getString());
                if (page.getKicker().getAttributes() != null && page.getKicker().getAttributes().size() > 0) {
                    AttributedLabelStyler.applyAttributedText(line1, page.getKicker());
                }
            }
            if(page.getHeadline()!=null){
            	line2.setText(page.getHeadline().getString());
                if (page.getHeadline().getAttributes() != null && page.getHeadline().getAttributes().size() > 0) {
                    AttributedLabelStyler.applyAttributedText(line2, page.getHeadline());
                }
            }
            if(page.getCta()!=null){
            	line3.setText(page.getCta().getString());
                if (page.getCta().getAttributes() != null && page.getCta().getAttributes().size() > 0) {
                    AttributedLabelStyler.applyAttributedText(line3, page.getCta());
                }
            }
            if(page.getByline()!=null){
            	author.setText(page.getByline().getString());
                if (page.getByline().getAttributes() != null && page.getByline().getAttributes().size() > 0) {
                    AttributedLabelStyler.applyAttributedText(author, page.getByline());
                }
            }
            // The image is half as tall as it is wide, e.g. 990 px wide gives 495 px tall.
            int imageHeight = Math.round(cardsWidth * .50f);
            image.setLayoutParams(new RelativeLayout.LayoutParams(cardsWidth, imageHeight));
            // Only the measured height is used, so the first page's text sets the height of every
            // card in the carousel.
            int[] dimen = UiUtils.measureUnspecified(child);
            cardsHeight = dimen[1];
        } else {
            cardsHeight = 0;
        }

        holder.imageGallery.getLayoutParams().height = cardsHeight;

        // The padding is scaled with scaleToScreen; zero or a negative value hides the padding
        // view.
        if (podCarousel.getBottom_padding() > 0) {
            holder.container.setVisibility(View.VISIBLE);
            int height = ScreenHelper.getInstance().scaleToScreen(podCarousel.getBottom_padding());
            holder.container.getLayoutParams().height = height;
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // Bind the appropriate adapter for the gallery, reusing the current one when it already fits the style.
        final PagingCarouselBaseAdapter adapter;

        final Context ctx = root.getContext();
        // An adapter of the matching class is reused when it was built with the same width and
        // height; a new one is made when the adapter's class or the card size changes.
        final String cardsSize = cardsWidth + "x" + cardsHeight;
        final boolean sameSize = cardsSize.equals(holder.imageGallery.getTag(R.id.gallery));
        if ("shop_home_spotlight".equals(pageType)) {
            if (sameSize && holder.imageGallery.getAdapter() instanceof PagingCarouselSpotlightAdapter) {
                adapter = (PagingCarouselSpotlightAdapter) holder.imageGallery.getAdapter();
            } else {
                adapter = new PagingCarouselSpotlightAdapter(ctx, cardsWidth, cardsHeight);
                holder.imageGallery.setAdapter(adapter);
            }
        } else if ("shop_home_brand".equals(pageType)) {
            if (sameSize && holder.imageGallery.getAdapter() instanceof PagingCarouselBrandAdapter) {
                adapter = (PagingCarouselBrandAdapter) holder.imageGallery.getAdapter();
            } else {
                adapter = new PagingCarouselBrandAdapter(ctx, cardsWidth, cardsHeight);
                holder.imageGallery.setAdapter(adapter);
            }
        } else if ("two_up_card".equals(pageType)) {
            if (sameSize && holder.imageGallery.getAdapter() instanceof PagingCarouselTwoUpAdapter) {
                adapter = (PagingCarouselTwoUpAdapter) holder.imageGallery.getAdapter();
            } else {
                adapter = new PagingCarouselTwoUpAdapter(ctx, cardsWidth, cardsHeight);
                holder.imageGallery.setAdapter(adapter);
            }
        } else {
            // For an unknown type the gallery is hidden and binding stops before the adapter, page
            // indicator or click listener is touched.

            // Don't attempt to handle this; hide the gallery.
            holder.imageGallery.setVisibility(View.GONE);
            return;
        }

        holder.imageGallery.setTag(R.id.gallery, cardsSize);
        holder.imageGallery.setVisibility(View.VISIBLE);

        // Populate the adapter.
        List<PodPagingCarousel.Page> pages = podCarousel.getPages();

        // The list is refilled in place, so a reused adapter keeps the same list instance.
        if (adapter.items == null) {
            adapter.items = new ArrayList<PodPagingCarousel.Page>();
        } else {
            adapter.items.clear();
        }

        adapter.items.addAll(pages);

        // If there are more than one items on the pager, bind it such that the user can move left and right.
        // To achieve this we select from the "middle" of the pager as an approximation for infinite scrolling.
        if (podCarousel.getPages().size() > 1) {
            // Starting at a multiple of the page count near the middle puts the first page in view
            // with room to scroll both ways, e.g. with 4 pages 1073741823 becomes 1073741820.
            int position = Integer.MAX_VALUE / 2;
            position -= position % podCarousel.getPages().size();
            holder.imageGallery.setSelection(position);
        }

        // Hide the page control only if configured to and the cards don't use the full width.
        if (!podCarousel.isHide_page_control() || ScreenHelper.getInstance().widthPixels == cardsWidth) {
            holder.pageIndicator.setGallery(holder.imageGallery, podCarousel.getPages().size());
            holder.pageIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.pageIndicator.setVisibility(View.GONE);
        }

        // Render layout spacing if necessary.
        if (podCarousel.getSpacing() > 0) {
            // Spacing is scaled with scaleToScreen; zero or a negative value means no gap between
            // cards.
            holder.imageGallery.setSpacing(ScreenHelper.getInstance().scaleToScreen(podCarousel.getSpacing()));
        } else {
            holder.imageGallery.setSpacing(0);
        }

        // Notify the adapter of its change; this drives the gallery's UI refresh, that brings us in-sync with our
        // model.
        adapter.notifyDataSetChanged();

        // Bind our gesture listener.
        holder.imageGallery.setOnItemClickListener(new PagingCarouselItemClickListener(this, host));
    }

    @Override
    public final Class getPodClass() {
        return PodPagingCarousel.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_paging_carousel;
    }

}
