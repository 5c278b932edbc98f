/*
 * Feeds ViewPager events into the tab layout and then forwards each one to
 * viewPagerPageChangeListener when that is set. While a page scrolls, the strip's indicator
 * follows the position and fraction, and the layout scrolls by the same fraction of the tab width.
 * On selection, the selected tab view is swapped. The last reported scroll state decides whether
 * onPageSelected snaps the indicator itself.
 */
package com.rendalio.spring.android.views;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TabPageChangeListener
    implements ViewPager.OnPageChangeListener
{
    private int scrollState;
    final SlidingTabLayout tabLayout;

    private TabPageChangeListener(SlidingTabLayout tabLayout)
    {
        this.tabLayout = tabLayout;
    }

    TabPageChangeListener(SlidingTabLayout tabLayout, byte unused)
    {
        this(tabLayout);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        int tabCount = this.tabLayout.tabStrip.getChildCount();
        // Out-of-range positions are dropped before reaching the strip, whose onDraw needs a valid
        // child at the selected position.
        if ((tabCount == 0) || (position < 0) || (position >= tabCount))
            return;
        this.tabLayout.tabStrip.onViewPagerPageChanged(position, positionOffset);
        View selectedTab = this.tabLayout.tabStrip.getChildAt(position);
        // Extra scroll is the covered share of the current tab: a 120 px tab at an offset of 0.5
        // gives 60 px.
        int extraOffset = selectedTab != null ? (int)(selectedTab.getWidth() * positionOffset) : 0;
        this.tabLayout.scrollToTab(position, extraOffset);
        if (this.tabLayout.viewPagerPageChangeListener != null)
            this.tabLayout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        this.scrollState = state;
        if (this.tabLayout.viewPagerPageChangeListener != null)
            this.tabLayout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(int position)
    {
        // Snaps only when the stored state is 0; since the field starts at 0, a selection made
        // before any state report also snaps.
        if (this.scrollState == 0)
        {
            this.tabLayout.tabStrip.onViewPagerPageChanged(position, 0.0F);
            this.tabLayout.scrollToTab(position, 0);
        }
        View selectedTab = this.tabLayout.tabStrip.getChildAt(position);
        // The previous tab is deselected before the new one is stored and selected; re-selecting
        // the same tab does nothing.
        if ((selectedTab != null) && (selectedTab != this.tabLayout.selectedTabView))
        {
            if (this.tabLayout.selectedTabView != null)
                this.tabLayout.setCurrentTabSelected(false);
            this.tabLayout.selectedTabView = selectedTab;
            this.tabLayout.setCurrentTabSelected(true);
        }
        if (this.tabLayout.viewPagerPageChangeListener != null)
            this.tabLayout.viewPagerPageChangeListener.onPageSelected(position);
    }
}
