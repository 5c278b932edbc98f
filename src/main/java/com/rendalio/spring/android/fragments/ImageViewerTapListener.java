/*
 * Closes the viewer when a tap lands above or below the centred square, but only while the tapped
 * image is at its minimum zoom. It uses the same close steps as the other viewer listeners.
 */
package com.rendalio.spring.android.fragments;

import android.os.Build;
import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;

import photo.zoom.image.view.AsyncImageView;
import photo.zoom.image.view.OnViewTapListener;

final class ImageViewerTapListener implements OnViewTapListener {
	final ImageViewPagerFragment viewer;

	ImageViewerTapListener(ImageViewPagerFragment viewer) {
		this.viewer = viewer;
	}

	public final void onViewTap(View view, float y) {
		if(view != null && view instanceof AsyncImageView) {
			AsyncImageView image = (AsyncImageView)view;
			// A zoomed-in image ignores these taps, so taps made while zoomed never close the
			// viewer.
			if(image.getScale() == image.getMinimumScale()) {
				// taps above or below the vertically centered square area close the viewer
				int width = ScreenHelper.getInstance().widthPixels;
				// Example: a 1080 by 1920 screen gives margin 420 and limit 1500, so a tap with y
				// below 420 or above 1500 closes the viewer.
				int margin = (ScreenHelper.getInstance().heightPixels - width) / 2;
				int limit = width + margin;
				if(y < (float)margin || y > (float)limit) {
					if(Build.VERSION.SDK_INT >= 21) {
						android.support.v4.app.a_2.a(this.viewer.getActivity());
					} else {
						this.viewer.getActivity().finish();
						this.viewer.getActivity().overridePendingTransition(0, R.anim.abc_fade_out);
					}
				}
			}
		}

	}
}
