/*
 * An Accordion whose sections can never be expanded, since isExpandable answers false for every
 * item position.
 */
package com.rendalio.spring.android;

import android.content.Context;

import com.rendalio.spring.android.views.Accordion;

final class NoSwipeView extends Accordion {

    public NoSwipeView(Context context) {
        super(context);
    }

    @Override
    protected final boolean isExpandable(int itemPosition) {
        return false;
    }
}
