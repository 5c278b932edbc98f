/*
 * Row holder caching one text view for a simple label row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class LabelHolder extends RowHolder {

    public TextView text;

}
