// Stands in for the support library's android.support.v4.view.PagerAdapter: makes the pages of a ViewPager.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** The number of pages; a subclass overrides this or c(). */
    public int getCount() {
        return c();
    }

    /** getCount */
    public int c() {
        return getCount();
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Called after the pages of one update were made or destroyed. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The title of a page; a subclass overrides this or b(int). */
    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    /** getPageTitle */
    public CharSequence b(int position) {
        return null;
    }
}
