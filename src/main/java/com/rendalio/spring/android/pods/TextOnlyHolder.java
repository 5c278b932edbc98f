/*
 * Row holder caching one text view for a text-only row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class TextOnlyHolder extends RowHolder {

    public TextView text;
}
