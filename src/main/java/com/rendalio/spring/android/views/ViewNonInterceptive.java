/*
 * Accordion variant that overrides only isExpandable, answering false for every index; the
 * constructor just passes the context to Accordion.
 */
package com.rendalio.spring.android.views;

import android.content.Context;

public class ViewNonInterceptive extends Accordion {

    private static final String logTag = ViewNonInterceptive.class.getSimpleName();

    public ViewNonInterceptive(Context context) {
        super(context);
    }


    /**
     * Always false for this type of Accordion.
     */
    @Override
    protected final boolean isExpandable(int index) {
        return false;
    }
}
