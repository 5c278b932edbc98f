/*
 * Row holder holding one RadioGroup; its shape matches ChoiceHolder.
 */
package com.rendalio.spring.android.pods;

import android.widget.RadioGroup;

public final class RadioHolder extends RowHolder {
    public RadioGroup radioGroup;
}
