/*
 * Receives the image view's vertical close gesture and shuts the viewer. On API 21 and later it
 * calls a_2.a; below that it finishes the activity with a fade-out and no enter animation.
 */
package com.rendalio.spring.android.fragments;

import android.os.Build;

import com.rendalio.spring.android.R;

import photo.zoom.image.view.OnVerticalScrollListener;

final class ImageViewerVerticalScrollListener implements OnVerticalScrollListener {
	final ImageViewPagerFragment viewer;

	ImageViewerVerticalScrollListener(ImageViewPagerFragment viewer) {
		this.viewer = viewer;
	}

	public final void onClose() {
		if (Build.VERSION.SDK_INT >= 21) {
			android.support.v4.app.a_2.a(this.viewer.getActivity());
		} else {
			this.viewer.getActivity().finish();
			this.viewer.getActivity().overridePendingTransition(0, R.anim.abc_fade_out);
		}

	}
}
