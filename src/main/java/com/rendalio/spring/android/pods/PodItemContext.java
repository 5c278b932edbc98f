/*
 * Gives a binder its controller DataFragment, its host Fragment and the PodViewState options for
 * the row.
 */
package com.rendalio.spring.android.pods;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.DataFragment;

public interface PodItemContext {
    DataFragment getController();

    Fragment getFragment();

    PodViewState getOptions();
}
