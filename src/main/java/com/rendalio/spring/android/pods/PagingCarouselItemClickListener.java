package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Link;
import com.spring.model.PodPagingCarousel;

/**
 * An item click listener for carousel paging pods.
 */
final class PagingCarouselItemClickListener implements AdapterView.OnItemClickListener {

    final PodPagingCarouselRenderer renderer;
    final PodItemContext host;

    PagingCarouselItemClickListener(PodPagingCarouselRenderer renderer, PodItemContext host) {
        this.renderer = renderer;
        this.host = host;
    }

    /**
     * getItemAtPosition goes through the adapter, which wraps the large virtual position back onto
     * a real page.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Get the item from the adapter though the parent view.
        PodPagingCarousel.Page item = (PodPagingCarousel.Page) parent.getItemAtPosition(position);

        // Find a link for this type of pager item.
        Link link = null;

        // A page of any other class leaves link null, and that null is still passed to
        // LinkRouter.handleLink.
        if (item instanceof PodPagingCarousel.PageShopHomeSpotlight) {
            link = ((PodPagingCarousel.PageShopHomeSpotlight) item).getLink();
        } else if (item instanceof PodPagingCarousel.PageShopHomeBrand) {
            link = ((PodPagingCarousel.PageShopHomeBrand) item).getLink();
        } else if (item instanceof PodPagingCarousel.PageTwoUpCard) {
            link = ((PodPagingCarousel.PageTwoUpCard) item).getLink();
        }

        LinkRouter.handleLink(host, link);
    }

}
