// Stands in for the support library's ListFragment under its short name al; the members are in ListFragment.
package android.support.v4.app;

public class al extends ListFragment {
}
