package com.rendalio.spring.android.brands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.BrandSearchFragment;
import com.rendalio.spring.android.fragments.MyBrandsFragment;
import com.requests.core.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The brands directory and search, following, bulk follow from My Brands, and a brand's
 * page with its info, its stores and its newsletter, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandsTest extends HostedTest {

    /** The Brands screen's search lists only the brands whose name holds the typed text. */
    @Test
    public void searchListsTheBrandsWhoseNameMatches() throws Exception {
        final ActivityMain main = Member.home();
        Member.openBrands(main);
        shadowOf(main).clickMenuItem(R.id.action_search);
        final Activity search = Host.followStarted(main);
        final BrandSearchFragment fragment = (BrandSearchFragment) ((ActivityShell) search).b.a(R.id.fragment);
        Host.waitFor(() -> Member.texts(search).contains("Birch & Pine"), 5000);

        ((EditText) search.findViewById(R.id.search_box)).setText("den");
        Host.waitFor(() -> !Member.texts(search).contains("Birch & Pine"), 5000);

        final List<String> texts = Member.texts(search);
        assertTrue(texts.toString(), texts.contains("Cobalt Denim"));
        assertEquals(1, fragment.dataStore.getPods(search).size());
    }

    /** Follow and unfollow in a brand list change the server's follow list and the row's button. */
    @Test
    public void followAndUnfollowChangeTheServersListAndTheButton() throws Exception {
        final ActivityMain main = Member.home();
        Member.openBrands(main);
        final Activity women = Member.womensBrands(main);
        assertEquals("Follow", Member.followStatus(women, "Birch & Pine"));

        Member.brandRow(women, "Birch & Pine").findViewById(R.id.btnFollow).performClick();
        Host.waitFor(() -> Member.serverFollows().contains(2), 5000);
        Host.waitFor(() -> !EventBus.getInstance().isPending("follow-brand_2"), 5000);
        assertEquals(Arrays.asList(2), Member.serverFollows());
        assertEquals("Following", Member.followStatus(women, "Birch & Pine"));

        Member.brandRow(women, "Birch & Pine").findViewById(R.id.btnFollow).performClick();
        Host.waitFor(() -> Member.serverFollows().isEmpty(), 5000);
        Host.idle();
        assertEquals("Follow", Member.followStatus(women, "Birch & Pine"));
    }

    /**
     * My Brands' Done sends the device's whole follow list: a brand followed meanwhile from another
     * device is dropped on the server, and the list reloads.
     */
    @Test
    public void doneInMyBrandsSendsTheWholeFollowList() throws Exception {
        final ActivityMain main = Member.home();
        Member.openBrands(main);
        final Activity women = Member.womensBrands(main);
        Member.brandRow(women, "Birch & Pine").findViewById(R.id.btnFollow).performClick();
        Host.waitFor(() -> Member.serverFollows().contains(2), 5000);
        // The same user follows Cobalt Denim elsewhere; this device's list still holds Birch & Pine only.
        new FollowBrandRequest(3, true).execute();
        assertEquals(Arrays.asList(2, 3), Member.serverFollows());

        final MyBrandsFragment myBrands = Member.openMyBrands(main, "Birch & Pine");

        myBrands.doneButton.performClick();
        Host.waitFor(() -> Member.serverFollows().equals(Arrays.asList(2)), 5000);
        Host.waitFor(() -> !myBrands.dataStore.hasPendingFetch(), 5000);
        assertEquals(Arrays.asList(2), SessionManager.getInstance().getUser().getFollowList());
        assertTrue(Member.texts(main).contains("Birch & Pine"));
    }

    /**
     * My Brands' toolbar button opens the brand filter: brands followed there, one from its search
     * box (focus, typing, Done), are in My Brands once the filter's Done has saved them.
     */
    @Test
    public void brandFilterFromMyBrandsFollowsSeveralBrands() throws Exception {
        final ActivityMain main = Member.home();
        Member.openMyBrands(main, "NEW IN THE SHOP");
        shadowOf(main).clickMenuItem(0);
        final ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        final Activity filter = Host.launch(started.intent);
        Host.waitFor(() -> Member.texts(filter).contains("Birch & Pine"), 5000);
        Member.brandRow(filter, "Birch & Pine").findViewById(R.id.btnFollow).performClick();

        // The search box: focus shows its results over the list, typing narrows them, Done hides them.
        final EditText box = filter.findViewById(R.id.search_box);
        // The results list is the first view of the extras container beside the filter's pager.
        final View pager = ((ActivityShell) filter).b.a(R.id.fragment).getView().findViewById(R.id.view_pager);
        final ViewGroup frame = (ViewGroup) pager.getParent();
        final View results = ((ViewGroup) frame.getChildAt(frame.indexOfChild(pager) + 1)).getChildAt(0);
        box.requestFocus();
        box.setText("den");
        Host.waitFor(() -> Host.texts(results).contains("Cobalt Denim")
                && !Host.texts(results).contains("Birch & Pine"), 5000);
        Member.brandRow(results, "Cobalt Denim").findViewById(R.id.btnFollow).performClick();
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle();
        assertEquals(View.GONE, results.getVisibility());

        Member.tap(filter, "DONE");
        Host.waitFor(filter::isFinishing, 5000);
        assertEquals(Arrays.asList(2, 3), Member.serverFollows());
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Host.waitFor(() -> Member.texts(main).containsAll(Arrays.asList("Birch & Pine", "Cobalt Denim")), 5000);
    }

    /**
     * A brand's page shows its header and category tabs; from its header, the brand's info, its
     * stores nearest to the device's location first, and a newsletter sign-up the server keeps.
     */
    @Test
    public void brandPageShowsInfoNearestStoresAndKeepsANewsletterSignUp() throws Exception {
        final ActivityMain main = Member.home();
        Member.openBrands(main);
        final Activity women = Member.womensBrands(main);
        Member.brandRow(women, "Birch & Pine").performClick();
        final Activity page = Host.followAll(Host.followStarted(women));
        Host.waitFor(() -> Member.texts(page).contains("Easy dresses and knits"), 5000);
        final List<String> pageTexts = Member.texts(page);
        assertTrue(pageTexts.toString(), pageTexts.containsAll(Arrays.asList("+ Follow", "All", "Women")));
        assertEquals("Birch & Pine", page.getTitle().toString());
        Host.screenshot(page, "target/brand-page.png");

        // The header's follow button follows the brand and keeps showing it once the server answers.
        page.findViewById(R.id.header_container).findViewById(R.id.btnFollow).performClick();
        Host.waitFor(() -> Member.serverFollows().contains(2), 5000);
        Host.waitFor(() -> !EventBus.getInstance().isPending("follow-brand_2"), 5000);
        assertTrue(Member.texts(page).contains("\u2713 Following"));

        page.findViewById(R.id.header_container).findViewById(R.id.parent).performClick();
        final Activity info = Host.followStarted(page);
        Host.waitFor(() -> Member.texts(info).contains("Stores"), 5000);

        Member.tap(info, "Info");
        final Dialog about = ShadowDialog.getLatestDialog();
        final List<String> aboutTexts = Host.texts(about.getWindow().getDecorView());
        assertTrue(aboutTexts.toString(), aboutTexts.contains("Birch & Pine makes relaxed dresses and soft knits"
                + " from linen and merino, designed in San Francisco."));
        assertTrue(aboutTexts.containsAll(Arrays.asList("Website", "Instagram")));
        assertFalse(aboutTexts.contains("Facebook"));
        about.dismiss();

        // The device is in Los Angeles.
        final Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Member.tap(info, "Stores");
        final Dialog stores = ShadowDialog.getLatestDialog();
        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.05);
        here.setLongitude(-118.25);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        Host.waitFor(() -> Host.texts(stores.getWindow().getDecorView()).contains("Birch & Pine Hayes Valley"), 5000);
        final List<String> storeTexts = Host.texts(stores.getWindow().getDecorView());
        assertTrue(storeTexts.toString(), storeTexts.indexOf("Birch & Pine Abbot Kinney")
                < storeTexts.indexOf("Birch & Pine Hayes Valley"));
        assertTrue(storeTexts.contains("1300 Abbot Kinney Blvd, Venice, CA 90291"));
        stores.dismiss();

        Member.tap(info, "Updates");
        final Dialog updates = ShadowDialog.getLatestDialog();
        Member.tap(updates.getWindow().getDecorView(), "Join Now");
        Host.waitFor(() -> !Member.texts(info).isEmpty()
                && Host.texts(updates.getWindow().getDecorView()).contains("You're Subscribed"), 5000);
        updates.dismiss();

        // The server kept the sign-up: joining again from a new dialog is turned down.
        Member.tap(info, "Updates");
        final Dialog again = ShadowDialog.getLatestDialog();
        Member.tap(again.getWindow().getDecorView(), "Join Now");
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("You're already signed up for Birch & Pine news.", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(again.getWindow().getDecorView()).contains("Join Now"));
        again.dismiss();

        // Each dialog is made anew with its screen (a rotation) and still knows its brand.
        Activity rotated = tapAndRotate(info, "Info");
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                "Birch & Pine makes relaxed dresses and soft knits from linen and merino, designed in San Francisco."));
        for (final String storesLabel : Arrays.asList("Stores", "FIND A STORE")) {
            ShadowDialog.getLatestDialog().dismiss();
            rotated = tapAndRotate(rotated, storesLabel);
            shadowOf(locations).simulateLocation(here);
            Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("Birch & Pine Hayes Valley"), 5000);
        }
        ShadowDialog.getLatestDialog().dismiss();
        tapAndRotate(rotated, "Updates");
        ShadowToast.reset();
        Member.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Join Now");
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("You're already signed up for Birch & Pine news.", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the dialog that the label names, makes its screen anew, and gives the new screen. */
    private static Activity tapAndRotate(final Activity screen, final String label) {
        Member.tap(screen, label);
        screen.recreate();
        Host.idle();
        return ShadowDialog.getLatestDialog().getOwnerActivity();
    }
}
