/*
 * Row holder for a title text and its matching value text.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class TwoTextHolder extends RowHolder {
    public TextView titleText;
    public TextView valueText;
}
