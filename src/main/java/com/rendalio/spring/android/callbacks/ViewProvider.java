/*
 * Contract for anything that can report its current view as an IntPair.
 */
package com.rendalio.spring.android.callbacks;

import com.rendalio.spring.android.views.IntPair;

public interface ViewProvider {

    IntPair getCurrentView();

}
