/*
 * Row holder holding a container ViewGroup with an icon ImageView and a label TextView.
 */
package com.rendalio.spring.android.pods;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder2 extends RowHolder {
    public ViewGroup container;
    public ImageView icon;
    public TextView label;
}
