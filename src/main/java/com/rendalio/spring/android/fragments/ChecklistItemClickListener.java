/*
 * Toggles a checklist option. The option's id is set on the host RefinementListener when absent
 * and unset when present. The adapter is then redrawn so ChecklistSelectionProvider reports the
 * new state. Taps do nothing when the host isn't a RefinementListener.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.callbacks.RefinementListener;
import com.spring.model.RefinementOption;

final class ChecklistItemClickListener implements AdapterView.OnItemClickListener {
  final ChecklistRefineFragment fragment;

  ChecklistItemClickListener(ChecklistRefineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    RefinementOption option = (RefinementOption) adapterView.getItemAtPosition(position);
    if (fragment.getActivity() instanceof RefinementListener) {
      RefinementListener refinementListener = (RefinementListener) fragment.getActivity();
      // The state is read before the write, so each tap flips the stored value.
      boolean hasRefinement = refinementListener.hasRefinement(fragment.refinementKeyName,
                                                               option.getId());
      refinementListener.setRefinement(fragment.refinementKeyName, option.getId(), !hasRefinement);
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
