// Stands in for PhotoView (obfuscated b.a.b.a.d): the zoomable image view, here the AsyncImageView of photo.zoom.image.view.
package b.a.b.a;

import android.content.Context;

import photo.zoom.image.view.AsyncImageView;

public class d extends AsyncImageView {

    public d(Context context) {
        super(context);
    }
}
