package com.rendalio.spring.android.views;

import android.support.v4.app.Fragment;

/**
 * Supplies one fragment per index. Range checking is left to implementations.
 */
public interface FragmentProvider {

    /**
     * @param index index of fragment to return.
     *
     * @return fragment at that index.
     */
    Fragment getFragment(int index);
}
