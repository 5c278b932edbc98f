// Stands in for the appcompat library's android.support.v7.widget.Toolbar: the framework android.widget.Toolbar,
// with its content insets reachable as field i.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /** The content insets. */
    public final Insets i = new Insets();

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final class Insets {
        /** setAbsolute: the insets at the left and right edges. */
        public void b(int left, int right) {
            setContentInsetsAbsolute(left, right);
        }
    }
}
