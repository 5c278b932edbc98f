/*
 * Callbacks asking an accordion to open or close, on top of FragmentProvider.
 */
package com.rendalio.spring.android.views;

public interface AccordionListener extends FragmentProvider {
    void onOpenRequested();

    void onCloseRequested();
}
