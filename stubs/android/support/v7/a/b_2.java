// Stands in for the appcompat library's ActionBar.LayoutParams under its short name b_2: the framework
// android.app.ActionBar.LayoutParams.
package android.support.v7.a;

import android.app.ActionBar;

public class b_2 extends ActionBar.LayoutParams {
    public b_2(int width, int height) {
        super(width, height);
    }
}
