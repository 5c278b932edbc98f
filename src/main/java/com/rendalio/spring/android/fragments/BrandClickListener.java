/*
 * Handles taps on the brand refinement list. A tapped brand's refinement is flipped on the host
 * activity, and its name is added to or removed from StringStore in the same step. The list is
 * then redrawn so rows show the new state. Nothing happens if the item isn't a brand pod or the
 * host isn't a RefinementListener.
 */
package com.rendalio.spring.android.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.rendalio.spring.android.callbacks.RefinementListener;
import com.rendalio.spring.android.cache.StringStore;
import com.spring.model.PodProductRefineBrand;

/**
 * Toggles a brand refinement on tap and keeps StringStore's values in step, keyed by the brand
 * id as a string.
 */
final class BrandClickListener implements AdapterView.OnItemClickListener {
  final BrowseRefineBrandsFragment fragment;

  BrandClickListener(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    Object obj = adapterView.getItemAtPosition(position);
    if ((obj instanceof PodProductRefineBrand)) {
      PodProductRefineBrand pod = (PodProductRefineBrand) obj;
      if (fragment.getActivity() instanceof RefinementListener) {
        RefinementListener refineActivity = (RefinementListener) fragment.getActivity();
        String brandId = String.valueOf(pod.getBrand().getId());
        // The current state is read before writing, so the toggle and the StringStore update use
        // the same value; for example, a selected brand is unset and its name removed.
        boolean isSelected = refineActivity.hasRefinement(fragment.refinementKeyName, brandId);
        refineActivity.setRefinement(fragment.refinementKeyName, brandId, !isSelected);
        if (isSelected) {
          StringStore.getInstance().values.remove(brandId);
        } else {
          StringStore.getInstance().values.put(brandId, pod.getBrand().getName());
        }
        fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
