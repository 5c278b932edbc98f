package com.rendalio.spring.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.fragments.BrandsFragment2;
import com.rendalio.spring.android.fragments.DiscoverFragment;
import com.rendalio.spring.android.fragments.FeedFragment;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.rendalio.spring.android.fragments.LovesFragment;
import com.rendalio.spring.android.fragments.OrdersFragment;
import com.rendalio.spring.android.fragments.SettingsFragment;
import com.rendalio.spring.android.fragments.ShopHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * A signed-in user's home screen (the shop home's tabs and sections from the server) and
 * the navigation drawer (its tab rows, its secondary rows, the alerts badge, the unseen-items badge).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest extends HostedTest {

    /** The tabs are the server's categories; each tab's page lists that category's section pods. */
    @Test
    public void shopHomeShowsTheServersTabsAndSwitchesBetweenThem() throws Exception {
        final ActivityMain main = new SignedInUser("Tab Tester").start();
        final View tabs = main.findViewById(R.id.sliding_tabs);
        Host.waitFor(() -> tabs.getVisibility() == View.VISIBLE, 10000);
        assertEquals(Arrays.asList("Women", "Men", "Kids", "Beauty"), Host.texts(tabs));
        assertEquals("Shop", main.getTitle().toString());

        final ShopHomeFragment shop = (ShopHomeFragment) main.currentFragment;
        // The first tab's page: the women's subcategories and the brands tagged women.
        Host.waitFor(() -> pageTexts(shop, 0).contains("Dresses"), 10000);
        assertTrue(pageTexts(shop, 0).containsAll(Arrays.asList("Dresses", "Tops", "Shoes", "BRANDS", "Tailored basics")));
        Host.screenshot(main, "target/home-shop.png");

        SignedInUser.tap(tabs, "Men");
        assertEquals(1, pager(shop).getCurrentItem());
        assertTrue(Host.find(tabs, "Men").isSelected());
        Host.waitFor(() -> pageTexts(shop, 1).contains("Jeans"), 10000);
        assertTrue(pageTexts(shop, 1).containsAll(Arrays.asList("Shirts", "Jeans", "Raw and washed denim")));
        assertFalse(pageTexts(shop, 1).contains("Dresses"));
    }

    /**
     * Each drawer row reaches its screen, and each tab row shows its icon; back from a tab's screen
     * returns to the shop home.
     */
    @Test
    public void drawerRowsReachTheirScreens() throws Exception {
        final ActivityMain main = new SignedInUser("Drew Drawer").follow(2).start();
        final ListView rows = openDrawer(main);
        Host.waitFor(() -> Host.find(rows, "Drew Drawer") != null, 10000);
        Host.screenshot(main, "target/home-drawer.png");
        for (final String tab : Arrays.asList("Shop", "My Brands", "Brands", "Search", "Feed", "Discover")) {
            assertNotNull(tab, ((ImageView) row(SignedInUser.scrollTo(rows, tab)).findViewById(R.id.image)).getDrawable());
        }

        // Tab rows swap the main screen's fragment.
        SignedInUser.tap(rows, "Feed");
        Host.waitFor(() -> main.currentFragment instanceof FeedFragment, 5000);
        assertFalse(main.drawerLayout.isOpen());
        assertEquals("Feed", main.getTitle().toString());
        openDrawer(main);
        SignedInUser.tap(rows, "Discover");
        Host.waitFor(() -> main.currentFragment instanceof DiscoverFragment, 5000);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertTrue(main.currentFragment instanceof ShopHomeFragment);

        // The other rows open their screens in a shell; the counts come from the server's user header.
        assertScreen(main, rows, "Brands (1)", BrandsFragment2.class);
        assertScreen(main, rows, "My Loves (0)", LovesFragment.class);
        assertScreen(main, rows, "Orders (0)", OrdersFragment.class);
        assertScreen(main, rows, "Settings", SettingsFragment.class);
        // No credits: a toast instead of a screen.
        openDrawer(main);
        Host.waitFor(() -> SignedInUser.scrollTo(rows, "Credits ($0)") != null, 10000);
        SignedInUser.tap(rows, "Credits ($0)");
        assertEquals("You have no credits to review yet.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // The header's alerts badge opens the alerts list.
        openDrawer(main);
        rows.setSelection(0);
        Host.waitFor(() -> rows.findViewById(R.id.alerts) != null, 5000);
        rows.findViewById(R.id.alerts).performClick();
        final Activity alerts = Host.followStarted(main);
        final Fragment list = ((ActivityShell) alerts).b.a(R.id.fragment);
        assertTrue(list instanceof AlertsFragment);
        assertEquals("/users/me/alerts", list.getArguments().getString(AlertsFragment.KEY_API));
    }

    /** The My Brands row of a user who follows nobody shows the unseen count the server computed. */
    @Test
    public void unseenItemsBadgeShowsTheServersCount() throws Exception {
        final SignedInUser user = new SignedInUser("Una Seen");
        final String count = user.get("/api/1/feed/unseen_item_count").replaceAll(".*\"unseen_item_count\":(\\d+).*", "$1");
        assertFalse("0".equals(count));
        final ActivityMain main = user.start();
        final ListView rows = openDrawer(main);
        Host.waitFor(() -> Host.find(rows, count) != null, 10000);
        final View myBrands = row(Host.find(rows, "My Brands"));
        assertEquals(Arrays.asList("My Brands", count), Host.texts(myBrands));
        assertEquals(Arrays.asList("Feed"), Host.texts(row(Host.find(rows, "Feed"))));
    }

    private static ListView openDrawer(final ActivityMain main) {
        if (!main.drawerLayout.isOpen()) {
            // The toolbar's home button toggles the drawer.
            shadowOf(main).clickMenuItem(android.R.id.home);
            Host.idle();
        }
        assertTrue(main.drawerLayout.isOpen());
        return ((FragmentDrawer) main.b.a(R.id.left_drawer)).getListView();
    }

    /** Taps the drawer row and checks the shell it starts hosts the fragment class. */
    private static void assertScreen(final ActivityMain main, final ListView rows, final String text,
            final Class<? extends Fragment> fragmentClass) {
        openDrawer(main);
        Host.waitFor(() -> SignedInUser.scrollTo(rows, text) != null, 10000);
        SignedInUser.tap(rows, text);
        assertFalse(main.drawerLayout.isOpen());
        final Activity screen = Host.followStarted(main);
        assertNotNull(text, screen);
        assertEquals(ActivityShell.class, screen.getClass());
        assertTrue(text, fragmentClass.isInstance(((ActivityShell) screen).b.a(R.id.fragment)));
        screen.finish();
    }

    /** The list row that holds the view. */
    private static View row(final View view) {
        View row = view;
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static android.support.v4.view.ViewPager pager(final ShopHomeFragment shop) {
        return (android.support.v4.view.ViewPager) shop.getView().findViewById(R.id.view_pager);
    }

    /** The texts of the shop home's page at position. */
    private static List<String> pageTexts(final ShopHomeFragment shop, final int position) {
        final Fragment page = shop.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":" + position);
        return page == null || page.getView() == null ? Arrays.asList() : Host.texts(page.getView());
    }
}
