/*
 * The test places an order with the app's own request classes before the home screen opens, then
 * checks the Orders list and the details screen against the Order that the server returned.
 * placeOrder chains four requests, each read through its result right after execute: an address, a
 * card from Member.saveCard, a cart priced for the address id, and an order for the cart id, card
 * id and cart total. rowValue reads a receipt value as the text that follows its title in
 * Host.texts, so title and value must sit next to each other in view order.
 */
package com.rendalio.spring.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.Host;
import com.rendalio.spring.android.HostedTest;
import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.api.requests.CartResponse;
import com.rendalio.spring.android.api.requests.UpdateOrderRequest;
import com.spring.model.Cart;
import com.spring.model.Order;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;
import com.spring.model.responses.ResponseOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * After an order, the drawer's Orders row lists it and its details show the
 * receipt the server computed from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends HostedTest {

    @Test
    public void anOrderIsListedAndItsDetailsShowItsReceipt() throws Exception {
        // Only signIn here, not Member.home, so the order exists before the home screen and its
        // drawer count first load.
        Member.signIn();
        final Order order = placeOrder();
        final ActivityMain main = Host.openHome();

        // Drawer rows are matched by prefix, so the label must start with the count of one order.
        final Activity orders = Member.openFromDrawer(main, "Orders (1)");
        Host.waitFor(() -> Member.shows(orders, "Linen Wrap Dress"), 10000);
        assertTrue(Member.shows(orders, "Processing"));

        Member.tap(orders, "Linen Wrap Dress");
        final Activity details = Host.followStarted(orders);
        Host.waitFor(() -> Member.shows(details, "Item"), 10000);
        assertTrue(Member.shows(details, order.getId()));
        // Each value is compared with the text shown, so the screen must show the server's value
        // with the same formatting.
        assertEquals(order.getTotalItemPrice(), rowValue(details, "Item"));
        assertEquals(order.getShippingMethod().getCost(), rowValue(details, "Shipping"));
        assertEquals(order.getTaxPrice(), rowValue(details, "Tax"));
        assertEquals(order.getTotalPrice(), rowValue(details, "Total"));
    }

    /** The text shown right after the receipt row's title. */
    private static String rowValue(Activity details, String title) {
        // reveal scrolls the lists until the title is shown; otherwise it throws an
        // AssertionError, so indexOf below never returns -1.
        Member.reveal(details, details.getWindow().getDecorView(), title);
        final List<String> texts = Host.texts(details.getWindow().getDecorView());
        // indexOf takes the first match, so a value equal to an earlier title would still be read
        // from the first row.
        return texts.get(texts.indexOf(title) + 1);
    }

    /** Size S of the Linen Wrap Dress, bought with the app's own cart and order requests. */
    private static Order placeOrder() {
        final AddressRequest address = new AddressRequest("12 Harbor Way", "Portland", "Ann Lee", "5035550100",
                "OR", "97209");
        address.execute();
        final PodCreditCard card = Member.saveCard("4242424242424242");
        // The saved address is read through a PodAddress cast for its id. The same "1012" string
        // goes into the order request.
        final CartResponse cart = new CartResponse(101, 1, "1012", String.valueOf(((PodAddress) address.result).getId()));
        cart.execute();
        final Cart priced = cart.result;
        // The order is sent with the cart's own total price, as priced by the server.
        final UpdateOrderRequest order = new UpdateOrderRequest(priced.getId(), card.getId(), priced.getTotalPrice(),
                "1012");
        order.execute();
        return ((ResponseOrder) order.result).getOrder();
    }
}
