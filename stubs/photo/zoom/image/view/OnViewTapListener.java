// Stands in for the modified PhotoView's tap listener (photo.zoom.image.view): a tap on the image, with its y in the view.
package photo.zoom.image.view;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float y);
}
