package com.rendalio.spring.android.views;

import android.widget.EditText;

/**
 * CardFieldFocusAdvancer implements this by moving focus back one field.
 */
public interface FieldFilledListener {

    /**
     * Fires when a field has been entered.
     */
    void onFieldFilled(EditText enteredField);
}
