/*
 * Row holder holding a title and a subtitle TextView for a row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class DualTextHolder2 extends RowHolder {
    public TextView title;
    public TextView subtitle;
}
