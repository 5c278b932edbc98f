/*
 * Click listener for the tabs: it finds the clicked view among the strip's children and moves the
 * ViewPager to that child's index. A view that is not a child is ignored.
 */
package com.rendalio.spring.android.views;

import android.view.View;

final class TabClickListener
    implements View.OnClickListener
{
    final SlidingTabLayout tabLayout;

    private TabClickListener(SlidingTabLayout tabLayout)
    {
        this.tabLayout = tabLayout;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    TabClickListener(SlidingTabLayout tabLayout, byte unused)
    {
        this(tabLayout);
    }

    @Override
    public final void onClick(View view)
    {
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++)
        {
            if (view == this.tabLayout.tabStrip.getChildAt(i))
            {
                this.tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
