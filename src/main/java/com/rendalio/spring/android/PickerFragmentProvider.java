/*
 * Supplies pager pages for ActivityCategoryPicker. A position maps to an option through
 * optionPager, and only an option with child options gets a CategoryPickerChildFragment; any other
 * position yields null.
 */
package com.rendalio.spring.android;

import android.support.v4.app.Fragment;

import com.rendalio.spring.android.views.FragmentProvider;
import com.spring.model.RefinementOption;

final class PickerFragmentProvider implements FragmentProvider {

    final ActivityCategoryPicker picker;

    PickerFragmentProvider(final ActivityCategoryPicker picker) {
        this.picker = picker;
    }

    @Override
    public final Fragment getFragment(final int position) {
        final RefinementOption item = picker.optionPager.getOptionAt(position);
        if (item != null && ActivityCategoryPicker.hasChildOptions(item)) {
            return CategoryPickerChildFragment.newInstance(item);
        }
        return null;
    }
}
