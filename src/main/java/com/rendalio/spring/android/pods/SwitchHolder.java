/*
 * Row holder holding a single platform Switch widget as toggle.
 */
package com.rendalio.spring.android.pods;

import android.widget.Switch;

public final class SwitchHolder extends RowHolder {
    public Switch toggle;
}
