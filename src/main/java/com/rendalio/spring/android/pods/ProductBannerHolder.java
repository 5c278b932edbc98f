/*
 * Row holder for a product banner row. It holds a gallery with a page indicator, numbered image
 * and text slots, a title and subtitle, a Typewriter, a ViewPodProductTopBanner, layouts for
 * actions and options, and the product, shipping, buy and like views. It has no logic. Every field
 * is public and mutable and stays null until a binder assigns it.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.views.GalleryPageIndicator;
import com.rendalio.spring.android.views.Typewriter;
import com.rendalio.spring.android.views.ViewPodProductTopBanner;

public final class ProductBannerHolder extends RowHolder {
    public Gallery gallery;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public TextView text5;
    public TextView text6;
    public TextView title;
    public TextView subtitle;
    public Typewriter typewriter;
    public ViewPodProductTopBanner banner;
    public GalleryPageIndicator pageIndicator;
    public View overlay;
    public View footer;
    public View divider;
    public LinearLayout actionsLayout;
    public LinearLayout optionsLayout;
    public ImageView brandIcon;
    public TextView productName;
    public TextView description;
    public ImageView shippingIcon;
    public TextView freeShippingText;
    public TextView shippingText;
    public TextView buyButton;
    public TextView likeCount;
    public ImageView likeIcon;
    public ImageView shareIcon;
    public ImageView likeIndicator;
}
