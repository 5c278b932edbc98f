// Stands in for the support library's GestureDetectorCompat under its short name q: hands on to
// android.view.GestureDetector through its field a.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class q {
    public final Detector a;

    public q(Context context, GestureDetector.OnGestureListener listener) {
        a = new Detector(new GestureDetector(context, listener));
    }

    public static final class Detector {
        private final GestureDetector detector;

        Detector(GestureDetector detector) {
            this.detector = detector;
        }

        /** onTouchEvent */
        public boolean a(MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
