package com.rendalio.spring.android.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs above a ViewPager, one title per page. The strip (SlidingTabStrip) draws
 * the indicator; TabClickListener moves the pager to a tapped tab and TabPageChangeListener keeps
 * the strip in step with the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    View selectedTabView;
    private final int titleOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public final void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /** The listener that hears the pager's events after the tabs have followed them. */
    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public final void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        selectedTabView = null;
        viewPager = pager;
        if (pager != null) {
            pager.setOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        View.OnClickListener tabClickListener = new TabClickListener(this, (byte) 0);
        ColorStateList titleColors = tabStrip.customTabColorizer != null
                ? tabStrip.customTabColorizer.getTitleColors() : null;
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setAllCaps(true);
            tab.setPadding(padding, 0, padding, 0);
            if (titleColors != null) {
                tab.setTextColor(titleColors);
            }
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setOnClickListener(tabClickListener);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        int current = viewPager.getCurrentItem();
        tabStrip.onViewPagerPageChanged(current, 0f);
        selectedTabView = tabStrip.getChildAt(current);
        if (selectedTabView != null) {
            setCurrentTabSelected(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /** Scrolls so the tab at position (moved on by offset pixels) sits titleOffset from the left. */
    final void scrollToTab(int position, int offset) {
        int tabCount = tabStrip.getChildCount();
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            int target = tab.getLeft() + offset;
            if (position > 0 || offset > 0) {
                target -= titleOffset;
            }
            scrollTo(target, 0);
        }
    }

    /** Marks the selected tab's view, so its title takes the selected colour. */
    final void setCurrentTabSelected(boolean selected) {
        if (selectedTabView != null) {
            selectedTabView.setSelected(selected);
        }
    }
}
