// Stands in for the support library's FragmentManager under its short name u; the members are in FragmentManager.
package android.support.v4.app;

public class u extends FragmentManager {
    u(android.app.FragmentManager manager) {
        super(manager);
    }
}
