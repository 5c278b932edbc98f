/*
 * Lets the checklist adapter ask its owner whether an option is selected.
 */
package com.rendalio.spring.android.adapter;

import com.spring.model.RefinementOption;

public interface SelectionChecker {
    boolean isSelected(RefinementOption option);
}
