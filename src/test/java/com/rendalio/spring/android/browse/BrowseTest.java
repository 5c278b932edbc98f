/*
 * These tests drive the app in Robolectric as a signed-in shopper. Each one starts from
 * Shopper.home, opens a browse screen with Shopper.browse, and reads the product names from the
 * list fragment's data store. The sort and refine screens are started for a result.
 * Shopper.forResult launches each one, lets the lambda tap inside it, hands its result to the
 * list, and waits for the fetch to finish, so the assertions that follow see the new list. Native
 * graphics mode lets Host.screenshot render the screens to files under target.
 */
package com.rendalio.spring.android.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.rendalio.spring.android.ActivityBrowseRefineOptions;
import com.rendalio.spring.android.ActivityBrowseSortBy;
import com.rendalio.spring.android.ActivityCategoryPicker;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.BrowseFragment;
import com.rendalio.spring.android.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Browsing a category from the home screen, sorting, refining and the category picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest extends HostedTest {

    /**
     * Wraps the checked exception of Host.screenshot, so the Consumer lambdas given to
     * Shopper.forResult can call it, since they cannot throw checked exceptions.
     */
    private static void screenshot(final Activity activity, final String path) {
        try {
            Host.screenshot(activity, path);
        } catch (final Exception e) {
            // Any screenshot failure becomes unchecked and fails the test.
            throw new IllegalStateException(e);
        }
    }

    /** The home screen's Tops shortcut opens the browse screen with that category's products. */
    @Test
    public void aCategoryListsItsProductsNewestFirst() throws Exception {
        // Shopper.browse waits until the list holds at least one product, so the assertions below
        // read a loaded list and not an empty one.
        final ActivityShell shell = Shopper.browse(Shopper.home(), "Tops");
        assertTrue(Shopper.list(shell) instanceof BrowseFragment);
        // Exact list equality checks both the newest-first order and that exactly these four
        // products are listed.
        assertEquals(Arrays.asList("Silk Camp Blouse", "Cropped Denim Jacket", "Boxy Cotton Tee",
                "Merino Crew Sweater"), Shopper.products(shell));
        Host.screenshot(shell, "target/browse-tops.png");
    }

    /**
     * The refine bar's sort button offers the sort options; the picked one orders the list, and
     * stays when the list is refined after it.
     */
    @Test
    public void sortingByPriceListsTheProductsInThatOrder() throws Exception {
        final ActivityShell shell = Shopper.browse(Shopper.home(), "Tops");
        // The sort button starts the sort screen for a result, which is why forResult follows it.
        shell.findViewById(R.id.sort_button).performClick();
        // forResult takes the next activity started for a result, so nothing else may be started
        // between the click and this call.
        Shopper.forResult(shell, sortBy -> {
            assertTrue(sortBy instanceof ActivityBrowseSortBy);
            assertTrue(Host.texts(sortBy.getWindow().getDecorView()).containsAll(
                    Arrays.asList("Newest", "Price: Low to High", "Price: High to Low")));
            screenshot(sortBy, "target/browse-sort.png");
            Shopper.tap(sortBy, "Price: High to Low");
            // Tapping an option finishes the sort screen at once; isFinishing shows it has already
            // set the result that forResult hands back.
            assertTrue(sortBy.isFinishing());
        });
        // The order differs from the newest-first list of the first test: the jacket moves ahead
        // of the blouse, and the tee drops to last.
        assertEquals(Arrays.asList("Cropped Denim Jacket", "Silk Camp Blouse", "Merino Crew Sweater",
                "Boxy Cotton Tee"), Shopper.products(shell));

        // Tapping Size in the browse screen's refine bar starts the refine screen for a result.
        Shopper.tap(shell, "Size");
        Shopper.forResult(shell, refine -> {
            Shopper.tap(refine, "L");
            refine.findViewById(R.id.btnSearch).performClick();
        });
        // A null latest toast means no toast was shown at any point in the test.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Only the L-sized products remain, and the sort survives the refine: the sweater still
        // comes before the tee, as in the price-sorted list above.
        assertEquals(Arrays.asList("Merino Crew Sweater", "Boxy Cotton Tee"), Shopper.products(shell));
    }

    /**
     * Picking a brand and a size lists only the products of that brand with that size in stock;
     * reset then brings back every product of the category.
     */
    @Test
    public void refiningByBrandAndSizeListsOnlyMatchesAndResetBringsAllBack() throws Exception {
        final ActivityShell shell = Shopper.browse(Shopper.home(), "Tops");
        Shopper.tap(shell, "Brand");
        Shopper.forResult(shell, refine -> {
            assertTrue(refine instanceof ActivityBrowseRefineOptions);
            // The brand list in the refine screen loads in the background, so the test waits for
            // the brand's row before tapping it.
            Host.waitFor(() -> Host.find(refine.getWindow().getDecorView(), "Acme Atelier") != null, 5000);
            Shopper.tap(refine, "Acme Atelier");
            // Brand and size are picked in the same refine screen and sent together by a single
            // search.
            Shopper.tap(refine, "Size");
            Shopper.tap(refine, "L");
            screenshot(refine, "target/browse-refine.png");
            refine.findViewById(R.id.btnSearch).performClick();
        });
        // Only one product matches both the brand and size L.
        assertEquals(Arrays.asList("Boxy Cotton Tee"), Shopper.products(shell));

        Shopper.tap(shell, "Size");
        Shopper.forResult(shell, refine -> {
            // clickMenuItem fires the reset menu item as if the user chose it, clearing the brand
            // and size picks before the search.
            shadowOf(refine).clickMenuItem(R.id.action_reset);
            refine.findViewById(R.id.btnSearch).performClick();
        });
        assertEquals(8, Shopper.products(shell).size());
    }

    /** A top category of the search screen opens the picker, whose rows switch to that category. */
    @Test
    public void theCategoryPickerSwitchesCategory() throws Exception {
        final ActivityMain main = Shopper.home();
        final SearchFragment search = Shopper.search(main);
        // The top category tapped on the search screen's landing list starts the picker from main,
        // which is why followStarted reads the picker from main.
        Shopper.tap(main, "Men");
        final Activity picker = Host.followStarted(main);
        assertTrue(picker instanceof ActivityCategoryPicker);
        // The picker lists the category itself, its New Arrivals and Sale entries, and its
        // subcategories.
        assertTrue(Host.texts(picker.getWindow().getDecorView()).containsAll(
                Arrays.asList("Men", "New Arrivals", "Sale", "Shirts", "Jeans", "Shoes")));
        Host.screenshot(picker, "target/category-picker.png");

        // Shopper.browse waits for the Jeans row, taps it, and follows the browse screen it opens.
        final ActivityShell shell = Shopper.browse(picker, "Jeans");
        // Choosing a row finishes the picker, so going back does not return to it.
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList("Slim Selvedge Jean", "Relaxed Washed Jean"), Shopper.products(shell));
    }
}
