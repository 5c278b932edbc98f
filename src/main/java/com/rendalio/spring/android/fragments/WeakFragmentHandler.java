package com.rendalio.spring.android.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment through a weak reference so a pending message does not keep it alive.
 */
final class WeakFragmentHandler extends Handler {
    private final WeakReference<BrandFilterFragment> activityRef;

    public WeakFragmentHandler(BrandFilterFragment activity) {
        activityRef = new WeakReference<BrandFilterFragment>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        BrandFilterFragment activity = activityRef.get();
        // Skips the update once the fragment has been collected or is no longer attached to an
        // activity.
        if (activity != null && activity.getActivity() != null) {
            BrandFilterFragment.updatePagesAfterSort(activity);
        }
    }
}
