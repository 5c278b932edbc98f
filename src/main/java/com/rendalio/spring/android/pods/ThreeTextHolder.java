/*
 * Row holder caching three text views, named first, second and third.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class ThreeTextHolder extends RowHolder {
    public TextView first;
    public TextView second;
    public TextView third;
}
