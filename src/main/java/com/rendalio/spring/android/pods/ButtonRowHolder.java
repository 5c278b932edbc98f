/*
 * Row holder holding two ImageViews, a generic View, a Button and two TextViews for one row.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ButtonRowHolder extends RowHolder {
    public ImageView image1;
    public View view;
    public Button button;
    public ImageView image2;
    public TextView text1;
    public TextView text2;
}
