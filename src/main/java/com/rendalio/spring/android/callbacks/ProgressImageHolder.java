/*
 * Contract for a holder that exposes an ImageView and accepts a running flag.
 */
package com.rendalio.spring.android.callbacks;

import android.widget.ImageView;

public interface ProgressImageHolder {

    void setIsRunning(boolean isRunning);

    ImageView getImageView();

}
