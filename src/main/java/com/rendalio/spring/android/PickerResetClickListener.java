/*
 * Any click on the view this listener is attached to calls ActivityCategoryPicker.resetSelection
 * for the picker it was built with.
 */
package com.rendalio.spring.android;

import android.view.View;

final class PickerResetClickListener implements View.OnClickListener {

    final ActivityCategoryPicker picker;

    PickerResetClickListener(final ActivityCategoryPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(final View v) {
        ActivityCategoryPicker.resetSelection(picker);
    }
}
