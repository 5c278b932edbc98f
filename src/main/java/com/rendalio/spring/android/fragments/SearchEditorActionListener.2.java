/*
 * Turns the keyboard's search action into a Link to the search-results API path, with the query as
 * parameter and title, and routes it through LinkRouter using the SearchFragment navigator's
 * activity.
 */
package com.rendalio.spring.android.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Link;

import java.util.HashMap;
import java.util.Map;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment search;

    SearchEditorActionListener(SearchFragment search) {
        this.search = search;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String query = search.searchBox.getText().toString();
            // The trim check skips queries made only of spaces; such a query still counts as
            // handled, so the action is consumed without navigating.
            if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
                Map<String, Object> params = new HashMap<>();
                // The untrimmed query is sent.
                params.put("q", query);

                Link link = new Link();
                link.setParams(params);
                link.setPath("/api/1/search/results");
                link.setTitle(query);
                link.setNewPathViewControllerClass("BCSearchTabViewController");
                // With showExtras the results open under a new path; otherwise the current path is
                // replaced in place.
                if (search.showExtras) {
                    link.setType("set_new_path");
                } else {
                    link.setType("set_current_path");
                }
                LinkRouter.handleLink(search.navigator.activity, link);
            }
            handled = true;
        }
        return handled;
    }
}
