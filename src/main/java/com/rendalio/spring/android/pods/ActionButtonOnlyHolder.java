/*
 * Row holder that caches the single button view of its row.
 */
package com.rendalio.spring.android.pods;

import android.widget.Button;

public final class ActionButtonOnlyHolder extends RowHolder {

    public Button button;

}
