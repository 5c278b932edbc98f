package com.rendalio.spring.android.views;

import android.content.Context;

/**
 * Buy accordion whose headers are all expandable.
 */
public final class UnlockedAccordion extends ViewBuyAccordion {

	public UnlockedAccordion(Context context) {
		super(context);
	}

	@Override
	protected final boolean isExpandable(int index) {
		// Every header may expand, including banners and the buy button. Because allowedTags is
		// never consulted, this works even before populate.
		return true;
	}
}
