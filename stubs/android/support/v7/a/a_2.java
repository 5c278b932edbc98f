// Stands in for the appcompat library's ActionBar under its short name a_2: hands on to the framework
// android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * Passes every call straight to the framework ActionBar it wraps, whereas the library's ActionBar
 * is an abstract class implemented by appcompat's own action bar classes.
 */
public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** show */
    public void a() {
        actionBar.show();
    }

    /** setTitle */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setSelectedNavigationItem */
    public void a(int position) {
        actionBar.setSelectedNavigationItem(position);
    }

    /** setCustomView */
    public void a(View view) {
        actionBar.setCustomView(view);
    }

    /** setCustomView */
    public void a(View view, b_2 layoutParams) {
        actionBar.setCustomView(view, layoutParams);
    }

    /** setListNavigationCallbacks */
    public void a(SpinnerAdapter adapter, c callback) {
        actionBar.setListNavigationCallbacks(adapter, callback);
    }

    /** getCustomView */
    public View b() {
        return actionBar.getCustomView();
    }

    /** setNavigationMode */
    public void b(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** setDisplayShowTitleEnabled */
    public void b(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setDisplayShowCustomEnabled */
    public void c(boolean showCustom) {
        actionBar.setDisplayShowCustomEnabled(showCustom);
    }
}
