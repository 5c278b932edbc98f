/*
 * Supplies colors for ShopHomeFragment's sliding tabs: one indicator color for every tab,
 * transparent dividers, and a selector-based color list for tab titles.
 */
package com.rendalio.spring.android.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.views.TabColorizer;

final class ShopTabColorizer implements TabColorizer {
	final ShopHomeFragment fragment;
	
	ShopTabColorizer(ShopHomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final int getIndicatorColor(int position) {
		// Position is ignored, so all tabs share one indicator color.
		return fragment.getResources().getColor(R.color.lighter_black);
	}
	
	@Override
	public final int getDividerColor(int position) {
		return Color.TRANSPARENT;
	}
	
	@Override
	public final ColorStateList getTitleColors() {
		return fragment.getResources().getColorStateList(R.color.tab_text_color_brand_selector);
	}
}
