// Stand-in server (the app's own server can't be had): carts, their credits and placing orders.
// A cart (kept in Account.cart: id, product_id, quantity, variant_id, shipping_address_id) answers
// as a Cart whose prices are computed on every answer: the item price times the quantity,
// shipping once an address is set ($8, free from $100 of items), 8% tax on the items, then the
// user's credits taken off up to the whole amount. An order is placed against the stock of the
// size, which lives in the seed's size counts of this running server, and is kept in
// Account.orders in the shape State describes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class CartPaths {

    private static final int SHIPPING_CENTS = 800;
    private static final int FREE_SHIPPING_FROM_CENTS = 10000;
    private static final int TAX_PERCENT = 8;

    private CartPaths() {}

    static void register(StandInServer server) {
        server.add("POST", "/api/1/cart", CartPaths::create);
        server.add("PUT", "/api/1/cart/{id}", CartPaths::update);
        server.add("GET", "/api/1/cart/{id}/adjustments", CartPaths::adjustments);
        server.add("PUT", "/api/1/cart/{id}/order", CartPaths::order);
    }

    /** POST /api/1/cart: product_id, quantity, variant_id and shipping_address_id when known (CartResponse). */
    static Answer create(Call call) {
        Account account = call.user();
        JsonObject product = ProductPaths.product(call, call.required("product_id"));
        JsonObject cart = new JsonObject();
        cart.addProperty("id", String.valueOf(call.state.nextCartId++));
        cart.addProperty("product_id", product.get("id").getAsInt());
        cart.addProperty("quantity", 1);
        change(call, account, cart, product);
        account.cart.add(cart);
        return Answer.json(priced(call, account, cart));
    }

    /** PUT /api/1/cart/{id}: quantity, variant_id, shipping_address_id; absent ones stay (CartRefreshResponse). */
    static Answer update(Call call) {
        Account account = call.user();
        JsonObject cart = cart(call, account);
        change(call, account, cart, call.seed.product(cart.get("product_id").getAsInt()));
        return Answer.json(priced(call, account, cart));
    }

    /** GET /api/1/cart/{id}/adjustments (AdjustmentsResponse): the credits taken off this cart. */
    static Answer adjustments(Call call) {
        Account account = call.user();
        return Answer.json(priced(call, account, cart(call, account)).getAsJsonObject("spring_adjustments"));
    }

    /**
     * PUT /api/1/cart/{id}/order: credit_card_id, expected_price, variant_id (UpdateOrderRequest).
     * The price must still be the cart's total and the size must have the stock.
     */
    static Answer order(Call call) {
        Account account = call.user();
        JsonObject cart = cart(call, account);
        JsonObject product = call.seed.product(cart.get("product_id").getAsInt());
        cart.addProperty("variant_id", call.required("variant_id"));
        JsonObject size = size(product, cart.get("variant_id").getAsString());
        JsonObject address = address(account, cart);
        if (address == null) {
            throw ApiError.badRequest("address_required", "The cart has no shipping address",
                    "Please add a shipping address.");
        }
        JsonObject card = null;
        for (JsonObject saved : account.cards) {
            if (saved.get("id").getAsString().equals(call.required("credit_card_id"))) {
                card = saved;
            }
        }
        if (card == null) {
            throw ApiError.badRequest("card_required", "No such card: " + call.param("credit_card_id"),
                    "Please choose a card to pay with.");
        }
        int quantity = cart.get("quantity").getAsInt();
        int stock = size.get("count").getAsInt();
        if (stock < quantity) {
            throw new ApiError(409, "out_of_stock", "Size " + size.get("size").getAsString() + " has " + stock + " left",
                    stock == 0 ? "Sorry, that size just sold out." : "Sorry, only " + stock + " left in that size.");
        }
        JsonObject priced = priced(call, account, cart);
        String total = priced.get("total_price").getAsString();
        if (!total.equals(call.required("expected_price"))) {
            throw new ApiError(409, "price_changed", "Expected " + call.param("expected_price") + ", total is " + total,
                    "The price has changed. Please review your order and try again.");
        }

        size.addProperty("count", stock - quantity);
        int creditCents = -Integer.parseInt(priced.getAsJsonObject("spring_adjustments").get("total_amount_cents").getAsString());
        account.creditCents -= creditCents;
        account.cart.remove(cart);

        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(call.state.nextOrderId++));
        order.addProperty("status", "Processing");
        order.addProperty("integrated", true);
        order.addProperty("quantity", quantity);
        order.add("per_item_price", priced.get("per_item_price"));
        order.addProperty("total_item_price", Pods.price(product.get("price").getAsInt() * quantity));
        order.add("tax_price", priced.get("tax_price"));
        order.add("other_adjustments", priced.get("other_adjustments"));
        order.add("total_price", priced.get("total_price"));
        order.add("shipping_method", priced.get("shipping_method"));
        order.add("shipping_address", address.deepCopy());
        order.add("spring_adjustments", priced.getAsJsonObject("spring_adjustments").get("adjustments"));
        order.addProperty("stripe_card_id", card.get("id").getAsString());
        order.addProperty("created_at", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        order.addProperty("product_id", product.get("id").getAsInt());
        order.addProperty("size", size.get("size").getAsString());
        account.orders.add(0, order);

        JsonObject answer = new JsonObject();
        answer.addProperty("confirmation_msg", "Thank you! Order " + order.get("id").getAsString() + " of "
                + product.get("name").getAsString() + " is placed.");
        answer.add("order", order.deepCopy());
        return Answer.json(answer);
    }

    /** Applies the quantity, size and address the call names to the cart, checking each. */
    private static void change(Call call, Account account, JsonObject cart, JsonObject product) {
        if (call.param("variant_id") != null) {
            size(product, call.param("variant_id"));
            cart.addProperty("variant_id", call.param("variant_id"));
        }
        if (call.param("quantity") != null) {
            int quantity = call.intParam("quantity", 1);
            if (quantity < 1) {
                throw ApiError.badRequest("bad_quantity", "Quantity " + quantity, "Please pick at least one.");
            }
            cart.addProperty("quantity", quantity);
        }
        if (call.param("shipping_address_id") != null) {
            cart.addProperty("shipping_address_id", call.intParam("shipping_address_id", 0));
            if (address(account, cart) == null) {
                throw ApiError.notFound("No such address: " + call.param("shipping_address_id"));
            }
        }
        if (cart.has("variant_id")) {
            JsonObject size = size(product, cart.get("variant_id").getAsString());
            int stock = size.get("count").getAsInt();
            if (stock < cart.get("quantity").getAsInt()) {
                throw ApiError.badRequest("out_of_stock", "Size " + size.get("size").getAsString() + " has " + stock + " left",
                        stock == 0 ? "Sorry, that size is sold out." : "Sorry, only " + stock + " left in that size.");
            }
        }
    }

    /** The Cart answer: the stored picks with every price computed now. */
    private static JsonObject priced(Call call, Account account, JsonObject cart) {
        JsonObject product = call.seed.product(cart.get("product_id").getAsInt());
        int quantity = cart.get("quantity").getAsInt();
        int itemCents = product.get("price").getAsInt();
        int itemsCents = itemCents * quantity;
        JsonObject address = address(account, cart);

        JsonObject method = new JsonObject();
        int shippingCents = 0;
        int taxCents = 0;
        if (address != null) {
            shippingCents = itemsCents >= FREE_SHIPPING_FROM_CENTS ? 0 : SHIPPING_CENTS;
            taxCents = Math.round(itemsCents * TAX_PERCENT / 100f);
            SimpleDateFormat day = new SimpleDateFormat("MMM d", Locale.US);
            long now = System.currentTimeMillis();
            method.addProperty("name", "Standard");
            method.addProperty("cost", shippingCents == 0 ? "Free" : Pods.price(shippingCents));
            method.addProperty("speed", "3-5 business days");
            method.addProperty("delivery_estimate", day.format(new Date(now + TimeUnit.DAYS.toMillis(3))) + " - "
                    + day.format(new Date(now + TimeUnit.DAYS.toMillis(7))));
        }
        int beforeCents = itemsCents + shippingCents + taxCents;
        int creditCents = Math.min(Math.max(account.creditCents, 0), beforeCents);
        int totalCents = beforeCents - creditCents;

        JsonObject adjustments = new JsonObject();
        JsonArray list = new JsonArray();
        if (creditCents > 0) {
            adjustments.addProperty("title", "Credits");
            JsonObject credit = new JsonObject();
            credit.addProperty("title", "Store credit");
            credit.addProperty("description", Pods.price(creditCents) + " of your " + Pods.price(account.creditCents)
                    + " credit");
            list.add(credit);
        }
        adjustments.addProperty("total_amount", creditCents > 0 ? "-" + Pods.price(creditCents) : Pods.price(0));
        adjustments.addProperty("total_amount_cents", String.valueOf(-creditCents));
        adjustments.add("adjustments", list);

        JsonObject answer = new JsonObject();
        answer.add("id", cart.get("id"));
        answer.addProperty("quantity", quantity);
        answer.addProperty("per_item_price", Pods.price(itemCents));
        if (cart.has("variant_id")) {
            answer.add("variant_id", cart.get("variant_id"));
        }
        answer.addProperty("shipping_address_id", address != null ? address.get("id").getAsInt() : 0);
        answer.add("shipping_method", method);
        answer.addProperty("tax_price", Pods.price(taxCents));
        answer.addProperty("other_adjustments", adjustments.get("total_amount").getAsString());
        answer.add("spring_adjustments", adjustments);
        answer.addProperty("total_before_adjustments", Pods.price(beforeCents));
        answer.addProperty("total_before_adjustments_cents", String.valueOf(beforeCents));
        answer.addProperty("total_price", Pods.price(totalCents));
        answer.addProperty("total_price_cents", String.valueOf(totalCents));
        return answer;
    }

    /** The user's cart of the {id} in the path, or a 404. */
    private static JsonObject cart(Call call, Account account) {
        String id = call.vars.get("id");
        for (JsonObject cart : account.cart) {
            if (cart.get("id").getAsString().equals(id)) {
                return cart;
            }
        }
        throw ApiError.notFound("No such cart: " + id);
    }

    /** The product's size of that variant id, or a 400. */
    private static JsonObject size(JsonObject product, String variantId) {
        for (JsonElement element : product.getAsJsonArray("sizes")) {
            JsonObject size = element.getAsJsonObject();
            if (size.get("id").getAsString().equals(variantId)) {
                return size;
            }
        }
        throw ApiError.badRequest("bad_variant", "No size " + variantId + " of product " + product.get("id"),
                "Please pick a size.");
    }

    /** The saved address the cart ships to, or null. */
    private static JsonObject address(Account account, JsonObject cart) {
        if (!cart.has("shipping_address_id")) {
            return null;
        }
        int id = cart.get("shipping_address_id").getAsInt();
        for (JsonObject address : account.addresses) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        return null;
    }
}
