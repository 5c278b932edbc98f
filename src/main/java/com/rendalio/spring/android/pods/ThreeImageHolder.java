/*
 * Row holder holding a container ViewGroup and three ImageViews for a row.
 */
package com.rendalio.spring.android.pods;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class ThreeImageHolder extends RowHolder  {
    public ViewGroup container;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
}
