/*
 * Row holder for title and subtitle texts inside a RelativeLayout container.
 */
package com.rendalio.spring.android.pods;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LayoutTextHolder extends RowHolder {

    public TextView title;
    public TextView subtitle;
    public RelativeLayout container;


}
