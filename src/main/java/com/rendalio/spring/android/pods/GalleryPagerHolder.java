/*
 * Row holder holding a platform Gallery widget with its GalleryPageIndicator.
 */
package com.rendalio.spring.android.pods;

import android.widget.Gallery;

import com.rendalio.spring.android.views.GalleryPageIndicator;

public final class GalleryPagerHolder extends RowHolder {
    public GalleryPageIndicator pageIndicator;
    public Gallery gallery;
}
