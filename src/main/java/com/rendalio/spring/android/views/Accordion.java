/*
 * Builds a vertical accordion: header views are stacked by absolute Y inside an inflated
 * container, and opening one hides the rest and shows a fragment in contentContainer below it.
 * addHeader and addHeaders measure and restack every header. addSection queues inserted or
 * replacement headers, which layoutPending applies only while no animation runs. expand and toggle
 * set animating, record expandedIndex and ask the FragmentProvider for that index's fragment, then
 * hand the rest to runnables posted on handler or run at an animation's end. ExpandRunnable or
 * toggleSelectedHeaderView clears the flag again. Subclasses choose which headers can expand and
 * get hooks around each change.
 */
package com.rendalio.spring.android.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.animation.ListOffsetAnimation;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.share.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Accordion extends LinearLayout
{
    static final String TAG = Accordion.class.getSimpleName();
    /**
     * Duration in milliseconds for header offset and header height animations.
     */
    static final Long DURATION_SHORT = Long.valueOf(200L);
    /**
     * Duration in milliseconds for the content container's alpha fades.
     */
    static final Long DURATION_LONG = Long.valueOf(300L);
    /**
     * Guard for the whole expand or collapse sequence: while true, expand, toggle and
     * layoutPending return at once without queuing anything.
     */
    boolean animating;
    /**
     * Set by ExpandRunnable; layoutPending starts its insert offset animation only while this is
     * false.
     */
    public boolean animateChanges;
    /**
     * Must be set before expand or toggle opens a header, because both call getFragment on it
     * without a null check.
     */
    private FragmentProvider listener;
    Handler handler;
    /**
     * Sum of the header heights, with GONE headers counted as 0; recomputed by recalculateHeights
     * and grown by each inserted header.
     */
    int totalHeight;
    /**
     * Inflated root that holds the headers as children; contentContainer is looked up inside it.
     */
    ViewGroup headerContainer;
    ViewGroup contentContainer;
    /**
     * Headers in display order, kept index-aligned with headerHeights; indices shift when
     * layoutPending inserts a header.
     */
    List<View> headerViews;
    /**
     * Queue of pending header inserts (int tag) and replacements (String tag); an entry is removed
     * only once it has been applied.
     */
    public List<ViewTag> sections;
    List<Integer> headerHeights;
    /**
     * Index of the open header, or -1 when none is open; toggle treats -1 as the cue to expand.
     */
    int expandedIndex;

    public Accordion(Context context)
    {
        super(context);
        init();
    }

    public Accordion(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public Accordion(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared setup for every constructor.
     */
    private void init()
    {
        setOrientation(LinearLayout.VERTICAL);
        this.handler = new Handler();
        this.headerViews = new ArrayList<View>();
        this.headerHeights = new ArrayList<Integer>();
        this.sections = new ArrayList<ViewTag>();
        // Inflated without attaching so that the explicit addView places it as this layout's only
        // direct child.
        this.headerContainer = ((ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.view_accordion, this, false));
        addView(this.headerContainer);
        this.contentContainer = ((ViewGroup)this.headerContainer.findViewById(R.id.containerFragment));
        this.contentContainer.setTag("frag_container");
        this.headerViews = new ArrayList<View>();
        this.expandedIndex = -1;
    }

    /**
     * Appends the header, then re-measures and restacks every header, not only the new one.
     */
    public final void addHeader(View view)
    {
        this.headerContainer.addView(view);
        this.headerViews.add(view);
        recalculateHeights();
    }

    /**
     * Re-measures once after the whole batch rather than once per view.
     */
    public final void addHeaders(List<View> views)
    {
        for (int i = 0; i < views.size(); i++)
        {
            this.headerContainer.addView(views.get(i));
            this.headerViews.add(views.get(i));
        }
        recalculateHeights();
    }

    /**
     * With a String tag this queues a replacement for the header carrying that tag; it is applied
     * at once unless animating, otherwise when ExpandRunnable calls layoutPending.
     */
    public final void addSection(View view, String tag)
    {
        this.sections.add(new ViewTag(view, tag));
        layoutPending();
    }

    // Applies queued header inserts and replacements unless an animation is running.
    public final void layoutPending()
    {
        if (this.animating)
            return;
        // An explicit iterator lets applied entries be removed while looping.
        Iterator<ViewTag> iterator = this.sections.iterator();
        while (iterator.hasNext())
        {
            ViewTag viewTag = iterator.next();
            boolean applied;
            if (viewTag.type == ViewTag.TYPE_INT)
            {
                View view = viewTag.view;
                int index = viewTag.intTag;
                if (this.animating)
                {
                    applied = false;
                }
                else
                {
                    // Keeps expandedIndex on the same header when the insert lands at or before
                    // it: open index 2 with an insert at 1 becomes 3.
                    if (index <= this.expandedIndex)
                        this.expandedIndex = (1 + this.expandedIndex);
                    int viewHeight = UiUtils.measureWithExactWidth(view)[1];
                    // The old slot's Y and container height are read before inserting, so the
                    // offset animation starts from the old layout; index must already exist in
                    // headerViews.
                    float y = this.headerViews.get(index).getY();
                    int containerHeight = this.headerContainer.getHeight();
                    this.totalHeight = (viewHeight + this.totalHeight);
                    this.headerViews.add(index, view);
                    this.headerHeights.add(index, Integer.valueOf(viewHeight));
                    this.headerContainer.addView(view, index);
                    if (!this.animateChanges)
                    {
                        ListOffsetAnimation offsetAnimation = new ListOffsetAnimation(this.headerContainer, containerHeight, this.totalHeight, index, y, this.headerViews, this.headerHeights);
                        offsetAnimation.setDuration(DURATION_SHORT.longValue());
                        this.headerContainer.startAnimation(offsetAnimation);
                    }
                    applied = true;
                }
            }
            else
            {
                View view = viewTag.view;
                String tag = viewTag.stringTag;
                if (this.animating)
                {
                    applied = false;
                }
                else
                {
                    // The tag must match both a header and a container child; a -1 from either
                    // would make the following get or removeViewAt throw.
                    int headerIndex = indexOfTag(tag);
                    int childIndex = indexOfChildTag(tag);
                    int headerHeight = this.headerHeights.get(headerIndex).intValue();
                    int[] measured = UiUtils.measureWithExactWidth(view);
                    // A shorter replacement is padded up to the old header height: for 100 and 61
                    // the gap is 39, so 19 goes to top padding and 20 to the top margin of its
                    // R.id.divider child.
                    if (measured[1] < headerHeight)
                    {
                        int paddingTop = (headerHeight - measured[1]) / 2;
                        int paddingBottom = headerHeight - measured[1] - paddingTop;
                        view.setPadding(view.getPaddingLeft(), paddingTop + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                        ((ViewGroup.MarginLayoutParams)view.findViewById(R.id.divider).getLayoutParams()).setMargins(0, paddingBottom, 0, 0);
                    }
                    // Copying Y and visibility puts the replacement in the old slot and keeps it
                    // hidden if the old header was GONE during an expansion.
                    view.setY(this.headerViews.get(headerIndex).getY());
                    view.setVisibility(this.headerViews.get(headerIndex).getVisibility());
                    // headerHeights is not updated, so the old height stays on record for this
                    // slot.
                    this.headerViews.set(headerIndex, view);
                    this.headerContainer.removeViewAt(childIndex);
                    this.headerContainer.addView(view, childIndex);
                    applied = true;
                }
            }
            if (!applied)
                return;
            iterator.remove();
        }
    }

    /**
     * Measures each header and sums them, then sizes the container and stacks headers at running
     * Y: heights 40, 0 (GONE), 60 give Y 0, 40, 40 and total 100.
     */
    private void recalculateHeights()
    {
        this.totalHeight = 0;
        this.headerHeights.clear();
        for (int i = 0; i < this.headerViews.size(); i++)
        {
            View view = this.headerViews.get(i);
            int viewHeight;
            if (view.getVisibility() == View.GONE)
                viewHeight = 0;
            else
                viewHeight = UiUtils.measureWithExactWidth(view)[1];
            this.headerHeights.add(Integer.valueOf(viewHeight));
            this.totalHeight = (viewHeight + this.totalHeight);
        }
        // With a total of 0 (no headers, or all GONE) the container height and header positions
        // are left as they were.
        if (this.totalHeight != 0)
        {
            this.headerContainer.getLayoutParams().height = this.totalHeight;
            int y = 0;
            for (int i = 0; i < this.headerViews.size(); i++)
            {
                this.headerViews.get(i).setY(y);
                y += this.headerHeights.get(i).intValue();
            }
        }
    }

    /**
     * getContext() must be an instance of the cast type, or the cast throws ClassCastException;
     * getVisibleFragment has the same requirement.
     */
    private void showFragment(Fragment fragment)
    {
        FragmentTransaction transaction = ((android.support.v7.a.e)getContext()).b.a();
        transaction.b(R.id.containerFragment, fragment);
        transaction.b();
    }

    public Fragment getVisibleFragment()
    {
        return ((android.support.v7.a.e)getContext()).b.a(R.id.containerFragment);
    }

    public void setAccordionListener(FragmentProvider listener)
    {
        this.listener = listener;
    }

    /**
     * Opens a header directly, without the measure step toggle uses: it hides the others, shows
     * the fragment and posts ExpandRunnable, which pins header and content at the top. It does not
     * check isExpandable or whether another header is already open.
     */
    public final void expand(int index)
    {
        if (this.animating)
            return;
        this.animating = true;
        this.expandedIndex = index;
        onHeaderExpanding(this.headerViews.get(this.expandedIndex));
        int headerHeight = this.headerHeights.get(this.expandedIndex).intValue();
        for (int i = 0; i < this.headerViews.size(); i++)
        {
            if (i != this.expandedIndex)
                this.headerViews.get(i).setVisibility(View.GONE);
        }
        Fragment fragment = this.listener.getFragment(this.expandedIndex);
        if (fragment instanceof ViewProvider)
        {
            ViewProvider viewProvider = (ViewProvider)fragment;
            if (viewProvider.getCurrentView() != null)
            {
                IntPair intPair = viewProvider.getCurrentView();
                // When the ViewProvider's pair has first equal to 0, its second gets the space
                // below the header: totalHeight 500 and header height 100 give 400.
                if (intPair.first == 0)
                    intPair.second = (this.totalHeight - headerHeight);
            }
        }
        showFragment(fragment);
        ExpandRunnable expandRunnable = new ExpandRunnable(this, index, headerHeight);
        // Posted rather than run inline, so the layout work happens on a later pass of the
        // handler's looper, after this call returns.
        this.handler.post(expandRunnable);
    }

    /**
     * While a header is open this toggles that same header, which takes toggle's collapse branch;
     * it does nothing when none is open.
     */
    public final void refresh()
    {
        if (this.expandedIndex >= 0)
            toggle(this.headerViews.get(this.expandedIndex));
    }

    /**
     * view must be one of the headers: otherwise isExpandable receives -1, and if it accepts that
     * index, the get that follows throws.
     */
    public final void toggle(View view)
    {
        if (this.animating)
        {
            return;
        }
        int index = indexOfHeader(view);
        if (!isExpandable(index))
        {
            return;
        }
        this.animating = true;
        // Expanding depends only on whether a header is open, so tapping any header while one is
        // open collapses.
        boolean expanding = this.expandedIndex == -1;
        // Uses the header's laid-out height rather than the value stored in headerHeights.
        int headerHeight = this.headerViews.get(index).getHeight();
        if (expanding)
        {
            this.expandedIndex = index;
            onHeaderExpanding(view);
            Fragment fragment = this.listener.getFragment(index);
            if (fragment instanceof ViewProvider)
            {
                ViewProvider viewProvider = (ViewProvider)fragment;
                if (viewProvider.getCurrentView() != null)
                {
                    IntPair intPair = viewProvider.getCurrentView();
                    if (intPair.first == 0)
                        intPair.second = (this.totalHeight - headerHeight);
                }
            }
            showFragment(fragment);
            MeasureRunnable measureRunnable = new MeasureRunnable(this, headerHeight);
            // Chain continues as MeasureRunnable, then ExpandAnimationListener at the end of the
            // header animation, then EndActionRunnable after the content fade-in.
            this.handler.postDelayed(measureRunnable, 50L);
        }
        else
        {
            this.expandedIndex = -1;
            onHeaderCollapsing(view);
            // The container is frozen at its current pixel height and the content moved just below
            // the header before the fade-out; HeaderAnimationRunnable then receives the header
            // index.
            int containerHeight = this.headerContainer.getHeight();
            this.headerContainer.getLayoutParams().height = containerHeight;
            this.contentContainer.setPadding(0, 0, 0, 0);
            this.contentContainer.setY(headerHeight);
            this.contentContainer.animate().alpha(0.0F).setDuration(DURATION_LONG.longValue()).withEndAction(new HeaderAnimationRunnable(this, index));
        }
    }

    /**
     * Matches by identity, not equals; returns -1 for a view that is not a header.
     */
    private int indexOfHeader(View view)
    {
        for (int i = 0; i < this.headerViews.size(); i++)
        {
            if (this.headerViews.get(i) == view)
                return i;
        }
        return -1;
    }

    /**
     * Gate for toggle; it can receive -1 when the view is not a header.
     */
    protected abstract boolean isExpandable(int index);

    /**
     * Ends a toggle's animation: toggles are taken again (as ExpandRunnable does for expand), and
     * the expanded header is marked selected, every other header not; after a collapse
     * (expandedIndex -1) none is selected.
     */
    final void toggleSelectedHeaderView()
    {
        this.animating = false;
        for (int i = 0; i < this.headerViews.size(); i++)
            this.headerViews.get(i).setSelected(i == this.expandedIndex);
    }

    /**
     * Index positions move when layoutPending inserts a header before them.
     */
    public final View getHeader(int index)
    {
        return this.headerViews.get(index);
    }

    protected int getHeaderViewCount()
    {
        return this.headerViews.size();
    }

    protected FragmentProvider getAccordionListener()
    {
        return this.listener;
    }

    protected void onHeaderExpanding(View view)
    {
    }

    protected void onHeaderCollapsing(View view)
    {
    }

    protected void onExpandFinished()
    {
    }

    protected void onCollapseFinished()
    {
    }

    /**
     * Returns the first header whose tag is an equal String, skipping non-String tags; a null
     * argument throws as soon as it is compared with a String tag.
     */
    public final int indexOfTag(String tag)
    {
        for (int i = 0; ; i++)
        {
            if (i >= this.headerViews.size())
                return -1;
            View view = this.headerViews.get(i);
            if (((view.getTag() instanceof String)) && (tag.equals((String)view.getTag())))
                return i;
        }
    }

    /**
     * Same search over the container's children, whose indices need not match those in
     * headerViews.
     */
    private int indexOfChildTag(String tag)
    {
        for (int i = 0; ; i++)
        {
            if (i >= this.headerContainer.getChildCount())
                return -1;
            View child = this.headerContainer.getChildAt(i);
            if (((child.getTag() instanceof String)) && (tag.equals((String)child.getTag())))
                return i;
        }
    }
}
