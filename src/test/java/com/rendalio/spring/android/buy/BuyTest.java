/*
 * These tests open ActivityBuy from a product card's Buy button and drive its sections through
 * their view tags. Tapping a header tagged ATTR_something opens that section, its content appears
 * in the view tagged frag_container, and the header's value TextView shows the current choice.
 * Each step waits on a header's value or on the next header becoming shown, because the cart, the
 * prices and the saved rows come back from the server in the background. Orders, stock and credits
 * are checked afterwards by running the app's own request classes directly. The wallet test hands
 * prepared wallet objects to giveWallet before the screen opens and resets them in a finally
 * block.
 */
package com.rendalio.spring.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.ProxyCard;
import com.google.android.gms.wallet.i;
import com.rendalio.spring.android.ActivityBuy;
import com.rendalio.spring.android.ActivityBuyOptions;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.OrdersRequest;
import com.rendalio.spring.android.api.requests.PodPageRequest;
import com.rendalio.spring.android.api.requests.PromoCodeRequest;
import com.rendalio.spring.android.fragments.AddressEntryFragment;
import com.rendalio.spring.android.fragments.ConfirmPurchaseFragment;
import com.rendalio.spring.android.fragments.ReviewOrderFragment;
import com.rendalio.spring.android.views.SlideToPayView;
import com.spring.model.Inventory;
import com.spring.model.Pod;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;
import com.spring.model.PodProduct;
import com.spring.model.PodUserProfileOrder;
import com.spring.model.responses.ResponsePods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Buying the product of a card on the home screen through ActivityBuy's sections and
 * slide to pay, with the server keeping the cart, computing its prices and placing the order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyTest extends HostedTest {

    /**
     * Size, saved address and saved card picked: the review shows the server's total, and sliding
     * to pay places the order, which the server lists and takes from the size's stock.
     */
    @Test
    public void savedAddressAndCardPlaceTheOrder() throws Exception {
        // Buyer.home gets true in the tests that pick a saved address and card, and false in those
        // that start without an address.
        final ActivityMain main = Buyer.home(true);
        final ActivityBuy buy = openBuy(main);
        final View root = buy.getWindow().getDecorView();

        // pickSize returns only once the ship-to header is shown, so that header can be opened
        // next.
        pickSize(root, "6");
        open(root, "ATTR_SHIP_TO");
        // clickRow taps the first PodAddress row in the opened ship-to list.
        clickRow(root, PodAddress.class);
        // The address is taken once its name shows in the header and the payment header appears.
        Host.waitFor(() -> value(root, "ATTR_SHIP_TO").startsWith("Ann Buyer") && shown(root, "ATTR_PAYMENT"), 5000);
        open(root, "ATTR_PAYMENT");
        clickRow(root, PodCreditCard.class);
        // The card's digits in the header, together with the estimated-total header showing, mean
        // the payment was accepted.
        Host.waitFor(() -> value(root, "ATTR_PAYMENT").contains("4242") && shown(root, "ATTR_EST_TOTAL"), 5000);

        // $195 + free shipping + 8% tax, as the server computed it for this cart.
        open(root, "ATTR_EST_TOTAL");
        // The review fragment open in containerFragment holds the cart the server priced.
        final ReviewOrderFragment review = (ReviewOrderFragment) buy.b.a(R.id.containerFragment);
        // 8% of $195 is $15.60, and $195 plus $0 shipping plus $15.60 gives $210.60.
        assertEquals("$210.60", review.cart.getTotalPrice());
        assertTrue(Host.texts(review.getView()).contains("$210.60"));
        // $15.60 is the tax line, shown beside the total.
        assertTrue(Host.texts(review.getView()).contains("$15.60"));
        Host.screenshot(buy, "target/buy-review.png");
        // Tapping the total header again closes the review; the size header showing again signals
        // that the section list is back.
        root.findViewWithTag("ATTR_EST_TOTAL").performClick();
        Host.waitFor(() -> shown(root, "ATTR_SIZE"), 5000);

        slideToPay(buy);
        confirmFirstPurchase(buy);
        Host.waitFor(() -> Host.texts(root).contains("Thank you! Your order is placed."), 5000);
        Host.screenshot(buy, "target/buy-placed.png");
        // No activity was started, so the order went through inside ActivityBuy alone.
        assertNull(shadowOf(buy).getNextStartedActivity());

        final OrdersRequest orders = new OrdersRequest(null);
        orders.execute();
        final List<PodUserProfileOrder> placed = rows(orders.result, PodUserProfileOrder.class);
        // The account is newly created for this test, so the single order listed is the one just
        // placed.
        assertEquals(1, placed.size());
        assertEquals(107, placed.get(0).getProduct().getId());
        // The server's stock for size 6 is read back after the sale.
        assertEquals(1, stock(107, "6"));
    }

    /** A buyer's credit is taken off the server's total and shown in its own section. */
    @Test
    public void creditsAreTakenOffTheTotal() throws Exception {
        final ActivityMain main = Buyer.home(false);
        // The promo code is applied with the app's request before the buy screen opens, so the
        // cart fetched there already carries the credit.
        final PromoCodeRequest promo = new PromoCodeRequest("WELCOME10");
        promo.execute();
        assertNotNull(promo.result);
        final ActivityBuy buy = openBuy(main);
        final View root = buy.getWindow().getDecorView();
        Host.waitFor(() -> shown(root, "ATTR_CREDITS"), 5000);
        // $195 minus the $10 credit gives the $185 estimated total.
        assertEquals("-$10", value(root, "ATTR_CREDITS"));
        assertEquals("$185", value(root, "ATTR_EST_TOTAL"));

        open(root, "ATTR_CREDITS");
        assertTrue(Host.texts(root).contains("Store credit"));
    }

    /** A size with no stock is shown but can't be picked. */
    @Test
    public void aSizeOutOfStockCannotBePicked() throws Exception {
        final ActivityBuy buy = openBuy(Buyer.home(true));
        final View root = buy.getWindow().getDecorView();
        open(root, "ATTR_SIZE");
        // Size 8 has no stock, so its button is expected to be disabled.
        final TextView soldOut = Host.find(root, "8");
        assertFalse(soldOut.isEnabled());
        // performClick returns false when no click listener ran.
        assertFalse(soldOut.performClick());
        Host.idle();
        // The size header stays empty, so no size was picked.
        assertEquals("", value(root, "ATTR_SIZE"));
    }

    /**
     * With no saved address the shipping asks for one, and sliding to pay opens the ship-to section
     * on the address form; with no wallet on the device no payment choice is offered.
     */
    @Test
    public void withoutAnAddressSlidingAsksForOne() throws Exception {
        final ActivityBuy buy = openBuy(Buyer.home(false));
        final View root = buy.getWindow().getDecorView();
        pickSize(root, "7");
        // Until an address is given, the shipping header shows this text in place of a price.
        assertEquals("Address required", value(root, "ATTR_SHIPPING"));

        slideToPay(buy);
        confirmFirstPurchase(buy);
        // Both the address form in containerFragment and its container being shown are needed,
        // because the fragment can be attached before the section has opened.
        Host.waitFor(() -> buy.b.a(R.id.containerFragment) instanceof AddressEntryFragment
                && root.findViewWithTag("frag_container").isShown(), 5000);
        assertTrue(shown(root, "ATTR_SHIP_TO"));
        // With no wallet given, no payment options screen is started.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    /**
     * With a wallet given to the device, sliding offers it; picking it gives the address and, on
     * the second slide, the full wallet pays: the order is placed and the wallet told it went
     * through.
     */
    @Test
    public void aGivenWalletPlacesTheOrder() throws Exception {
        final Address address = new Address();
        address.name = "Wendy Wallet";
        address.c = "5 Elm St";
        address.g = "Portland";
        address.h = "OR";
        address.i = "97209";
        address.countryCode = "US";
        address.phoneNumber = "5559876543";
        final MaskedWallet masked = new MaskedWallet();
        masked.b = "google-tx-1";
        masked.c = "merchant-tx-1";
        masked.g = address;
        final FullWallet full = new FullWallet();
        full.b = "google-tx-1";
        full.proxyCard = new ProxyCard();
        full.proxyCard.number = "4111111111111111";
        full.proxyCard.cvn = "123";
        full.proxyCard.expirationMonth = 12;
        full.proxyCard.expirationYear = 2031;
        full.billingAddress = address;
        // The wallets are handed over before the buy screen opens, and the finally block undoes
        // this, so later tests see no wallet and no leftover notifications.
        i.giveWallet(masked, full);
        try {
            final ActivityBuy buy = openBuy(Buyer.home(false));
            final View root = buy.getWindow().getDecorView();
            pickSize(root, "7");

            slideToPay(buy);
            confirmFirstPurchase(buy);
            // With a wallet present, the first slide starts ActivityBuyOptions instead of paying.
            final Activity options = Host.followStarted(buy);
            assertTrue(options instanceof ActivityBuyOptions);
            options.findViewById(R.id.btn_payment_wallet).performClick();
            Host.waitFor(options::isFinishing, 5000);
            // Robolectric does not deliver the result by itself; receiveResult matches the intent
            // started for a result and passes the options screen's code and data to buy.
            shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivityForResult().intent,
                    shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
            // The header shows the wallet address formatted into one line, and shipping becomes
            // Free once an address is known.
            Host.waitFor(() -> "5 Elm St, Portland, OR 97209".equals(value(root, "ATTR_SHIP_TO"))
                    && "Google Wallet".equals(value(root, "ATTR_PAYMENT")) && "Free".equals(value(root, "ATTR_SHIPPING")), 5000);

            // The second slide pays at once; the confirmation appears only on the first purchase,
            // so it is not tapped again.
            slideToPay(buy);
            Host.waitFor(() -> Host.texts(root).contains("Thank you! Your order is placed."), 5000);
            final OrdersRequest orders = new OrdersRequest(null);
            orders.execute();
            assertEquals(1, rows(orders.result, PodUserProfileOrder.class).size());
            // Exactly one notification was recorded, carrying the transaction string the wallets
            // were given.
            assertEquals(1, i.notified.size());
            assertEquals("google-tx-1", i.notified.get(0).b);
            assertEquals(1, i.notified.get(0).c);
        } finally {
            i.giveWallet(null, null);
            i.notified.clear();
        }
    }

    static ActivityBuy openBuy(final ActivityMain main) {
        final View card = Buyer.productCard(main);
        // The Buy button sits on the product card that Buyer.productCard returns from the home
        // screen.
        card.findViewById(R.id.btnBuy).performClick();
        final Activity buy = Host.followStarted(main);
        assertTrue(buy instanceof ActivityBuy);
        // The cart is in once the review shows its total.
        Host.waitFor(() -> value(buy.getWindow().getDecorView(), "ATTR_EST_TOTAL").length() > 0, 5000);
        return (ActivityBuy) buy;
    }

    static void pickSize(final View root, final String size) {
        open(root, "ATTR_SIZE");
        // Host.find takes a match on the size's text, so the label must not be repeated elsewhere
        // on the screen.
        final View button = Host.find(root, size);
        assertTrue(button.performClick());
        // The pick counts once the header shows the size and the ship-to section is revealed.
        Host.waitFor(() -> size.equals(value(root, "ATTR_SIZE")) && shown(root, "ATTR_SHIP_TO"), 5000);
    }

    /** The value a section header shows. */
    static String value(final View root, final String tag) {
        final View header = root.findViewWithTag(tag);
        // A missing header gives an empty string, so waits can poll before the section exists.
        return header == null ? "" : ((TextView) header.findViewById(R.id.value)).getText().toString();
    }

    static boolean shown(final View root, final String tag) {
        final View header = root.findViewWithTag(tag);
        // A missing header counts as not shown.
        return header != null && header.isShown();
    }

    /** Taps a section header and waits until its content is shown. */
    static void open(final View root, final String tag) {
        // The header must already exist, or findViewWithTag returns null and the tap fails.
        root.findViewWithTag(tag).performClick();
        Host.waitFor(() -> {
            final View content = root.findViewWithTag("frag_container");
            // Alpha 1 means any fade-in has finished, so the next taps land on settled content.
            return content.isShown() && content.getAlpha() == 1f;
        }, 5000);
    }

    /** Waits for a row of that type in the open section's list and taps it. */
    static void clickRow(final View root, final Class<?> type) {
        final View content = root.findViewWithTag("frag_container");
        // One-element arrays let the waitFor lambda, which can capture only effectively final
        // locals, hand the list and the position back out.
        final ListView[] list = new ListView[1];
        final int[] position = {-1};
        Host.waitFor(() -> {
            list[0] = Buyer.listWith(content, type);
            if (list[0] == null) {
                return false;
            }
            // The first row of the wanted type is taken; other rows, such as headers or add-new
            // rows, are skipped.
            for (int i = 0; i < list[0].getCount(); i++) {
                if (type.isInstance(list[0].getItemAtPosition(i))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        // A null view is passed, so the list's item click listener gets only the position and the
        // id.
        list[0].performItemClick(null, position[0], list[0].getItemIdAtPosition(position[0]));
        Host.idle();
    }

    /**
     * Drags the slide-to-pay slider from its left edge across its whole width and lets go. The
     * slider moves as it is drawn, so the screen is drawn first until a slider sent back is home.
     */
    static void slideToPay(final Activity buy) {
        final SlideToPayView slider = find(buy.getWindow().getDecorView(), SlideToPayView.class);
        // The bitmap matches the slider's size, so each draw has a canvas to render into.
        final Bitmap frame = Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888);
        // Fifteen draws spaced 50 ms apart advance the main looper by 750 ms, letting a slider
        // sent back finish moving home before it is dragged.
        for (int i = 0; i < 15; i++) {
            slider.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(slider.isEnabled());
        final int width = slider.getWidth();
        final float y = slider.getHeight() / 2f;
        final long down = SystemClock.uptimeMillis();
        // The press starts at x = 1, on the slider's left edge and halfway down.
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move lands at x = 1 + width·step/9; with a width of 900, step 1 is at 101, step
            // 9 at 901 (past the right edge) and step 10 at 1001, 20 ms apart.
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    1 + width * step / 9f, y, 0));
        }
        // The release comes 220 ms after the press, just past the right edge, 20 ms after the last
        // move.
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, width + 1, y, 0));
        Host.idle();
    }

    /** The first purchase asks to confirm it. */
    static void confirmFirstPurchase(final ActivityBuy buy) {
        // The fragment is found by the tag equal to its class's simple name, so this lookup
        // depends on the dialog being added under that tag.
        final String tag = ConfirmPurchaseFragment.class.getSimpleName();
        Host.waitFor(() -> buy.getFragmentManager().findFragmentByTag(tag) != null, 5000);
        final ConfirmPurchaseFragment confirm = (ConfirmPurchaseFragment) buy.getFragmentManager().findFragmentByTag(tag);
        // Taps the dialog's OK button to go on with the purchase.
        confirm.f.findViewById(R.id.btnOk).performClick();
        Host.idle();
    }

    /** The server's stock of a product's size, from its product page. */
    static int stock(final int productId, final String size) {
        // The product page is fetched by the product's id in the API path.
        final PodPageRequest page = new PodPageRequest("/api/1/products/" + productId, null);
        page.execute();
        // The first product row that has the size wins; if no row has it, an AssertionError is
        // thrown.
        for (PodProduct pod : rows(page.result, PodProduct.class)) {
            for (Inventory inventory : pod.getProduct().getInventory()) {
                if (size.equals(inventory.getSize())) {
                    return inventory.getCount();
                }
            }
        }
        throw new AssertionError("no size " + size);
    }

    /**
     * Gathers the rows of the given type from every data section, in order; the result is an empty
     * list when there are none.
     */
    static <T> List<T> rows(final ResponsePods pods, final Class<T> type) {
        final List<T> out = new ArrayList<>();
        for (ResponsePods.Data data : pods.getData()) {
            for (Pod pod : data.getRows()) {
                if (type.isInstance(pod)) {
                    out.add(type.cast(pod));
                }
            }
        }
        return out;
    }

    /**
     * Searches depth first, checking the root before its children, and returns the first view of
     * the type, or null if there is none.
     */
    static <T extends View> T find(final View root, final Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                final T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
