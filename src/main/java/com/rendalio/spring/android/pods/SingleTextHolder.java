/*
 * Row holder caching one text view for its row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class SingleTextHolder extends RowHolder {
    public TextView text;
}
