/*
 * Hosts a list screen with three buttons, each of which submits a different API request through
 * the EventBus and logs how long it took. ButtonClickListener disables every button and submits
 * the request that matches the clicked button's tag. The matching callback stamps the shared
 * Timer, puts a LogEntry at the top of logs, refreshes the LogAdapter and enables the buttons
 * again. The fragment is retained, so logs and the callbacks outlive a configuration change, while
 * views and buttons are rebuilt in onActivityCreated.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.BasicTestRequest;
import com.rendalio.spring.android.api.requests.FeedRequest;
import com.rendalio.spring.android.api.requests.SimpleTestRequest;
import com.rendalio.spring.android.network.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class ApiTestsFragment extends ListFragment {
    private static final String TAG = ApiTestsFragment.class.getSimpleName();

    List<LogEntry> logs;
    LogAdapter adapter;

    public static final void reset() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // With the instance retained, onCreate is not called again after a rotation, so logs is
        // created once and earlier results stay listed.
        setRetainInstance(true);

        logs = new ArrayList<LogEntry>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_api_tests, container, false);
    }

    View[] buttons;

    Timer timer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        buttons = new View[3];
        buttons[0] = getView().findViewById(R.id.btn0);
        buttons[1] = getView().findViewById(R.id.btn1);
        buttons[2] = getView().findViewById(R.id.btn2);

        timer = new Timer();

        for (int i = 0; i < buttons.length; i++) {
            View button = buttons[i];
            // The tag is the button's index, and ButtonClickListener switches on it to pick the
            // request: 0 is the feed, 1 the simple test and 2 the basic test.
            button.setTag(new Integer(i));
            button.setOnClickListener(clickListener);
        }

        adapter = new LogAdapter(getActivity());
        // The adapter reads the fragment's own list, so callbacks that add to logs only need to
        // call notifyDataSetChanged.
        adapter.logs = logs;
        getListView().setAdapter(adapter);
    }

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    ErrorHandler<FeedRequest> feedRequestCallback = new FeedRequestCallback(this);

    ErrorHandler<SimpleTestRequest> simpleTestRequestCallback = new SimpleTestRequestCallback(this);

    ErrorHandler<BasicTestRequest> basicTestRequestCallback = new BasicTestRequestCallback(this);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;

    }
}
