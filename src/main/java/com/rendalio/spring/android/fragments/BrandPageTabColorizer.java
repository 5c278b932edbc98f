/*
 * Gives the brand page's sliding tabs their colours: the lighter_black resource as the indicator
 * for every tab whatever its position, transparent dividers, and title colours from a selector.
 * The fragment is used only to reach its resources, so it must be attached when these are called.
 */
package com.rendalio.spring.android.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.views.TabColorizer;

final class BrandPageTabColorizer implements TabColorizer {
    final BrandPageFragment fragment;

    BrandPageTabColorizer(BrandPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getIndicatorColor(int i) {
        return fragment.getResources().getColor(R.color.lighter_black);
    }

    @Override
    public final int getDividerColor(int i) {
        return Color.TRANSPARENT;
    }

    @Override
    public final ColorStateList getTitleColors() {
        return fragment.getResources().getColorStateList(R.color.tab_text_color_brand_selector);
    }
}
