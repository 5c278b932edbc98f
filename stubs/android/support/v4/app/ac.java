// Stands in for the support library's FragmentPagerAdapter under its short name ac: each page is a fragment added
// through the given framework FragmentManager into the pager's view (by its id), detached when the page goes away.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class ac extends PagerAdapter {
    private final android.app.FragmentManager fragmentManager;
    private android.app.FragmentTransaction transaction;

    public ac(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page; a subclass overrides this or a(int). */
    public Fragment getItem(int position) {
        return a(position);
    }

    /** getItem */
    public Fragment a(int position) {
        return getItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
