/*
 * Holds one nav-bar menu entry: the icon resource, the title and the link to open.
 */
package com.rendalio.spring.android.fragments;

import com.spring.model.Link;

final class MenuAction {
    public int iconResId;
    public String title;
    public Link link;

    MenuAction() {
        super();
    }
}
