/*
 * Row holder holding two ViewGroup containers and one ImageView for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class DualContainerHolder extends RowHolder {
    public ViewGroup container1;
    public ImageView image;
    public ViewGroup container2;
}
