package com.rendalio.spring.android.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.UiUtils;

/**
 * Keyboard Done action: moves focus off the box and hides both keyboard and cancel button.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final BrowseRefineBrandsFragment fragment;

  SearchEditorActionListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
    boolean consumed = false;
    // Other actions return false and are left to default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // No search is started here. A scheduled debounced search still runs.
      fragment.getView().findViewById(R.id.search_box_parent).requestFocus();
      UiUtils.hideKeyboard(fragment.searchBox);
      fragment.cancelButton.setVisibility(View.GONE);
      consumed = true;
    }
    return consumed;
  }
}
