/*
 * When called with a position, switches the browse page to the category at that position in a
 * PodCategoryPicker. For a different, non-empty category it clears stale params, copies the param
 * dictionary of the matching refinement option from the config's product filters into the
 * fragment, records the category as taxonomyDefault and reloads. It returns false on every path.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;

import com.spring.model.Config;
import com.spring.model.PodCategoryPicker;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class CategoryPickerListener implements android.support.v7.a.c {
  final BrowseFragment fragment;
  final PodCategoryPicker podCategoryPicker;

  CategoryPickerListener(BrowseFragment fragment, PodCategoryPicker podCategoryPicker2) {
    this.fragment = fragment;
    podCategoryPicker = podCategoryPicker2;
  }

  @Override
  public final boolean a(int itemPosition) {
    if (podCategoryPicker != null) {
      List<String> options = podCategoryPicker.getCategories();
      final String currentOption = podCategoryPicker.getSelectedCategory();
      // Positions past the end of the list, and the category already selected (ignoring case),
      // change nothing.
      if (options != null && !options.isEmpty() && options.size() > itemPosition) {
        final String option = options.get(itemPosition);
        if (!TextUtils.isEmpty(option) && !option.equalsIgnoreCase(currentOption)) {
          // Stale params are removed even when no filter matches, which ends in return false with
          // no reload.
          fragment.removeStaleParams();
          Config config = fragment.dataStore.getConfig(fragment.getActivity());
          if (config != null && 
          config.getProductRefinementConfig() != null && 
          config.getProductRefinementConfig().getProductFilters() != null) {
            Iterator<ProductRefinement> iterator1 = config.getProductRefinementConfig().getProductFilters().iterator();
            RefinementOption optionInstance;
            // Use the first product filter that knows the picked category.
            do {
              if (!iterator1.hasNext()) {
                return false;
              }
              optionInstance = iterator1.next().findRefinementOption(option);
            } while (optionInstance == null);
            // Values are stored in their toString form.
            for (Map.Entry entry : optionInstance.getParamDictionary().entrySet()) {
              fragment.putParam((String) entry.getKey(), entry.getValue().toString());
            }
            fragment.putParam("taxonomyDefault", option);
            fragment.reloadPage();
          }
        }
      }
    }
    return false;
  }
}
