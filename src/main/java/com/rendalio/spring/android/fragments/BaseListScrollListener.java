/*
 * Hides and shows the hosting ToolbarActivity's toolbar as the list scrolls, but only for
 * fragments whose hasListHeader is true. It compares the first visible position with
 * activity.savedState, the last position seen, and stores the new position on every change. When
 * the position stays at 0, the pixel offset of the top row, measured against toolbarHeight,
 * decides instead. Every scroll callback is first forwarded to fragment.onScrolled, whatever the
 * header setting.
 */
package com.rendalio.spring.android.fragments;

import android.widget.AbsListView;

import com.rendalio.spring.android.ToolbarActivity;

final class BaseListScrollListener implements AbsListView.OnScrollListener {
    final BaseListFragment fragment;

    BaseListScrollListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        BaseListFragment.onScrollStateChange();
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (this.fragment.hasListHeader()) {
            ToolbarActivity activity = this.fragment.getActivity() instanceof ToolbarActivity ? (ToolbarActivity) this.fragment.getActivity() : null;
            if (activity != null) {
                activity = this.fragment.getActivity() instanceof ToolbarActivity ? (ToolbarActivity) this.fragment.getActivity() : null;
                // A toolbar and at least one laid-out child are required, since getChildAt(0) is
                // read further down.
                if (activity.toolbar != null && view.getChildCount() > 0) {
                    boolean matched;
                    if (firstVisibleItem == activity.savedState) {
                        matched = true;
                    } else {
                        matched = false;
                    }

                    if (!matched) {
                        boolean scrolledUp;
                        if (firstVisibleItem < activity.savedState) {
                            scrolledUp = true;
                        } else {
                            scrolledUp = false;
                        }

                        boolean scrolledDown;
                        if (firstVisibleItem > activity.savedState) {
                            scrolledDown = true;
                        } else {
                            scrolledDown = false;
                        }

                        // Stored before acting, so the next callback compares against this
                        // position.
                        activity.savedState = firstVisibleItem;
                        if (scrolledUp) {
                            // The first visible position fell, i.e. earlier rows came back into
                            // view. In state 2 the toolbar, and the shadow view when
                            // hasPreLollipopShadow is true, run shadowSlideDownAnim.
                            if (activity.animationState == 2) {
                                if (activity.toolbar != null) {
                                    activity.toolbar.startAnimation(activity.shadowSlideDownAnim);
                                }

                                if (activity.hasPreLollipopShadow()) {
                                    activity.shadowView.startAnimation(activity.shadowSlideDownAnim);
                                }
                            }
                        } else if (scrolledDown && (activity.animationState == 0 || activity.animationState == 1)) {
                            activity.hideToolbar();
                        }
                    } else if (firstVisibleItem == 0) {
                        int top = view.getChildAt(0).getTop();
                        boolean atTop;
                        if (top == view.getPaddingTop()) {
                            atTop = true;
                        } else {
                            atTop = false;
                        }

                        if (activity.animationState == 0 && !atTop) {
                            if (top >= -activity.toolbarHeight) {
                                matched = false;
                            } else {
                                matched = true;
                            }

                            if (matched) {
                                activity.hideToolbar();
                            }
                        } else if (activity.animationState == 2) {
                            if (top >= activity.toolbarHeight) {
                                matched = false;
                            } else {
                                matched = true;
                            }

                            if (matched) {
                                activity.showToolbar();
                            }
                        } else if (activity.animationState == 1 && atTop) {
                            // State 1 returns to 0 only once the first row sits exactly at the
                            // list's top padding.
                            activity.animationState = 0;
                        }
                    }

                }
            }
        }
    }
}
