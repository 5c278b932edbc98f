/*
 * Drawer toggle for ActivityMain, bound to its DrawerLayout and Toolbar. Each of its two overrides
 * runs the superclass handling first, then works on the FragmentDrawer found at R.id.left_drawer,
 * and skips that step when no such fragment exists.
 */
package com.rendalio.spring.android;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.f;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.fragments.FragmentDrawer;

final class MainDrawerToggle extends f {
    final ActivityMain activity;

    MainDrawerToggle(ActivityMain activityMain, Activity activity, DrawerLayout drawerLayout,
            Toolbar toolbar) {
        super(activity, drawerLayout, toolbar);

        this.activity = activityMain;
    }

    @Override
    public final void a(View drawerView) {
        super.a(drawerView);

        AnalyticsTracker.getInstance().trackEvent("drawer", "open", null);

        FragmentDrawer fragmentDrawer = (FragmentDrawer) activity.b.a(R.id.left_drawer);
        // Favorites load only when AppFlags reports enabled. The analytics event above is sent
        // either way.
        if (fragmentDrawer != null && AppFlags.getInstance().enabled) {
            fragmentDrawer.loadFavorites();
        }
    }

    @Override
    public final void b(View drawerView) {
        super.b(drawerView);

        // set the first item to be checked in the drawer
        FragmentDrawer fragmentDrawer = (FragmentDrawer) activity.b.a(R.id.left_drawer);
        // Scrolls the drawer list back to its first row; skipped when the fragment has no list
        // view yet.
        if (fragmentDrawer != null && fragmentDrawer.getListView() != null) {
            fragmentDrawer.getListView().setSelection(0);
        }
    }
}
