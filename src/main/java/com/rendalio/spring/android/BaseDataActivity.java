/*
 * Base activity that wraps its base context and starts AppsFlyer tracking on creation. It also
 * reuses the DataFragment registered under DataFragment.TAG, or adds a new one, and exposes it
 * through dataFragment.
 */
package com.rendalio.spring.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.a.e;

import b.a.a.a.c;

import com.rendalio.spring.android.cache.AppsFlyerTracker;

public abstract class BaseDataActivity extends e {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new c(newBase));
    }

    public DataFragment dataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppsFlyerTracker.getInstance().startTracking(this);

        android.support.v4.app.u fragmentManager = b;
        dataFragment = (DataFragment) fragmentManager.a(DataFragment.TAG);

        // DataFragment retains itself, so after recreation the lookup finds the old instance with
        // its stored values. A new one is added only when none exists.
        if (dataFragment == null) {
            dataFragment = new DataFragment();

            fragmentManager.a().a(dataFragment, DataFragment.TAG).b();
        }
    }
}
