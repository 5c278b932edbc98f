// Stands in for the support library's android.support.v4.app.FragmentManager (short names u, v): a wrapper over
// the framework android.app.FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public ad a() {
        return new ad(manager.beginTransaction());
    }

    /** findFragmentById */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** findFragmentByTag */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** getFragments: the added fragments that are support Fragments (dialogs of l are framework DialogFragments). */
    public List<Fragment> c() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment instanceof Fragment) {
                fragments.add((Fragment) fragment);
            }
        }
        return fragments;
    }
}
