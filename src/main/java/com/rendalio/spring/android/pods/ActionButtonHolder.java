/*
 * Row holder that keeps a reference to one action button view.
 */
package com.rendalio.spring.android.pods;

import android.widget.Button;

public final class ActionButtonHolder extends RowHolder {

    public Button actionButton;
}
