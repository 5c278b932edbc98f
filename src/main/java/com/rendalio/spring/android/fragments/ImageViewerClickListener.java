/*
 * Closes the viewer when its parent view is clicked. On API 21 and later this goes through
 * android.support.v4.app.a_2.a with the activity. Below that, the activity is finished with no
 * enter animation and an abc_fade_out exit.
 */
package com.rendalio.spring.android.fragments;

import android.os.Build;
import android.view.View;

import com.rendalio.spring.android.R;

final class ImageViewerClickListener implements View.OnClickListener {
	final ImageViewPagerFragment viewer;

	ImageViewerClickListener(ImageViewPagerFragment viewer) {
		this.viewer = viewer;
	}

	public final void onClick(View view) {
		if (Build.VERSION.SDK_INT >= 21) {
			android.support.v4.app.a_2.a(this.viewer.getActivity());
		} else {
			this.viewer.getActivity().finish();
			this.viewer.getActivity().overridePendingTransition(0, R.anim.abc_fade_out);
		}

	}
}
