/*
 * Row holder for header and body texts, each with its own container view.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

public final class SplitTextHolder extends RowHolder {
    public TextView headerText;
    public TextView bodyText;

    public View headerView;
    public View bodyView;
}
