/*
 * Routes a pod list row click to the binder registered for the clicked pod's type. Rows that are
 * not Pod objects, such as a footer, and types with no registered binder are ignored.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.cache.PodRegistry;
import com.rendalio.spring.android.pods.PodItemBinder;
import com.spring.model.Pod;

final class PodItemClickListener implements AdapterView.OnItemClickListener {
	final PodListFragment fragment;

	PodItemClickListener(final PodListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		final Object obj = parent.getItemAtPosition(position);
		// getItemAtPosition can return a non-Pod item for header or footer rows, which this check
		// skips.
		if (obj instanceof Pod) {
			final PodListFragment activity = fragment;
			final Pod pod = (Pod) obj;
			final PodRegistry registry = PodRegistry.getInstance();

			// The lookup is by pod type string; a type missing from PodRegistry yields null and
			// the click does nothing.
			final PodItemBinder binder = registry.getPod(pod.getType());
			if (binder != null) {
				binder.bindFragment(pod, activity);
			}
		}

	}
}
