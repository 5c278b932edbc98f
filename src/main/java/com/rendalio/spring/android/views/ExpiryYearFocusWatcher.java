/*
 * Moves focus to the CVC field as soon as the expiry year field holds two characters.
 */
package com.rendalio.spring.android.views;

import android.text.Editable;
import android.text.TextWatcher;

final class ExpiryYearFocusWatcher implements TextWatcher {

        final ViewCreditCardEntryWidget widget;

        ExpiryYearFocusWatcher(ViewCreditCardEntryWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public final void afterTextChanged(Editable s) {
            // Checked after every edit, so deleting one digit and retyping it focuses the CVC
            // field again.
            if (s.length() == 2) {
                widget.cvcField.requestFocus();
            }
        }
    }
