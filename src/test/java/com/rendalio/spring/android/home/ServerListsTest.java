/*
 * Drives the signed-in app through its drawer to three server-built pod lists, checks what each
 * list holds, and checks where its links lead. Each test first builds a user on the server with
 * SignedInUser, then starts ActivityMain. It waits on the fragment's dataStore through
 * productNames and podTypes, which read the same pods the list shows. The feed test compares
 * against product names read straight from the seed JSON, and it also drives a PodAdapter by hand
 * to check row recycling. Navigation goes through openDrawer and openTab, and activities the app
 * starts are reached with Host.followStarted.
 */
package com.rendalio.spring.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.fragments.BrandPageFragment;
import com.rendalio.spring.android.fragments.BrowseFragment;
import com.rendalio.spring.android.fragments.DiscoverFragment;
import com.rendalio.spring.android.fragments.FeedFragment;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.rendalio.spring.android.fragments.PodListFragment;
import com.spring.model.Pod;
import com.spring.model.PodFeedBrandWithProducts;
import com.spring.model.PodProduct;
import com.spring.model.PodUserHeader;
import com.spring.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/**
 * The server-built lists (feed, discover, alerts) reached from the drawer, paging, and
 * pod links routed to their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerListsTest extends HostedTest {

    /** The feed lists the followed brands' products; scrolling to its end loads the next page. */
    @Test
    public void feedListsTheFollowedBrandsProductsAndPagesOnScroll() throws Exception {
        // Brands 1 and 3 are followed before the app starts, so the first feed request already
        // sees both follows; the expected set below is built from the same two ids.
        final ActivityMain main = new SignedInUser("Fern Feed").follow(1).follow(3).start();
        openTab(main, "Feed");
        // The drawer tap switches fragments asynchronously, so the cast below waits until
        // currentFragment has become a FeedFragment.
        Host.waitFor(() -> main.currentFragment instanceof FeedFragment, 5000);
        final FeedFragment feed = (FeedFragment) main.currentFragment;
        // An empty product list means the first page has not arrived yet; waiting for any product
        // keeps the checks off a half-loaded list.
        Host.waitFor(() -> !productNames(feed).isEmpty(), 10000);
        Host.screenshot(main, "target/home-feed.png");

        // seedProductNames(1, 3) gathers every seed product whose brand_id is 1 or 3, and there
        // must be seven of them for the five-then-seven paging check to mean anything.
        final Set<String> expected = seedProductNames(1, 3);
        assertEquals(7, expected.size());
        // The first page holds the server's page size, the rest follows on scrolling.
        assertEquals(5, productNames(feed).size());
        // containsAll checks membership only, so neither the order of the first five nor which
        // five arrive first is fixed.
        assertTrue(expected.containsAll(productNames(feed)));
        // Before them, each followed brand with its newest products.
        assertEquals(Arrays.asList("feed_brand_with_products", "feed_brand_with_products", "label"),
                podTypes(feed).subList(0, 3));
        // These two names must be rendered in the fragment's views, not only present in its data
        // store.
        assertTrue(Host.texts(feed.getView()).containsAll(Arrays.asList("Cobalt Denim", "Acme Atelier")));

        final ListView list = feed.getListView();
        // Selecting the last row plays the part of scrolling to the end; with 5 of 7 products
        // loaded, the next page should bring the remaining 2.
        list.setSelection(list.getCount() - 1);
        Host.waitFor(() -> productNames(feed).size() == 7, 10000);
        // The size check just above rules out repeats across pages, and this set comparison then
        // checks that every expected name arrived.
        assertEquals(expected, new HashSet<>(productNames(feed)));

        // A strip's product row, recycled for a product with no images, shows no picture.
        final Pod shown = ((PodFeedBrandWithProducts) feed.dataStore.getPods(main).get(0)).getProducts().get(0);
        // A JSON round trip yields a separate Product with the same fields, so clearing its image
        // paths leaves the pod the feed shows untouched.
        final Product bare = GsonHolder.gson.fromJson(GsonHolder.gson.toJson(shown), Product.class);
        bare.setImgixPaths(null);
        // A fresh adapter keeps this check apart from the fragment's own list; only getView is
        // exercised.
        final PodAdapter adapter = new PodAdapter(feed, null);
        adapter.setPods(new ArrayList<Pod>(Arrays.asList(shown, bare)));
        // A null convertView makes the adapter build a new row, here for the product that has
        // images.
        final View row = adapter.getView(0, null, list);
        final ImageView image = (ImageView) row.findViewById(R.id.image);
        // The picture loads asynchronously, so it must be on the row before the row is reused.
        Host.waitFor(() -> image.getDrawable() != null, 5000);
        // Passing the same row back as convertView rebinds it to the bare product, so the
        // assertion shows that the earlier picture was cleared rather than left behind.
        adapter.getView(1, row, list);
        assertNull(image.getDrawable());
    }

    /** Discover shows the pods of its path; a card's link opens the screen LinkRouter routes it to. */
    @Test
    public void discoverListsItsPodsAndACardOpensItsLinksScreen() throws Exception {
        // This user follows nothing; the discover pods below are expected all the same.
        final ActivityMain main = new SignedInUser("Dot Discover").start();
        openTab(main, "Discover");
        Host.waitFor(() -> main.currentFragment instanceof DiscoverFragment, 5000);
        final DiscoverFragment discover = (DiscoverFragment) main.currentFragment;
        // Waiting for a moodboard, not just any pod, means the later pods are in before the order
        // and membership checks run.
        Host.waitFor(() -> podTypes(discover).contains("moodboard"), 10000);
        assertEquals(Arrays.asList("feed_announcement", "paging_carousel", "four_up_card"), podTypes(discover).subList(0, 3));
        assertTrue(podTypes(discover).containsAll(Arrays.asList("two_up_card", "label", "moodboard")));
        // The JUST IN text gets its own wait, since the views may lag behind the data store, and
        // the screenshot needs it shown.
        Host.waitFor(() -> Host.texts(discover.getView()).contains("JUST IN"), 5000);
        Host.screenshot(main, "target/home-discover.png");

        // A pod whose binder has no layout (the user header) gets an empty row of its own.
        final PodUserHeader header = new PodUserHeader();
        header.setType("user_header");
        final PodAdapter adapter = new PodAdapter(discover, null);
        adapter.setPods(new ArrayList<Pod>(Arrays.asList(header)));
        // getView must hand back a row even for this pod, or the list would have nothing to lay
        // out at position 0.
        assertNotNull(adapter.getView(0, null, discover.getListView()));

        // The women's two-up card links to the browse screen (BCBrowseViewController) of women.
        final ListView list = discover.getListView();
        // scrollTo moves the list one row at a time and returns null while the card is not laid
        // out, so the wait keeps retrying it.
        Host.waitFor(() -> SignedInUser.scrollTo(list, "New in Women") != null, 5000);
        SignedInUser.tap(list, "New in Women");
        // The card's link starts a new activity rather than swapping a fragment, so the started
        // intent is followed to reach the browse screen.
        final Activity browse = Host.followStarted(main);
        final Fragment screen = ((ActivityShell) browse).b.a(R.id.fragment);
        assertTrue(screen instanceof BrowseFragment);
        // The route arrives as extras: the API path, plus its parameters as a flat list of
        // strings, here category then women.
        assertEquals("/api/1/new_browse", browse.getIntent().getStringExtra(AlertsFragment.KEY_API));
        assertEquals(Arrays.asList("category", "women"), browse.getIntent().getStringArrayListExtra(AlertsFragment.KEY_API_PARAMS));
    }

    /** Alerts list the server's news for the user; a tapped alert's vendor path opens the brand page. */
    @Test
    public void alertsListTheUsersNewsAndOpenTheBrandPage() throws Exception {
        // Brand 2 is followed and product 102 loved before the start, so both are on the server
        // before the app first asks for alerts.
        final ActivityMain main = new SignedInUser("Al Alerts").follow(2).love(102).start();
        final ListView rows = openDrawer(main);
        // The drawer's rows appear after it opens, so the alerts row is waited for before it is
        // clicked.
        Host.waitFor(() -> rows.findViewById(R.id.alerts) != null, 5000);
        rows.findViewById(R.id.alerts).performClick();
        final Activity alerts = Host.followStarted(main);
        final AlertsFragment list = (AlertsFragment) ((ActivityShell) alerts).b.a(R.id.fragment);
        Host.waitFor(() -> Host.texts(list.getView()).contains("Price drop"), 10000);
        final List<String> texts = Host.texts(list.getView());
        // The rendered texts are the failure message, so a missing alert shows what the list held
        // instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Birch & Pine", "New: Linen Wrap Dress",
                "Price drop", "Striped Shirt Dress is now $98, was $140")));
        assertEquals("Alerts", alerts.getTitle().toString());
        Host.screenshot(alerts, "target/home-alerts.png");

        // The alert links to /api/1/vendor/2: AlertsFragment hands vendor paths to the brand page.
        final View alert = Host.find(list.getView(), "Birch & Pine");
        final ListView listView = list.getListView();
        // performItemClick takes the child view at the adapter position; the child index is that
        // position minus the first visible one, e.g. position 3 with row 1 first visible gives
        // child 2.
        final int position = listView.getPositionForView(alert);
        listView.performItemClick(listView.getChildAt(position - listView.getFirstVisiblePosition()), position, position);
        final Activity vendorList = Host.followStarted(alerts);
        // The activity opened for the vendor path is already finishing, and followAll continues
        // from it to the brand page.
        assertTrue(vendorList.isFinishing());
        final Activity brandPage = Host.followAll(vendorList);
        assertTrue(((ActivityShell) brandPage).b.a(R.id.fragment) instanceof BrandPageFragment);
        // The brand page receives the alert's vendor path unchanged as its API path.
        assertEquals("/api/1/vendor/2", brandPage.getIntent().getStringExtra(AlertsFragment.KEY_API));
    }

    /**
     * Clicks the home menu item to open the drawer, then idles so its list exists; callers still
     * wait for particular rows.
     */
    private static ListView openDrawer(final ActivityMain main) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        Host.idle();
        return ((FragmentDrawer) main.b.a(R.id.left_drawer)).getListView();
    }

    /**
     * SignedInUser.tap climbs to the nearest ancestor with a click listener, so the title text
     * itself need not be clickable.
     */
    private static void openTab(final ActivityMain main, final String title) {
        final ListView rows = openDrawer(main);
        Host.waitFor(() -> SignedInUser.scrollTo(rows, title) != null, 5000);
        SignedInUser.tap(rows, title);
    }

    /**
     * Collects the names of product pods only, in store order, so the count grows with products
     * alone, e.g. 5 after the first feed page even though strips and a label come first.
     */
    private static List<String> productNames(final PodListFragment fragment) {
        final List<String> names = new ArrayList<>();
        for (final Pod pod : fragment.dataStore.getPods(fragment.getActivity())) {
            if (pod instanceof PodProduct) {
                names.add(((PodProduct) pod).getProduct().getName());
            }
        }
        return names;
    }

    /**
     * Every pod's type in store order with duplicates kept, so subList(0, 3) checks the exact
     * opening sequence.
     */
    private static List<String> podTypes(final PodListFragment fragment) {
        final List<String> types = new ArrayList<>();
        for (final Pod pod : fragment.dataStore.getPods(fragment.getActivity())) {
            types.add(pod.getType());
        }
        return types;
    }

    /** The names of the seed's products of these brands. */
    private static Set<String> seedProductNames(final int... brandIds) throws Exception {
        // The seed JSON is read from StandInServer's classpath, not through the API, so the
        // expected names do not depend on the server's paging.
        final JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        final Set<String> names = new HashSet<>();
        // A product is kept when its brand_id equals any requested id; repeated ids or names add
        // nothing, since the result is a set.
        for (final JsonElement product : seed.getAsJsonArray("products")) {
            final int brand = product.getAsJsonObject().get("brand_id").getAsInt();
            for (final int id : brandIds) {
                if (brand == id) {
                    names.add(product.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return names;
    }
}
