// Stands in for the appcompat library's AppCompatActivity under its short name ac: a FragmentActivity whose
// toolbar becomes the framework action bar (Activity.setActionBar).
package android.support.v7.a;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ac extends FragmentActivity {
    /** getDelegate */
    public Delegate d() {
        return new Delegate();
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Stands in for AppCompatDelegate. */
    public final class Delegate {
        /** setSupportActionBar */
        public void a(Toolbar toolbar) {
            setActionBar(toolbar);
        }

        /** getSupportActionBar: null when the activity has no action bar. */
        public a_2 a() {
            ActionBar actionBar = getActionBar();
            return actionBar == null ? null : new a_2(actionBar);
        }
    }
}
