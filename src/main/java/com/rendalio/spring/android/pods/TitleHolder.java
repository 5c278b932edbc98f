/*
 * Row holder holding a single title TextView for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class TitleHolder extends RowHolder {
    public TextView title;
}
