/*
 * Handles the keyboard's Done action on the search box. It hides the keyboard and, when the
 * results list shows, restores the pages or the swipe-refresh layout, the tab strip when there are
 * several pages, and the Done button with its footer. Unlike Cancel, it keeps the typed text. The
 * return value tells the editor whether the action was consumed.
 */
package com.rendalio.spring.android.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

final class SearchEditorActionListener3 implements TextView.OnEditorActionListener {

    final BrandFilterFragment fragment;

    SearchEditorActionListener3(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean rv = false;
        // Only actionId is checked; the key event is not read.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideKeyboard(fragment.searchBox);
            View _refreshLayout = fragment.getView().findViewById(R.id.swipe_refresh);
            if(fragment.resultsList.getVisibility() == View.VISIBLE) {
                if(fragment.hasCategories) {
                    fragment.viewPager.setVisibility(View.VISIBLE);
                    // The current page is saved before setAdapter and restored after it, so the
                    // same page shows after the reload.
                    int currentItem = fragment.viewPager.getCurrentItem();
                    fragment.viewPager.setAdapter(fragment.pagerAdapter);
                    fragment.viewPager.setCurrentItem(currentItem);
                    // Clearing focus lets a later tap on the box fire the focus listener again.
                    if(fragment.getActivity() != null && fragment.getActivity().getCurrentFocus() != null) {
                        fragment.getActivity().getCurrentFocus().clearFocus();
                    }
                    if(fragment.hasTabs) {
                        fragment.tabLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    _refreshLayout.setVisibility(View.VISIBLE);
                    _refreshLayout.requestFocus();
                }
                fragment.resultsList.setVisibility(View.GONE);
                fragment.cancelButton.setVisibility(View.GONE);
                // The footer gets back the button's height so the last row can scroll above the
                // button.
                if(fragment.showDoneButton) {
                    fragment.doneButton.setVisibility(View.VISIBLE);
                    fragment.footerSpace.getLayoutParams().height = fragment.doneButtonHeight;
                }
            }
            // Done is consumed even when the results list was already hidden; other actions return
            // false and get the editor's default handling.
            rv = true;
        }
        return rv;
    }
}
