/*
 * A paged brand list whose requests carry the text typed in a search bar inflated from
 * actionbar_search. createInitialRequest and createPageRequest both read that box, so
 * setupListView must run before any request is built. Typing goes through BrandSearchTextWatcher,
 * which posts a delayed message to handler5; its BrandSearchHandler then reloads the first page.
 * The search key reloads at once, and the cancel and back listeners hide the cancel button.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;
import com.rendalio.spring.android.api.requests.BrandSearchRequest;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.views.EditTextBackEvent;
import com.rendalio.spring.android.views.VoidCallback;
import com.spring.model.Pagination;

public class BrandSearchFragment extends PodListFragment {
    /**
     * Created in onCreate, before setupListView adds the text watcher that posts to it.
     */
    BrandSearchHandler handler5;
    EditTextBackEvent searchBox;
    Button cancelButton;

    private TextWatcher textWatcher = new BrandSearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new BrandEditorActionListener(this);
    private View.OnClickListener clickListener = new BrandCancelClickListener(this);
    private VoidCallback backListener = new BrandBackListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler holds this fragment weakly, so a delayed message after the fragment is gone
        // does nothing.
        handler5 = new BrandSearchHandler(this);
    }

    @Override
    protected final String getTypeName() {
        return "search_brands";
    }

    @Override
    public final ApiRequest<?> createInitialRequest() {
        String query = searchBox.getText().toString();
        // A null pagination asks for the first page.
        return new BrandSearchRequest(query, null);
    }

    @Override
    public final ApiRequest<?> createPageRequest(Pagination pagination) {
        String query = searchBox.getText().toString();
        return new BrandSearchRequest(query, pagination);
    }

    @Override
    protected final void setupListView() {
        super.setupListView();

        android.support.v7.a.ac activity = (android.support.v7.a.e) getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because it is attached further down, not into this fragment's
        // own layout.
        final View searchBar = inflater.inflate(R.layout.actionbar_search, null);
        searchBox = (EditTextBackEvent) searchBar.findViewById(R.id.search_box);
        searchBox.setHint(R.string.search_brands_hint);
        searchBox.addTextChangedListener(textWatcher);
        searchBox.setOnEditorActionListener(editorActionListener);
        searchBox.setOnEditTextImeBackListener(backListener);
        // Focus here and the delayed keyboard below let typing start right away.
        searchBox.requestFocus();
        cancelButton = (Button) searchBar.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        // Starts hidden; BrandSearchTextWatcher shows it once the box has text.
        cancelButton.setVisibility(View.GONE);

        if (ToolbarActivity.class.isInstance(getActivity())) {
            Toolbar toolbar = ((ToolbarActivity) getActivity()).toolbar;
            if (toolbar != null) {
                // Clears the toolbar's padding so the inflated bar is not inset.
                toolbar.setPadding(0, 0, 0, 0);
            }
        }

        // When d().a() returns non-null, the search bar is passed to its a(...) with match-parent
        // layout parameters; otherwise the bar is not attached here.
        if (activity.d().a() != null) {
            android.support.v7.a.b_2 layoutParams = new android.support.v7.a.b_2(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.d().a().a(searchBar, layoutParams);
            activity.d().a().c(true);
            activity.d().a().b(false);
        }


        // ShowKeyboardRunnable2 runs 200 ms later, after the box has been attached and focused.
        searchBox.postDelayed(new ShowKeyboardRunnable2(this), 200);
    }
}
