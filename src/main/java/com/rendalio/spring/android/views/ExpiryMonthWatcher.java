/*
 * Pads a single expiry-month digit above 1 with a leading zero and moves focus to the year field
 * once the month field holds two characters.
 */
package com.rendalio.spring.android.views;

import android.text.Editable;
import android.text.TextWatcher;

final class ExpiryMonthWatcher implements TextWatcher {

        final ViewCreditCardEntryWidget widget;

        ExpiryMonthWatcher(ViewCreditCardEntryWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public final void afterTextChanged(Editable s) {
            // Detaching the widget's monthTextWatcher around the edit keeps the setText below from
            // re-running watchers on the field.
            widget.monthField.removeTextChangedListener(widget.monthTextWatcher);
            if (s.length() == 1) {
                //If the user enters a digit higher than 1, leading 0 is implied
                try {
                    int value = Integer.parseInt(s.toString());
                    if (value > 1) {
                        // e.g. typing 3 becomes 03; 0 and 1 stay because they may start 01 to 12.
                        widget.monthField.setText("0" + value);
                    }
                }
                catch (Exception e) {
                    //No-op.  The onInput filter will have already prevented input.
                }
            }
            // This reads the field rather than s, so a padded value such as 03 counts as complete
            // and advances focus.
            if (widget.monthField.getText().length() == 2) {
                widget.yearField.requestFocus();
            }

            widget.monthField.addTextChangedListener(widget.monthTextWatcher);
        }
    }
