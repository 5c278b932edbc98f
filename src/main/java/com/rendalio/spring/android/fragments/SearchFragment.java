/*
 * A search screen with a result list loaded from a path, a search bar placed above it and an
 * extras panel listing suggestions through a PodAdapter. Keystrokes go through SearchTextWatcher
 * and a 400 ms SearchHandler message to runSearch, and SearchResponseCallback fills the adapter
 * with the results. The search key goes through SearchEditorActionListener to LinkRouter instead.
 * setupListView builds the panel and then calls onDismiss to build the search bar, so searchBox
 * exists only after setup. setExtrasVisible swaps the list and the panel.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.SearchRequest;
import com.rendalio.spring.android.callbacks.DismissListener;

import java.util.ArrayList;

public class SearchFragment extends BaseListFragment2 implements DismissListener {
    /**
     * Also the log tag used by SearchResponseCallback.
     */
    static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * The argument keys under which a set_current_path link writes the new path, title and params;
     * they are the keys this list loads from.
     */
    public static final String ARG_PATH = KEY_API;
    public static final String ARG_TITLE = KEY_TITLE;
    public static final String ARG_PARAMS = KEY_API_PARAMS;
    /**
     * Created in onCreate and used by SearchTextWatcher, which onDismiss attaches later, during
     * view setup.
     */
    Handler handler;
    PodAdapter adapter;
    /**
     * Read from the arguments in setupListView: the default constructor stores true, and launch
     * writes false into the intent.
     */
    boolean showExtras;
    /**
     * Set in onPause so onResume can tell a return to this screen from the first resume.
     */
    private boolean paused;
    private ViewGroup extrasContainer;
    public EditText searchBox;
    private TextView cancelButton;

    private View.OnFocusChangeListener focusListener = new SearchFocusListener(this);
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    private View.OnClickListener cancelClickListener = new SearchCancelClickListener(this);

    public SearchFragment() {
        Bundle args = new Bundle();
        // launch writes false under the same key, so the flag tells the two entry points apart.
        args.putBoolean("KzxrQ63g", true);
        setArguments(args);

        AlertsFragment.addArguments(this, "/api/1/search", null, null, false);
    }

    public static void launch(Intent intent, String path, String title, ArrayList<String> pathStarters) {
        // launch only fills the caller's intent and starts nothing itself.
        intent.putExtra("KzxrQ63g", false);
        AlertsFragment.putExtras(intent, path, title, pathStarters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new SearchHandler(this);
    }

    @Override
    protected final String getTypeName() {
        return "search-v2";
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause resets the screen; with showExtras, coming back
        // clears the query and closes the panel.
        if (paused) {
            paused = false;
            if (showExtras) {
                searchBox.setText("");
                setExtrasVisible(false);
            }

        }
    }

    @Override
    public final void setupListView() {
        super.setupListView();

        // Defaults to false when the key is missing.
        showExtras = getArguments().getBoolean("KzxrQ63g", false);

        extrasContainer = (ViewGroup) getView().findViewById(R.id.containerExtras);

        BaseDataActivity activity = (BaseDataActivity) getActivity();
        DataFragment dataFragment = activity.dataFragment;
        // The suggestion list is built in code and added to containerExtras, which starts hidden.
        ListView view = new ListView(activity);
        adapter = new PodAdapter(this, dataFragment);
        view.setAdapter(adapter);
        view.setDividerHeight(0);
        extrasContainer.addView(view);
        extrasContainer.setVisibility(View.GONE);
        // onDismiss builds the search bar here, so the box and cancel button exist once setup
        // ends.
        onDismiss();
    }

    /**
     * Inflates a fresh search bar on each call, prefilled with getTitle(), and reattaches the
     * listeners; as the DismissListener callback it rebuilds the bar whenever a dismiss is
     * reported.
     */
    @Override
    public final void onDismiss() {
        final android.support.v7.a.ac activity = (android.support.v7.a.e) getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View searchBar = inflater.inflate(R.layout.actionbar_search, null);
        searchBox = (EditText) searchBar.findViewById(R.id.search_box);
        // The title is set before the watcher is added, so prefilling does not schedule a search.
        searchBox.setText(getTitle());
        searchBox.setHint(R.string.search_hint);
        searchBox.setOnFocusChangeListener(focusListener);
        searchBox.addTextChangedListener(textWatcher);
        searchBox.setOnEditorActionListener(editorActionListener);
        cancelButton = (Button) searchBar.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        if (ToolbarActivity.class.isInstance(getActivity())) {
            Toolbar toolbar = ((ToolbarActivity) getActivity()).toolbar;
            if (toolbar != null) {
                toolbar.setPadding(0, 0, 0, 0);
            }
        }

        // When d().a() returns non-null, the bar is passed to its a(...) with match-parent
        // parameters; otherwise it is not attached here.
        if (activity.d().a() != null) {
            android.support.v7.a.b_2 layoutParams = new android.support.v7.a.b_2(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.d().a().a(searchBar, layoutParams);
            activity.d().a().c(true);
            activity.d().a().b(false);
        }
    }

    /**
     * Each branch acts only when the state really changes, so repeating a call does nothing; the
     * swipe-refresh list and the cancel button are set opposite to the panel.
     */
    public final void setExtrasVisible(boolean visible) {
        View listView = getView().findViewById(R.id.swipe_refresh);
        if (visible) {
            if (extrasContainer.getVisibility() == View.GONE) {
                listView.setVisibility(View.GONE);
                extrasContainer.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            }
        } else if (extrasContainer.getVisibility() == View.VISIBLE){
            listView.setVisibility(View.VISIBLE);
            // Focus moves back to the list, away from the search box.
            listView.requestFocus();
            extrasContainer.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    public final void runSearch(boolean isExtrasSearch) {
        BaseDataActivity activity = (BaseDataActivity) getActivity();
        if (activity != null) {
            String query = searchBox.getText().toString();
            // The key contains the query, so only an identical query that is still pending is
            // skipped; a different query sends a new request while another is in flight.
            String sessionKey = "search-suggestions-" + query;
            if (!EventBus.getInstance().isRequestPending(sessionKey)) {
                // SearchHandler passes false for isExtrasSearch.
                ApiResponse request = new SearchRequest(query, showExtras, isExtrasSearch);
                request.requestTag = sessionKey;
                // Sent through the activity's DataFragment with this fragment as owner; the
                // callback keeps the query for its error log.
                activity.dataFragment.executeRequest(this, request, new SearchResponseCallback(this, query));
            }
        }
    }
}
