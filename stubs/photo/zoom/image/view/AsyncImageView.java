// Stands in for the modified PhotoView (photo.zoom.image.view.AsyncImageView): an ImageView zoomed by pinching and panned when zoomed, reporting taps, and drags up or down at minimum zoom as "close".
package photo.zoom.image.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private OnViewTapListener tapListener;
    private OnVerticalScrollListener verticalScrollListener;
    private float scale = MIN_SCALE;
    private boolean closeDrag;
    private float lastRawX;
    private float lastRawY;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public AsyncImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The stub zooms the whole view with setScaleX and setScaleY. PhotoView instead
                // scales the image through its image matrix, inside view bounds that stay the
                // same.
                setScaleX(scale);
                setScaleY(scale);
                panBy(0, 0);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(AsyncImageView.this, e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Zoomed drags pan with no momentum here, while PhotoView also flings the zoomed
                // image after a quick drag.
                if (scale > MIN_SCALE) {
                    // screen coordinates: the view's own ones move with the pan
                    panBy(e2.getRawX() - lastRawX, e2.getRawY() - lastRawY);
                } else if (e1 != null && (closeDrag
                        || Math.abs(e2.getRawY() - e1.getRawY()) > Math.abs(e2.getRawX() - e1.getRawX()))) {
                    closeDrag = true;
                    setTranslationY(e2.getRawY() - e1.getRawY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnVerticalScrollListener(OnVerticalScrollListener listener) {
        this.verticalScrollListener = listener;
    }

    public float getScale() {
        return scale;
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && scale > MIN_SCALE && getParent() != null) {
            // a zoomed image keeps the drag for panning
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (closeDrag) {
                closeDrag = false;
                if (action == MotionEvent.ACTION_UP && Math.abs(getTranslationY()) > getHeight() / 5f
                        && verticalScrollListener != null) {
                    verticalScrollListener.onClose();
                } else {
                    animate().translationY(0f);
                }
            }
        }
        return true;
    }

    /** Moves the zoomed image, keeping its edges outside the view's bounds. */
    private void panBy(float dx, float dy) {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
