/*
 * Row holder holding a container View, an ImageView gallery and its GalleryPageIndicator.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.views.GalleryPageIndicator;
import com.rendalio.spring.android.views.ImageGallery;

public final class GalleryHolder extends RowHolder {
    public View container;
    public ImageGallery imageGallery;
    public GalleryPageIndicator pageIndicator;
}
