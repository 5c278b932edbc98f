/*
 * Opens the birthday date picker when a touch on the birthday field ends, with the same preset
 * date and hand-off to BirthdayDateSetListener as BirthdayFocusListener.
 */
package com.rendalio.spring.android.fragments;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.rendalio.spring.android.share.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class BirthdayTouchListener implements View.OnTouchListener {
    final AccountInfoFragment fragment;

    BirthdayTouchListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP opens one dialog per tap instead of one each for the down, move
        // and up events.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            UiUtils.hideKeyboard(fragment.birthdayField);

            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String dateOfBirth = fragment.birthdayField.getText().toString();
            // An empty field falls back to the same fixed default date used by the focus listener.
            dateOfBirth = TextUtils.isEmpty(dateOfBirth) ? "09/19/1980" : dateOfBirth;

            Calendar calendar  = Calendar.getInstance();
            try {
                // A parse failure keeps the calendar on today, which then presets the dialog.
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
        // Returning true for every event consumes the touch, so the field's own touch handling
        // does not run.
        return true;
    }
}
