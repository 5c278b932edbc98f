/*
 * TabColorizer backed by arrays that the caller fills after construction, cycling by position:
 * with two colours, position 3 uses index 1. Both arrays must be set and non-empty before use.
 */
package com.rendalio.spring.android.views;

import android.content.res.ColorStateList;

final class SimpleTabColorizer
    implements TabColorizer
{
    int[] dividerColors;
    int[] indicatorColors;

    private SimpleTabColorizer()
    {
    }

    /**
     * The byte argument is ignored; it only delegates to the private constructor.
     */
    SimpleTabColorizer(byte unused)
    {
        this();
    }

    @Override
    public final int getIndicatorColor(int position)
    {
        return this.indicatorColors[(position % this.indicatorColors.length)];
    }

    @Override
    public final int getDividerColor(int position)
    {
        return this.dividerColors[(position % this.dividerColors.length)];
    }

    @Override
    public final ColorStateList getTitleColors()
    {
        return null;
    }
}
