/*
 * Row holder holding a single Button view for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.Button;

public final class ButtonHolder extends RowHolder {
    public Button button;
}
