// Stands in for the support library's android.support.v4.app.ListFragment (short name al): a support Fragment
// whose list is the ListView with id android.R.id.list in its view; the view with id android.R.id.empty, when the
// layout has one, becomes the list's empty view.
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view.findViewById(android.R.id.list);
        View empty = view.findViewById(android.R.id.empty);
        if (list != null && empty != null) {
            list.setEmptyView(empty);
        }
    }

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
