package com.rendalio.spring.android.share;

import android.widget.ImageView;
import android.widget.TextView;

/** Utility class which stores intent share item views to prevent unnecessary calls to findViewById. */
final class ShareIntentViewHolder {

    /**
     * Filled once per inflated row and read back from the row's tag.
     */
    ImageView icon;
    TextView title;

}
