/*
 * These tests type into the search fragment's box directly, then either read the suggestions list
 * shown in its containerExtras area or fire the keyboard's search action. The search action starts
 * a results ActivityShell, whose list fragment is again a SearchFragment. The suggestions and the
 * results both come from background fetches, so every check is preceded by a Host.waitFor with a
 * five-second limit. A query that matches nothing is tested both for its suggestions and for its
 * results.
 */
package com.rendalio.spring.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The Search tab: suggestions while typing, results on the keyboard's search action, cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends HostedTest {

    /** The suggestions list shown over the search screen. */
    private static ListView suggestions(final SearchFragment search) {
        // The suggestions ListView is taken as the first child of the containerExtras group; if
        // the group has no child yet, this returns null.
        return (ListView) ((ViewGroup) search.getView().findViewById(R.id.containerExtras)).getChildAt(0);
    }

    /** Focuses the search box and types the query, as the user does. */
    private static void type(final SearchFragment search, final String query) {
        // Focus comes first, as a user's tap would give it, so the box is in the state real typing
        // leaves it in when the text changes.
        search.searchBox.requestFocus();
        search.searchBox.setText(query);
        // Host.idle lets the work queued by the text change run before the caller reads the
        // screen.
        Host.idle();
    }

    /**
     * The fragment "den" should match brand names, product names and a plain search term alike.
     */
    @Test
    public void typingAQueryListsMatchingSuggestions() throws Exception {
        final ActivityMain main = Shopper.home();
        final SearchFragment search = Shopper.search(main);
        type(search, "den");
        final ListView suggestions = suggestions(search);
        // Suggestions arrive from a background fetch, so the test waits for one known entry before
        // reading the whole list.
        Host.waitFor(() -> Host.find(suggestions, "Cobalt Denim") != null, 5000);
        final List<String> shown = Host.texts(suggestions);
        // The shown list is the failure message, so a failing run prints what was actually
        // suggested.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Cobalt Denim", "Cropped Denim Jacket", "denim")));
        // A brand without "den" in its name must be filtered out of the suggestions.
        assertFalse(shown.contains("Acme Atelier"));
        // While suggestions are showing, the landing list inside swipe_refresh is hidden.
        assertEquals(View.GONE, search.getView().findViewById(R.id.swipe_refresh).getVisibility());
        Host.screenshot(main, "target/search-suggestions.png");
    }

    /** Results for a query; one matching nothing, submitted there, keeps each filter once in the refine bar. */
    @Test
    public void submittingAQueryListsMatchingProducts() throws Exception {
        final ActivityMain main = Shopper.home();
        final SearchFragment search = Shopper.search(main);
        type(search, "denim");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key.
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results open as a new ActivityShell started from main.
        final ActivityShell results = (ActivityShell) Host.followStarted(main);
        Host.waitFor(() -> !Shopper.products(results).isEmpty(), 5000);
        assertTrue(Shopper.list(results) instanceof SearchFragment);
        assertEquals(Arrays.asList("Slim Selvedge Jean", "Cropped Denim Jacket", "Relaxed Washed Jean"),
                Shopper.products(results));
        // The query carries over into the results screen's own search box.
        assertEquals("denim", ((SearchFragment) Shopper.list(results)).searchBox.getText().toString());
        Host.screenshot(results, "target/search-results.png");

        // The second search is typed and submitted on the results screen itself, and the test
        // keeps reading the same results activity afterwards.
        final SearchFragment again = (SearchFragment) Shopper.list(results);
        type(again, "zzz");
        again.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty list alone could be seen before the new response lands; also requiring no
        // pending fetch means the empty response has actually arrived.
        Host.waitFor(() -> Shopper.products(results).isEmpty() && !again.dataStore.hasPendingFetch(), 5000);
        // Each of the four filters appears once with its All value, so submitting again from the
        // results screen must not add the filters to the refine bar a second time.
        assertEquals(Arrays.asList("Size", "All", "Color", "All", "Brand", "All", "Price", "All"),
                Host.texts(results.findViewById(R.id.sort_buttons_container)));
    }

    @Test
    public void aQueryMatchingNothingShowsNoSuggestionsAndNoProducts() throws Exception {
        final ActivityMain main = Shopper.home();
        final SearchFragment search = Shopper.search(main);
        type(search, "zzz");
        final ListView suggestions = suggestions(search);
        // The wait passes once the suggestions list holds no rows at all.
        Host.waitFor(() -> suggestions.getCount() == 0, 5000);

        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ActivityShell results = (ActivityShell) Host.followStarted(main);
        // The fragment and its data store are created only after the activity starts, hence the
        // null checks; a non-null response separates a list that loaded empty from one that has
        // not loaded yet.
        Host.waitFor(() -> Shopper.list(results) != null && Shopper.list(results).dataStore != null
                && Shopper.list(results).dataStore.getResponseData(results) != null, 5000);
        assertTrue(Shopper.products(results).isEmpty());
        Host.screenshot(results, "target/search-none.png");
    }

    @Test
    public void cancellingClearsTheQueryAndReturnsToTheSearchScreen() throws Exception {
        final ActivityMain main = Shopper.home();
        final SearchFragment search = Shopper.search(main);
        type(search, "den");
        // Waiting for a suggestion makes cancel act while the suggestions are showing, which is
        // the state it has to undo.
        Host.waitFor(() -> Host.find(suggestions(search), "Cobalt Denim") != null, 5000);

        // Cancel is looked up anywhere in main's window, not only inside the fragment.
        Shopper.tap(main, "Cancel");
        assertEquals("", search.searchBox.getText().toString());
        // Cancel reverses all three effects of typing: the text is cleared, the suggestions area
        // is gone, and the landing list is back.
        assertEquals(View.GONE, search.getView().findViewById(R.id.containerExtras).getVisibility());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.swipe_refresh).getVisibility());
        // The landing list's top categories show again.
        assertTrue(Host.texts(search.getView()).containsAll(Arrays.asList("Women", "Men", "Kids", "Beauty")));
    }
}
