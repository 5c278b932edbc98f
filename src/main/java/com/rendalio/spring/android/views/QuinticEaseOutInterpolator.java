/*
 * Interpolator giving quintic ease-out motion.
 */
package com.rendalio.spring.android.views;

import android.view.animation.Interpolator;

/** Quintic ease-out: (input - 1)^5 + 1 */
final class QuinticEaseOutInterpolator implements Interpolator {

	@Override
	public final float getInterpolation(float input) {
		// e.g. input 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, so most of the motion happens
		// early.
		float quintic = input - 1f;
		float result = quintic * quintic * quintic * quintic * quintic;
		result = result + 1f;

		return result;
	}
}
