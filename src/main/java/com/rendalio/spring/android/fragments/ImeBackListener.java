/*
 * On keyboard back with an empty search box, hides the cancel button and moves focus to the box's
 * parent. If the box has text, the cancel button stays.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.views.VoidCallback;

final class ImeBackListener implements VoidCallback {
  final BrowseRefineBrandsFragment fragment;

  ImeBackListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call() {
    if (fragment.searchBox.getText().length() == 0) {
      fragment.cancelButton.setVisibility(View.GONE);
      fragment.getView().findViewById(R.id.search_box_parent).requestFocus();
    }
  }
}
