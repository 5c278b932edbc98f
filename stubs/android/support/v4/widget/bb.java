// Stands in for the support library's SwipeRefreshLayout.OnRefreshListener under its short name bb.
package android.support.v4.widget;

public interface bb {
    /** onRefresh */
    void g_();
}
