// Stands in for the support library's FragmentManagerImpl under its short name v; the members are in FragmentManager.
package android.support.v4.app;

public class v extends u {
    v(android.app.FragmentManager manager) {
        super(manager);
    }
}
