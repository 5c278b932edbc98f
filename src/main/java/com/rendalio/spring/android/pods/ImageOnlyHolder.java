/*
 * Row holder holding a single ImageView reference for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;

public final class ImageOnlyHolder extends RowHolder {
    public ImageView image;
}
