/*
 * Gives per-position indicator and divider colours, which SlidingTabStrip reads while drawing,
 * plus title colours.
 */
package com.rendalio.spring.android.views;

import android.content.res.ColorStateList;

public abstract interface TabColorizer
{
    public abstract int getDividerColor(int position);

    public abstract int getIndicatorColor(int position);

    public abstract ColorStateList getTitleColors();
}
