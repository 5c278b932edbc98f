/*
 * Base for list screens. It inflates fragment_list_base and, once the activity exists, binds the
 * empty-state views and the optional swipe-refresh widget, then hands off to subclasses by calling
 * setupListView and then loadInitialData. Swipe refresh starts disabled, so a subclass must call
 * setSwipeEnabled(true) to allow it; g_ forwards to onPullToRefresh. When hasListHeader is true, a
 * blank spacer of action-bar height goes in as a list header. Scroll events pass through
 * BaseListScrollListener, which calls onScrolled.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.al;
import android.support.v4.widget.as;
import android.support.v4.widget.bb;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.share.UiUtils;

public abstract class BaseListFragment
        extends al implements bb {
    private static final String TAG = BaseListFragment.class.getSimpleName();
    private Handler handler;

    private ImageView emptyImage;
    private ProgressBar emptyProgress;
    private TextView emptyText;
    private as swipeRefresh;

    private AbsListView.OnScrollListener scrollListener = new BaseListScrollListener(this);

    protected abstract String getTypeName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is tracked only on first creation. A non-null saved state means the fragment
        // is being re-created, which would otherwise count the same screen twice.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().trackScreen(getTypeName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handler = null;
        emptyImage = (ImageView) getView().findViewById(R.id.emptyImage);
        emptyProgress = (ProgressBar) getView().findViewById(R.id.emptyProgress);
        emptyText = (TextView) getView().findViewById(R.id.emptyText);
        swipeRefresh = (as) getView().findViewById(R.id.swipe_refresh);
        // swipe_refresh is optional in the layout. Every use of swipeRefresh goes through a null
        // check, so layouts without it still work.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.spring_blue);
        }

        setSwipeEnabled(false);

        if (hasListHeader()) {
            int actionBar = UiUtils.getActionBarSize(getActivity());
            Space space = new Space(getActivity());
            // -1 is MATCH_PARENT. The spacer height equals the action-bar size, so the first real
            // row starts one action-bar height down.
            space.setLayoutParams(new AbsListView.LayoutParams(-1, actionBar));
            // The header is added before setupListView runs, so it is already in place when
            // subclasses set up the list.
            i_().addHeaderView(space);

            if (swipeRefresh != null) {
                int offset = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_offset);
                // swipeRefresh.a receives the action-bar size and that size plus
                // swipe_refresh_offset, e.g. 56 and 56 + offset.
                swipeRefresh.a(actionBar, actionBar + offset);
            }
        }

        i_().setOnScrollListener(scrollListener);

        // Order matters here: the list is configured by setupListView before loadInitialData
        // starts filling it.
        setupListView();
        loadInitialData();
    }

    @Override
    public void g_() {
        onPullToRefresh();
    }

    public void onPullToRefresh() {
    }

    protected abstract void setupListView();

    protected abstract void loadInitialData();

    protected final void setSwipeEnabled(boolean b) {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(b);
        }
    }

    protected final void setRefreshing(boolean b) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(b);
        }
    }

    /**
     * Makes fixed_footer visible and appends v. Repeated calls stack more views in the same
     * container.
     */
    protected final void addFixedFooter(View v) {
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.fixed_footer);
        layout.setVisibility(View.VISIBLE);
        layout.addView(v);
    }

    protected void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public boolean hasListHeader() {
        return false;
    }

    protected static void onScrollStateChange() {
    }

    /** The fragment's whole view, behind the list. */
    protected final View getContainerView() {
        return getView();
    }

    /** The spinner shown over the whole list while it loads. */
    protected final View getSpinnerView() {
        return getView().findViewById(R.id.fullScreenSpinner);
    }

    /**
     * Does nothing while getView() is null, e.g. before the view is created or after it is
     * destroyed.
     */
    public final void showFullScreenSpinner(boolean show) {
        if (getView() != null) {
            getView().findViewById(R.id.fullScreenSpinner).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract void prepareData();
}
