/*
 * Runnable that refreshes ActivityMain for the given class: it restores the action bar, sets the
 * tab title, updates the drawer selection and shows the toolbar again if it was hidden.
 */
package com.rendalio.spring.android;

import com.rendalio.spring.android.fragments.FragmentDrawer;

final class ActivityTitleUpdater implements Runnable {
    final Class activityClass;
    final ActivityMain activity;

    ActivityTitleUpdater(ActivityMain activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    @Override
    public final void run() {
        ActivityMain.restoreActionBar(activity);

        activity.setTitle(ActivityMain.findTabTitle(activityClass));

        FragmentDrawer fragmentDrawer = (FragmentDrawer) activity.b.
                a(R.id.left_drawer);

        if (fragmentDrawer != null) {
            fragmentDrawer.updateSelection();
        }

        // State 2 is the value ToolbarHideListener sets after the toolbar has slid away and gone
        // GONE.
        if (activity.animationState == 2) {
            activity.showToolbar();
        }

        activity.animationState = 0;
    }
}
