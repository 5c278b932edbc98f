// Stands in for the support library's ActivityCompat under its short name a_2.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    /** finishAfterTransition */
    public static void a(Activity activity) {
        activity.finishAfterTransition();
    }
}
