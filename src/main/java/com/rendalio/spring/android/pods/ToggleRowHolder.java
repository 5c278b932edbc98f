/*
 * Row holder holding two untyped Views and one TextView.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class ToggleRowHolder extends RowHolder {
    public View view1;
    public TextView text;
    public View view2;
}
