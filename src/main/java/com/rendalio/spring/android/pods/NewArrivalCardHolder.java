/*
 * Holds the views that NewArrivalCardBinder finds once in createHolder and fills on every bind.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a new-arrivals card.
 */
final class NewArrivalCardHolder extends RowHolder {
    View parent;
    ImageView image;
    TextView kicker;
    TextView title;
    TextView cta;
}
