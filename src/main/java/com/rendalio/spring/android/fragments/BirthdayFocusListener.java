/*
 * Opens a date picker whenever the birthday field gains focus, preset to the date already in the
 * field. It repeats the steps of BirthdayTouchListener and hands the chosen date to
 * BirthdayDateSetListener.
 */
package com.rendalio.spring.android.fragments;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;

import com.rendalio.spring.android.share.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class BirthdayFocusListener implements View.OnFocusChangeListener {
    final AccountInfoFragment fragment;

    BirthdayFocusListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            // The keyboard is hidden because the value comes from the dialog.
            UiUtils.hideKeyboard(fragment.birthdayField);

            // Locale.US fixes the pattern's digits, so text written by BirthdayDateSetListener
            // reads back here.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String dateOfBirth = fragment.birthdayField.getText().toString();
            // An empty field falls back to a fixed default date.
            dateOfBirth = TextUtils.isEmpty(dateOfBirth) ? "09/19/1980" : dateOfBirth;

            Calendar calendar  = Calendar.getInstance();
            try {
                // Text that does not match MM/dd/yyyy leaves the calendar on the current date, so
                // the picker opens on today.
                calendar.setTime(formatter.parse(dateOfBirth));
            } catch (ParseException e) {
                // no-op
            }

            DatePickerDialog dialog = new DatePickerDialog(
                    fragment.getActivity(),
                    new BirthdayDateSetListener(fragment, formatter),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }
}
