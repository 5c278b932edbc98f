package com.spring.model;

import java.util.List;

/**
 * A horizontally paged carousel. The first page's type decides the layout of all pages; pages of
 * types other than the three Page classes below are dropped when parsing.
 */
public class PodPagingCarousel extends Pod {
    private List<Page> pages;
    private int bottom_padding;
    private int spacing;
    private boolean hide_page_control;

    public List<Page> getPages() {
        return pages;
    }

    public int getBottom_padding() {
        return bottom_padding;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isHide_page_control() {
        return hide_page_control;
    }

    public static class Page {
        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * Type "shop_home_spotlight": a full-width photo.
     */
    public static class PageShopHomeSpotlight extends Page {
        private ImgixPath background_photo;
        private Link link;

        public ImgixPath getBackground_photo() {
            return background_photo;
        }

        public Link getLink() {
            return link;
        }
    }

    /**
     * Type "shop_home_brand": a darkened background with the brand logo and a text.
     */
    public static class PageShopHomeBrand extends Page {
        private ImgixPath background_imgix;
        private float darken_opacity;
        private ImgixPath logo_imgix;
        private AttributedString editorial_text;
        private Link link;

        public ImgixPath getBackground_imgix() {
            return background_imgix;
        }

        public float getDarken_opacity() {
            return darken_opacity;
        }

        public ImgixPath getLogo_imgix() {
            return logo_imgix;
        }

        public AttributedString getEditorial_text() {
            return editorial_text;
        }

        public Link getLink() {
            return link;
        }
    }

    /**
     * Type "two_up_card": an image with up to four lines of text and a product count.
     */
    public static class PageTwoUpCard extends Page {
        private List<ImgixPath> images;
        private AttributedString kicker;
        private AttributedString headline;
        private AttributedString cta;
        private AttributedString byline;
        private int number_of_products;
        private Link link;

        public List<ImgixPath> getImages() {
            return images;
        }

        public AttributedString getKicker() {
            return kicker;
        }

        public AttributedString getHeadline() {
            return headline;
        }

        public AttributedString getCta() {
            return cta;
        }

        public AttributedString getByline() {
            return byline;
        }

        public int getNumber_of_products() {
            return number_of_products;
        }

        public Link getLink() {
            return link;
        }
    }
}
