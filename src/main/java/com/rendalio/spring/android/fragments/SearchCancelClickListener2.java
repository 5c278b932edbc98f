/*
 * Handles the Cancel button beside the search box. If the results list shows, it restores the
 * screen as it was before the search: the pager, with tabs when there are several pages, or else
 * the swipe-refresh layout, plus the Done button and its footer when enabled. In every case it
 * then empties the box. The restore steps match the Done branch of SearchEditorActionListener3.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

final class SearchCancelClickListener2 implements View.OnClickListener {

    final BrandFilterFragment fragment;

    SearchCancelClickListener2(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiUtils.hideKeyboard(fragment.searchBox);
        View _refreshLayout = fragment.getView().findViewById(R.id.swipe_refresh);
        if(fragment.resultsList.getVisibility() == View.VISIBLE) {
            if(fragment.hasCategories) {
                fragment.viewPager.setVisibility(View.VISIBLE);
                // The current page is saved before setAdapter and restored after it, so the same
                // page shows once the pager reloads its pages.
                int currentItem = fragment.viewPager.getCurrentItem();
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                fragment.viewPager.setCurrentItem(currentItem);
                // Taking focus off the search box means the next tap on it fires the focus
                // listener again and re-enters search mode.
                if(fragment.getActivity() != null && fragment.getActivity().getCurrentFocus() != null) {
                    fragment.getActivity().getCurrentFocus().clearFocus();
                }
                if(fragment.hasTabs) {
                    fragment.tabLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                _refreshLayout.setVisibility(View.VISIBLE);
                // Asks for focus on this layout, away from the search box.
                _refreshLayout.requestFocus();
            }
            fragment.resultsList.setVisibility(View.GONE);
            fragment.cancelButton.setVisibility(View.GONE);
            if(fragment.showDoneButton) {
                fragment.doneButton.setVisibility(View.VISIBLE);
                fragment.footerSpace.getLayoutParams().height = fragment.doneButtonHeight;
            }
        }
        // Runs after the results list is hidden, so the delayed check that the text watcher queues
        // for this change finds the list gone and sends no request.
        fragment.searchBox.setText("");
    }
}
