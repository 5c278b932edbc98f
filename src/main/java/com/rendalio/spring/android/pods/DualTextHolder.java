/*
 * Row holder for a primary and a secondary text, with top and bottom dividers and an accessory
 * view.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class DualTextHolder extends RowHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public View topDivider;
    public View bottomDivider;
    public View accessory;
}
