// Stands in for the support library's android.support.v4.app.ListFragment (short name al): a support Fragment
// whose list is the ListView with id android.R.id.list in its view.
package android.support.v4.app;

import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {
    public ListView getListView() {
        return (ListView) getView().findViewById(android.R.id.list);
    }

    /** getListView */
    public ListView i_() {
        return getListView();
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }
}
