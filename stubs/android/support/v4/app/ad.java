// Stands in for the support library's FragmentTransaction under its short name ad; the members are in FragmentTransaction.
package android.support.v4.app;

public class ad extends FragmentTransaction {
    ad(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
