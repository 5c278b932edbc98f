/*
 * Row holder for an activity item's photo, title, description and elapsed-time texts.
 */
package com.rendalio.spring.android.pods;

import android.widget.ImageView;
import android.widget.TextView;

public final class PodActivityHolder extends RowHolder {

  public ImageView photo;
  public TextView title;
  public TextView description;
  public TextView date;
}
