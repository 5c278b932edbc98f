/*
 * Plain holder for the image view and five text views of a two-up carousel cell.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

final class PagingCarouselTwoUpHolder {
    ImageView image;
    TextView line1;
    TextView line2;
    TextView line3;
    TextView author;
    TextView pill;
}
