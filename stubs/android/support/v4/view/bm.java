// Stands in for the support library's ViewCompat under its short name bm: hands on to View.
package android.support.v4.view;

import android.view.View;

public class bm {
    /** postInvalidateOnAnimation */
    public static void d(View view) {
        view.postInvalidateOnAnimation();
    }

    /** setTransitionName */
    public static void a(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
