package com.rendalio.spring.android;

import android.support.v4.widget.DrawerLayout;

/**
 * ActivityMain's drawer as the drawer rows see it: whether it is open, and closing it.
 */
public final class DrawerController {
    private final DrawerLayout drawerLayout;

    DrawerController(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isOpen();
    }

    public void closeDrawer() {
        drawerLayout.close();
    }
}
