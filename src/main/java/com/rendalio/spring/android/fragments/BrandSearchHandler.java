/*
 * Turns a delayed message into a reload of the first page of a PodListFragment, ignoring the
 * message contents. The weak reference lets the fragment be garbage-collected while a message is
 * queued, and a collected fragment turns the message into a no-op.
 */
package com.rendalio.spring.android.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BrandSearchHandler extends Handler {
    private final WeakReference<PodListFragment> fragmentRef;

    public BrandSearchHandler(PodListFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        PodListFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.reloadFirstPage();
        }
    }
}
