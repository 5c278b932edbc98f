package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.views.ProgressSquareImageView;

/**
 * Views of a four-up card: the card, its kicker, title and call to action, and four product tiles
 * (frame and image each).
 */
final class FourUpViewHolder extends RowHolder {
    View parent;
    TextView kicker;
    TextView title;
    TextView cta;
    View frame1;
    View frame2;
    View frame3;
    View frame4;
    ProgressSquareImageView image1;
    ProgressSquareImageView image2;
    ProgressSquareImageView image3;
    ProgressSquareImageView image4;
}
