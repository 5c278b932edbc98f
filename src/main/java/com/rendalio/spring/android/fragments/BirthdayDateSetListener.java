/*
 * Writes the date chosen in the birthday picker into the fragment's birthday field, using the
 * formatter the picker was opened with, so the text parses again the next time the picker opens.
 */
package com.rendalio.spring.android.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AccountInfoFragment fragment;
    final SimpleDateFormat formatter;

    BirthdayDateSetListener(AccountInfoFragment fragment, SimpleDateFormat formatter) {
        this.fragment = fragment;
        this.formatter = formatter;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, like GregorianCalendar's month, so it passes straight
        // through; for example 2000, 0, 15 formats as 01/15/2000.
        Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        fragment.birthdayField.setText(formatter.format(calendar.getTime()));
    }
}
