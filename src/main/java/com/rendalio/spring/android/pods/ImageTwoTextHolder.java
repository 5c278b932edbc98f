/*
 * Row holder for an avatar image with name and detail texts inside a container.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTwoTextHolder extends RowHolder {

  public TextView name;
  public TextView detail;
  public ImageView avatar;

  public View container;
}
