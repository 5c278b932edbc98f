/*
 * Cancels the brand search: focus moves to the search box's parent, the cancel button hides and
 * the keyboard closes. If the box had text, it is emptied, the pending debounced search is
 * dropped, the stored results for this search are removed and the list is reset. An empty search
 * is then requested.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.pods.PodListHelper;
import com.rendalio.spring.android.share.UiUtils;

final class ClearSearchClickListener implements View.OnClickListener {
  final BrowseRefineBrandsFragment fragment;

  ClearSearchClickListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.getView().findViewById(R.id.search_box_parent).requestFocus();
    fragment.cancelButton.setVisibility(View.GONE);
    UiUtils.hideKeyboard(fragment.searchBox);
    if (fragment.searchBox.getText().length() > 0) {
      // The watcher is detached while clearing so setText doesn't schedule a search; the empty
      // search is sent directly below instead.
      fragment.searchBox.removeTextChangedListener(fragment.searchWatcher);
      fragment.searchBox.setText("");
      fragment.searchBox.addTextChangedListener(fragment.searchWatcher);
      fragment.handler.removeCallbacks(fragment.searchRunnable);
      // Drop all data stored for the current search.
      PodListHelper refineModel = fragment.refineModel;
      BaseDataActivity activity = (BaseDataActivity) fragment.getActivity();
      activity.dataFragment.removeValue(refineModel.podsKey());
      activity.dataFragment.removeValue(refineModel.paginationKey());
      activity.dataFragment.removeValue(refineModel.requestKey());
      activity.dataFragment.removeValue(refineModel.loadingKey());
      activity.dataFragment.removeValue(refineModel.errorKey());
      // Pods are re-read after the removals, so the adapter gets what getPods returns for the
      // cleared data.
      fragment.adapter.setPods(fragment.refineModel.getPods(fragment.getActivity()));
      fragment.adapter.notifyDataSetChanged();
      BrowseRefineBrandsFragment.requestSearch(fragment, "");
    }
  }
}
