/*
 * Row holder caching the single button view of its row.
 */
package com.rendalio.spring.android.pods;

import android.widget.Button;

public final class SingleButtonHolder extends RowHolder {

    public Button button;
}
