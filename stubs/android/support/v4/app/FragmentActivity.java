// Stands in for the support library's android.support.v4.app.FragmentActivity: a framework Activity whose
// field b is the support-named wrapper over getFragmentManager().
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final v b = new v(getFragmentManager());
}
