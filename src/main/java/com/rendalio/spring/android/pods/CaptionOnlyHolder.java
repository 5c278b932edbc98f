/*
 * Row holder holding a single TextView reference for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class CaptionOnlyHolder extends RowHolder {
    public TextView text;
}
