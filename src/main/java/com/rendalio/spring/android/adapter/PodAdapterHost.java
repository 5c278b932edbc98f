/*
 * Gives pod binders access to the owning adapter's fragment, controller and selection state. Each
 * getter reads the adapter's field at call time, so a field that is reassigned later shows
 * through.
 */
package com.rendalio.spring.android.adapter;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.pods.PodItemContext;
import com.rendalio.spring.android.pods.PodViewState;

final class PodAdapterHost implements PodItemContext {
    final PodAdapter adapter;
    
    PodAdapterHost(PodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Fragment getFragment() {
        return adapter.fragment;
    }

    @Override
    public final DataFragment getController() {
        return adapter.controller;
    }

    @Override
    public final PodViewState getOptions() {
        return adapter.selection;
    }
}
