/*
 * Applies a tap in the category tree. A category not yet chosen replaces any earlier choice.
 * Tapping the chosen one steps back to its parent, but only when it has both children and a
 * parent. The fragment then rebuilds its shown options.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.callbacks.RefinementListener;
import com.spring.model.RefinementOption;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
  final CategoryRefineFragment fragment;

  CategoryItemClickListener(CategoryRefineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    RefinementListener refinementListener = (RefinementListener) fragment.getActivity();
    RefinementOption selected = (RefinementOption) adapterView.getItemAtPosition(position);
    // Only one id is kept for this key: clearRefinement always runs before setRefinement.
    if (refinementListener.hasRefinement(fragment.refinementKeyName, selected.getId())) {
      if (selected.hasChildren() && selected.getParent() != null) {
        refinementListener.clearRefinement(fragment.refinementKeyName);
        refinementListener.setRefinement(fragment.refinementKeyName, selected.getParent().getId(), true);
      }
    } else {
      refinementListener.clearRefinement(fragment.refinementKeyName);
      refinementListener.setRefinement(fragment.refinementKeyName, selected.getId(), true);
    }
    fragment.refreshOptions();
  }
}
