/*
 * Plain holder grouping two ImageView fields and one TextView field, with no behavior.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

final class CarouselCardHolder {
    ImageView image;
    TextView text;
    ImageView icon;
}
