/*
 * Answers whether a checklist option is selected by asking the host activity, as a
 * RefinementListener, about the option's id under the fragment's refinement key. With any other
 * host, every option counts as unselected.
 */
package com.rendalio.spring.android.fragments;

import com.rendalio.spring.android.adapter.SelectionChecker;
import com.rendalio.spring.android.callbacks.RefinementListener;
import com.spring.model.RefinementOption;

final class ChecklistSelectionProvider implements SelectionChecker {
  final ChecklistRefineFragment fragment;

  ChecklistSelectionProvider(ChecklistRefineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean isSelected(RefinementOption item) {
    if (fragment.getActivity() instanceof RefinementListener) {
      RefinementListener refinementListener = (RefinementListener) fragment.getActivity();
      boolean hasRefinement = refinementListener.hasRefinement(fragment.refinementKeyName, item.getId());
      return hasRefinement;
    }
    return false;
  }
}
