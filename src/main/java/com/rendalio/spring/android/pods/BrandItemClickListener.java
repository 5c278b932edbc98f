/*
 * Handles taps on products in a brand row's horizontal list. It finds the binder registered for
 * the tapped pod's type and lets that binder open the pod's link in the current fragment.
 */
package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.cache.PodRegistry;
import com.spring.model.Pod;

import it.sephiroth.android.library.widget.AdapterView;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final PodFeedBrandBinder brandBinder;
	final PodItemContext context;

	BrandItemClickListener(PodFeedBrandBinder brandBinder, PodItemContext context) {
		this.brandBinder = brandBinder;
		this.context = context;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object product = parent.getItemAtPosition(position);
		// Items that are not pods are ignored.
		if(product instanceof Pod) {
			Pod p = (Pod)product;
			PodItemBinder binder = PodRegistry.getInstance().getPod(p.getType());
			// A pod type with no registered binder does nothing.
			if(binder != null) {
				binder.openLink(p, context.getFragment());
			}
		}
	}
}
