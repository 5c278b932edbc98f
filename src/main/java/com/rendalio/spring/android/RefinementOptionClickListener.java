/*
 * Click handler for category rows in the picker. It reads the RefinementOption tagged on the
 * clicked view, opens browsing for it through ActivityShell and BrowseFragment, and finishes the
 * picker's activity. Untagged views are ignored.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.fragments.BrowseFragment;
import com.spring.model.RefinementOption;

final class RefinementOptionClickListener implements View.OnClickListener {
    final CategoryPickerChildFragment picker;

    RefinementOptionClickListener(CategoryPickerChildFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        if (RefinementOption.class.isInstance(view.getTag())) {
            RefinementOption refinementOption = (RefinementOption) view.getTag();

            final boolean newArrivalsSelected =
                    refinementOption.getId().equals(ActivityCategoryPicker.getNewArrivalsId(picker.refinementOption));

            final boolean saleSelected =
                    refinementOption.getId().equals(ActivityCategoryPicker.getSaleId(picker.refinementOption));

            String categoryId = refinementOption.getId();

            // The new-arrivals and sale rows filter the picker's own category, so browsing uses
            // the parent's id with the matching flag set. Tapping the sale row under category X
            // opens X with sale true and new arrivals false.
            if (newArrivalsSelected || saleSelected) {
                categoryId = picker.refinementOption.getId();
            }

            Intent intent = ActivityShell.createIntent(picker.getActivity(), BrowseFragment.class);
            BrowseFragment.addBrowseExtras(intent, categoryId, saleSelected, newArrivalsSelected);

            picker.startActivity(intent);

            picker.getActivity().finish();
        }
    }
}
