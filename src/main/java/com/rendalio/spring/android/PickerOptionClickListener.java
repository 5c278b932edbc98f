/*
 * Handles taps on option views whose tag is a RefinementOption; views tagged with anything else
 * are ignored. An option with children toggles in picker.optionPager, while a leaf opens
 * BrowseFragment in ActivityShell and finishes the picker.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.view.View;

import com.rendalio.spring.android.fragments.BrowseFragment;
import com.spring.model.RefinementOption;

final class PickerOptionClickListener implements View.OnClickListener {

    final ActivityCategoryPicker picker;

    PickerOptionClickListener(final ActivityCategoryPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(final View v) {
        if (RefinementOption.class.isInstance(v.getTag())) {
            final RefinementOption refinement = (RefinementOption) v.getTag();
            if (ActivityCategoryPicker.hasChildOptions(refinement)) {
                picker.optionPager.toggle(v);
            } else {
                // A leaf matching either shortcut id of the root option browses by the root's id,
                // with the matching flag set. Example: the primary shortcut sends the root id with
                // isPrimary true and isSecondary false; any other leaf sends its own id with both
                // flags false.
                final boolean isPrimary = refinement.getId().equals(ActivityCategoryPicker.primaryShortcutId(picker.rootOption));
                final boolean isSecondary = refinement.getId().equals(ActivityCategoryPicker.secondaryShortcutId(picker.rootOption));
                final boolean showResults = isPrimary || isSecondary;
                String id = refinement.getId();
                if (showResults) {
                    id = picker.rootOption.getId();
                }

                final Intent browseByProductGroupIntent = ActivityShell.createIntent(picker, BrowseFragment.class);
                BrowseFragment.addBrowseExtras(browseByProductGroupIntent, id, isPrimary, isSecondary);
                picker.startActivity(browseByProductGroupIntent);
                picker.finish();
            }
        }
    }
}
