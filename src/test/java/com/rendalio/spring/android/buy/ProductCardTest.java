/*
 * Robolectric tests of a home-screen product card, run through Host with native graphics so that
 * drawn pixels can be read. Each test builds a signed-in buyer with Buyer.home, takes the first
 * product card from Buyer.productCard and drives it with clicks or raw touch events. Results are
 * checked both on screen and on the server, where the product is re-read through its product page
 * request. The helpers walk the paths a user takes: through the drawer to the Loves list, by
 * tapping the gallery into the image viewer, and through share targets registered on Robolectric's
 * package manager.
 */
package com.rendalio.spring.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.ActivityShellTransparent;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FavoritesRequest;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.rendalio.spring.android.fragments.ImageViewPagerFragment;
import com.rendalio.spring.android.fragments.LovesFragment;
import com.rendalio.spring.android.fragments.ProductDetailsFragment;
import com.spring.model.PodDrawerItemSecondary;
import com.spring.model.PodProduct;
import com.spring.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A product card on the home screen: loving and unloving it, its details screen, its
 * image viewer and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductCardTest extends HostedTest {

    /** Loving counts the love on the card and the server and lists it in Loves; unloving undoes both. */
    @Test
    public void lovingAndUnlovingAProduct() throws Exception {
        // A buyer without an address or card is enough for every test in this class.
        final ActivityMain main = Buyer.home(false);
        final View card = Buyer.productCard(main);
        // The like button's tag holds the card's PodProduct, which gives the product id used for
        // every server check below.
        final int productId = ((PodProduct) card.findViewById(R.id.btnLike).getTag()).getProduct().getId();
        final TextView count = (TextView) card.findViewById(R.id.tvLike);
        // The expected counts assume the product starts unloved: 0, then 1 after loving, then 0
        // again after unloving.
        assertEquals("0", count.getText().toString());

        card.findViewById(R.id.btnLike).performClick();
        // The wait is on the server's state. idle then lets the main looper apply the card's
        // update before the count is read.
        Host.waitFor(() -> serverProduct(productId).isFavorite(), 5000);
        Host.idle();
        assertEquals("1", count.getText().toString());
        assertEquals(1, serverProduct(productId).getFavoritesCount());
        // lovesNames reaches the Loves screen through the drawer, so this assertion also covers
        // that navigation path.
        assertTrue(lovesNames(main).contains(serverProduct(productId).getName()));

        card.findViewById(R.id.btnLike).performClick();
        Host.waitFor(() -> !serverProduct(productId).isFavorite(), 5000);
        Host.idle();
        assertEquals("0", count.getText().toString());
        assertEquals(0, serverProduct(productId).getFavoritesCount());
        // After unloving, the Loves list is read straight from FavoritesRequest, and no PodProduct
        // rows means the product was removed.
        final FavoritesRequest loves = new FavoritesRequest(null, true);
        loves.execute();
        assertTrue(BuyTest.rows(loves.result, PodProduct.class).isEmpty());
    }

    /** The card's details open the details screen with that product's details, then its returns. */
    @Test
    public void detailsShowTheProductsDetailsAndReturns() throws Exception {
        final ActivityMain main = Buyer.home(false);
        final View card = Buyer.productCard(main);
        // The expected texts come from the server's copy of the product, not from the card.
        final Product product = serverProduct(((PodProduct) card.findViewById(R.id.btnLike).getTag()).getProduct().getId());

        // Tapping the details area starts a shell activity, and followStarted returns it.
        card.findViewById(R.id.container_details).performClick();
        final Activity details = Host.followStarted(main);
        assertTrue(((ActivityShell) details).b.a(R.id.fragment) instanceof ProductDetailsFragment);
        final View root = details.getWindow().getDecorView();
        assertTrue(Host.texts(root).contains(product.getName()));
        assertTrue(Host.texts(root).contains(product.getMoreInfo()));
        // Writes a rendered image of the details screen under target, and no assertion depends on
        // it.
        Host.screenshot(details, "target/product-details.png");

        // Switching to returns replaces the shown info, so the returns text appears and the
        // more-info text is gone.
        details.findViewById(R.id.btnReturns).performClick();
        Host.idle();
        assertTrue(Host.texts(root).contains(product.getReturnsInfo()));
        assertFalse(Host.texts(root).contains(product.getMoreInfo()));
    }

    /** A tap on the card's image opens the viewer on that image, and a drag pages it on to the next. */
    @Test
    public void imageViewerOpensOnTheTappedImage() throws Exception {
        final ActivityMain main = Buyer.home(false);
        final View card = Buyer.productCard(main);
        final Gallery gallery = (Gallery) card.findViewById(R.id.image_gallery);
        // The test needs a product with exactly two images, so that the pager has two pages and
        // one drag reaches the last.
        assertEquals(2, ((PodProduct) gallery.getTag()).getProduct().getImgixPaths().size());

        final ViewPager pager = tapImage(main, gallery);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // A pixel value of 0 means nothing has been drawn at the centre yet, so the wait holds
        // until the first image has loaded.
        Host.waitFor(() -> middleColour(pager) != 0, 5000);
        final int firstColour = middleColour(pager);

        // A finger drags from the right of the image to the left: the second image shows.
        final long down = SystemClock.uptimeMillis();
        // The drag runs at mid-height from 80% to 20% of the width as DOWN, MOVE, UP events spaced
        // 50 apart. On a 1000-wide pager x goes 800, 500, 200, a leftward swipe of 600 that pages
        // forward.
        final float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.5f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
        Host.idle();
        // The swipe moved the pager from index 0 to index 1, the second image.
        assertEquals(1, pager.getCurrentItem());
        Host.waitFor(() -> middleColour(pager) != 0, 5000);
        // A different centre pixel shows that another image was drawn, not merely that the page
        // index changed.
        assertNotEquals(firstColour, middleColour(pager));
        ((Activity) pager.getContext()).finish();

        // With the second image shown, the viewer opens on the second.
        gallery.setSelection(gallery.getSelectedItemPosition() + 1);
        // idle lets the gallery apply the new selection before the second tap reads which image is
        // shown.
        Host.idle();
        // The viewer opens on the page that matches the gallery's selected item, which is index 1
        // here.
        assertEquals(1, tapImage(main, gallery).getCurrentItem());
    }

    /** The colour the pager draws at its middle: 0 until the image shown there has loaded. */
    private static int middleColour(final ViewPager pager) {
        // Draws the whole pager into an ARGB_8888 bitmap of its size and reads the centre pixel.
        // For example, a 1080 by 600 pager is sampled at (540, 300).
        final Bitmap drawn = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
        pager.draw(new Canvas(drawn));
        return drawn.getPixel(pager.getWidth() / 2, pager.getHeight() / 2);
    }

    /** Taps the gallery's shown image; returns the pager of the image viewer it opens. */
    private static ViewPager tapImage(final ActivityMain main, final Gallery gallery) {
        // A DOWN then an UP at the gallery's centre, 50 apart and without movement, make a single
        // tap on the shown image.
        final long down = SystemClock.uptimeMillis();
        final float x = gallery.getWidth() / 2f;
        final float y = gallery.getHeight() / 2f;
        gallery.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits up to 5000 for the activity the tap starts, which must be the transparent shell
        // that hosts the image pager fragment.
        final Activity viewer = Host.waitForStarted(main, 5000);
        assertTrue(viewer instanceof ActivityShellTransparent);
        final ImageViewPagerFragment fragment = (ImageViewPagerFragment) ((ActivityShellTransparent) viewer).b.a(R.id.fragment);
        // Callers rely on this pager's adapter, current item and size, which are read after the
        // fragment's view is created.
        return (ViewPager) fragment.getView().findViewById(R.id.view_pager);
    }

    /** Share lists the apps that take a text share, and the one picked gets the product's share text. */
    @Test
    public void shareOffersTheAppsThatTakeAText() throws Exception {
        final ActivityMain main = Buyer.home(false);
        addApp(main, "com.example.notes", "Notes", "text/plain");
        addApp(main, "com.example.messages", "Messages", "text/plain");
        addApp(main, "com.example.gallery", "Gallery", "image/*");
        final View card = Buyer.productCard(main);
        final Product product = ((PodProduct) card.findViewById(R.id.btnShare).getTag()).getProduct();

        card.findViewById(R.id.btnShare).performClick();
        Host.idle();
        // The share chooser is the latest dialog shown. Its list adapter holds ResolveInfo items,
        // which are read here as package names.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final ListAdapter apps = dialog.getListView().getAdapter();
        final List<String> offered = new ArrayList<>();
        for (int i = 0; i < apps.getCount(); i++) {
            offered.add(((ResolveInfo) apps.getItem(i)).activityInfo.packageName);
        }
        assertTrue(offered.contains("com.example.notes"));
        assertTrue(offered.contains("com.example.messages"));
        assertFalse(offered.contains("com.example.gallery"));
        // The labels shown in the list come from the nonLocalizedLabel that addApp sets for each
        // app.
        final List<String> shown = Host.texts(dialog.getListView());
        assertTrue(shown.contains("Notes") && shown.contains("Messages") && !shown.contains("Gallery"));

        // offered was built in adapter order, so its index for Messages is also that row's
        // position in the dialog's list.
        dialog.getListView().performItemClick(null, offered.indexOf("com.example.messages"), 0);
        Host.idle();
        // The chosen app must receive an ACTION_SEND intent aimed at its package and carrying the
        // product's share text.
        final Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.messages", sent.getComponent().getPackageName());
        assertEquals(product.getShare().getText(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An installed app with an activity that takes ACTION_SEND of that type. */
    private static void addApp(final Activity activity, final String packageName, final String label, final String type) {
        // Builds a package, and one activity named after it with ".Share" appended, on
        // Robolectric's shadow package manager. Both share one ApplicationInfo, so the activity's
        // label comes from the app.
        final PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        final ActivityInfo share = new ActivityInfo();
        share.packageName = packageName;
        share.name = packageName + ".Share";
        share.applicationInfo = app.applicationInfo;
        shadowOf(activity.getPackageManager()).installPackage(app);
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(share);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // When implicit intents are resolved with MATCH_DEFAULT_ONLY, Android matches only filters
        // that declare CATEGORY_DEFAULT, so without it the app would not be offered.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType throws a checked exception for a malformed type, and this method
            // rethrows it as a test failure.
            filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // The filter is tied to the activity by component name, which must equal the package and
        // name registered above.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, share.name), filter);
    }

    /** The product as the server gives it now, from its product page. */
    private static Product serverProduct(final int productId) {
        // Fetches the product page by id and takes the product from its first PodProduct row. An
        // empty result would make get(0) throw.
        final PodPageRequest page = new PodPageRequest("/api/1/products/" + productId, null);
        page.execute();
        return BuyTest.rows(page.result, PodProduct.class).get(0).getProduct();
    }

    /** The names of the products listed in Loves (some at least), opened from the drawer's My Loves row. */
    private static List<String> lovesNames(final ActivityMain main) {
        if (!main.drawerLayout.isOpen()) {
            // The toolbar's home button toggles the drawer.
            shadowOf(main).clickMenuItem(android.R.id.home);
            Host.idle();
        }
        final ListView rows = ((FragmentDrawer) main.b.a(R.id.left_drawer)).getListView();
        // A one-element array lets the polling lambda record the row's position, and it stays -1
        // if the wait ends without a match.
        final int[] position = {-1};
        // Waits until the drawer's adapter holds the My Loves row, since its items may arrive
        // after the drawer opens.
        Host.waitFor(() -> {
            for (int i = 0; i < rows.getCount(); i++) {
                final Object item = rows.getItemAtPosition(i);
                if (item instanceof PodDrawerItemSecondary
                        && ((PodDrawerItemSecondary) item).getItemType() == PodDrawerItemSecondary.ItemType.MY_LOVES) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // Scrolling to the row and idling makes its view exist before findStarting searches the
        // list's children.
        rows.setSelection(position[0]);
        Host.idle();
        // The row's text starts with "My Loves" and can carry a count after it, so it is matched
        // by prefix. The click listener sits on an ancestor, so the loop climbs parents until it
        // finds one.
        View row = findStarting(rows, "My Loves");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Host.idle();
        // The tap starts a shell activity that hosts LovesFragment.
        final Activity loves = Host.followStarted(main);
        final LovesFragment fragment = (LovesFragment) ((ActivityShell) loves).b.a(R.id.fragment);
        // Waits both for the fragment's view and for a list with PodProduct rows, since either can
        // be missing at first.
        Host.waitFor(() -> fragment.getView() != null && Buyer.listWith(fragment.getView(), PodProduct.class) != null, 5000);
        final ListView list = Buyer.listWith(fragment.getView(), PodProduct.class);
        final List<String> names = new ArrayList<>();
        // Only PodProduct rows give names, and other row types in the Loves list are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof PodProduct) {
                names.add(((PodProduct) list.getItemAtPosition(i)).getProduct().getName());
            }
        }
        // Finishing the Loves activity leaves the main activity on top for the rest of the test.
        loves.finish();
        return names;
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix, or null if the tree
     * has none. Unlike listWith, it does not skip hidden views.
     */
    private static TextView findStarting(final View root, final String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                final TextView found = findStarting(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
