// Stands in for the appcompat library's ActionBar.OnNavigationListener under its short name c: the short-named
// callback, reached through the framework ActionBar.OnNavigationListener.
package android.support.v7.a;

import android.app.ActionBar;

public interface c extends ActionBar.OnNavigationListener {
    /** onNavigationItemSelected */
    boolean a(int itemPosition);

    @Override
    default boolean onNavigationItemSelected(int itemPosition, long itemId) {
        return a(itemPosition);
    }
}
