/*
 * Row holder for one label with top, middle and bottom divider line views.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class TextWithDividersHolder extends RowHolder {
    public TextView label;
    public View topLine;
    public View middleLine;
    public View bottomLine;
}
