// Stands in for the support library's android.support.v4.app.FragmentTransaction (short name ad): a wrapper over
// the framework android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(containerViewId, fragment) */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** add(fragment, tag) */
    public FragmentTransaction a(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** replace(containerViewId, fragment) */
    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
