// Stand-in server (the app's own server can't be had): a user's orders and their receipts, listed
// from the orders the buy paths placed (Account.orders, see State), the user's credits, and promo
// codes: an amount code is credited once, a percent code is kept for checkout, and any other code
// is refused with the server's message.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class OrderPaths {

    private static final String SUPPORT_EMAIL = "help@store.example";

    private OrderPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/users/me/orders", OrderPaths::orders);
        server.add("GET", "/api/1/orders/{id}/receipt", OrderPaths::receipt);
        server.add("GET", "/api/1/users/me/credits", OrderPaths::credits);
        server.add("GET", "/api/1/users/me/promo_codes", OrderPaths::promoCodes);
        server.add("POST", "/api/1/users/me/promo_codes", OrderPaths::addPromoCode);
    }

    /** GET /api/1/users/me/orders (OrdersRequest): "user_profile_order" pods, newest first. */
    static Answer orders(Call call) {
        Account account = call.user();
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, account.orders);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : page.items) {
            JsonObject pod = Pods.pod("user_profile_order");
            pod.add("id", order.get("id"));
            pod.addProperty("created_at", longOf(order, "created_at"));
            pod.addProperty("status", stringOf(order, "status"));
            pod.add("product", product(call, order, account));
            rows.add(pod);
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, page.pagination)));
    }

    /**
     * GET /api/1/orders/{id}/receipt (OrderDetailsRequest): the order's header, its id and date,
     * the item, the receipt rows computed from the order's prices, and a support button.
     */
    static Answer receipt(Call call) {
        Account account = call.user();
        String id = call.vars.get("id");
        JsonObject order = null;
        for (JsonObject placed : account.orders) {
            if (placed.get("id").getAsString().equals(id)) {
                order = placed;
            }
        }
        if (order == null) {
            throw ApiError.notFound("No such order: " + id);
        }
        JsonObject product = product(call, order, account);
        JsonObject method = order.has("shipping_method") && order.get("shipping_method").isJsonObject()
                ? order.getAsJsonObject("shipping_method") : new JsonObject();

        JsonObject header = Pods.pod("order_details_header");
        header.add("id", order.get("id"));
        header.addProperty("created_at", longOf(order, "created_at"));
        header.add("product", product.deepCopy());
        header.addProperty("size", stringOf(order, "size"));
        String shipping = stringOf(method, "name");
        if (stringOf(method, "speed") != null) {
            shipping = shipping == null ? stringOf(method, "speed") : shipping + " (" + stringOf(method, "speed") + ")";
        }
        header.addProperty("shipping", shipping);
        header.addProperty("delivery_estimate", stringOf(method, "delivery_estimate"));

        JsonObject idRow = Pods.pod("order_details_product");
        idRow.add("id", order.get("id"));
        idRow.addProperty("created_at", longOf(order, "created_at"));

        // The receipt shows the price without its "$", which PodOrderReceiptRenderer puts back.
        JsonObject item = Pods.pod("order_receipt");
        JsonObject itemProduct = product.deepCopy();
        String perItem = stringOf(order, "per_item_price");
        if (perItem != null) {
            itemProduct.addProperty("price", perItem.replace("$", ""));
        }
        item.add("product", itemProduct);
        item.addProperty("size", stringOf(order, "size"));

        List<JsonObject> rows = new ArrayList<>();
        rows.add(header);
        rows.add(idRow);
        rows.add(item);
        int quantity = order.has("quantity") ? order.get("quantity").getAsInt() : 1;
        addRow(rows, quantity > 1 ? "Items (" + quantity + ")" : "Item", stringOf(order, "total_item_price"));
        addRow(rows, "Shipping", stringOf(method, "cost"));
        addRow(rows, "Tax", stringOf(order, "tax_price"));
        String adjustments = stringOf(order, "other_adjustments");
        if (adjustments != null && adjustments.replaceAll("[^1-9]", "").length() > 0) {
            addRow(rows, "Credits", adjustments);
        }
        addRow(rows, "Total", stringOf(order, "total_price"));

        JsonObject payload = new JsonObject();
        payload.addProperty("message", "Questions about order " + id + "? Write to us and we'll help.");
        payload.addProperty("email", SUPPORT_EMAIL);
        payload.addProperty("subject", "Order " + id);
        JsonObject link = new JsonObject();
        link.addProperty("action", "support");
        link.add("payload", payload);
        JsonObject support = Pods.pod("button");
        support.addProperty("title", "Help with this order");
        support.addProperty("style", "border");
        support.add("link", link);
        rows.add(support);

        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    private static void addRow(List<JsonObject> rows, String title, String text) {
        if (text == null) {
            return;
        }
        JsonObject row = Pods.pod("receipt_row");
        row.addProperty("title", title);
        row.addProperty("text", text);
        rows.add(row);
    }

    /**
     * GET /api/1/users/me/credits (CreditsRequest): the balance header, then the credits the user
     * got, newest first.
     */
    static Answer credits(Call call) {
        Account account = call.user();
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, account.credits);
        List<JsonObject> rows = new ArrayList<>();
        if (call.intParam("start", 0) == 0) {
            JsonObject header = Pods.pod("user_profile_credits_header");
            header.addProperty("balance", decimal(account.creditCents));
            rows.add(header);
        }
        for (JsonObject credit : page.items) {
            rows.add(credit.deepCopy());
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, page.pagination)));
    }

    /** GET /api/1/users/me/promo_codes: the add button (add_promo), then the user's codes. */
    static Answer promoCodes(Call call) {
        Account account = call.user();
        List<JsonObject> promos = new ArrayList<>();
        for (String code : account.promoCodes) {
            JsonObject seedPromo = call.seed.promoCode(code);
            JsonObject promo = Pods.pod("promo");
            promo.addProperty("title", code);
            promo.addProperty("description", describe(seedPromo));
            promo.addProperty("status", "amount".equals(stringOf(seedPromo, "kind")) ? "Credited" : "Active");
            if (stringOf(seedPromo, "expires") != null) {
                promo.addProperty("expiration_date", "Expires " + stringOf(seedPromo, "expires"));
            }
            promos.add(promo);
        }
        Collections.reverse(promos);
        JsonObject button = Pods.pod("button");
        button.addProperty("title", "Add a promo code");
        button.addProperty("action", "add_promo");
        return Answer.json(Pods.envelope(
                Pods.section(null, Collections.singletonList(button), null),
                Pods.section(null, promos, null)));
    }

    /**
     * POST /api/1/users/me/promo_codes: code (PromoCodeRequest). A known, unexpired code the user
     * has not added yet is added: an amount code's amount goes to the user's credits. Answers
     * {"code","amount","total_credits"}.
     */
    static Answer addPromoCode(Call call) {
        Account account = call.user();
        String code = call.param("code") == null ? null : call.param("code").trim();
        if (code == null || code.isEmpty()) {
            throw ApiError.badRequest("missing_code", "Missing parameter: code", "Please enter a promo code.");
        }
        JsonObject promo = call.seed.promoCode(code);
        if (promo == null) {
            throw new ApiError(404, "unknown_promo_code", "No such promo code: " + code,
                    "We don't recognize the promo code " + code.toUpperCase(Locale.US) + ".");
        }
        String name = promo.get("code").getAsString();
        if (expired(promo)) {
            throw ApiError.badRequest("promo_code_expired", "Promo code expired: " + name,
                    "The promo code " + name + " has expired.");
        }
        if (account.promoCodes.contains(name)) {
            throw new ApiError(409, "promo_code_used", "Promo code already used: " + name,
                    "You've already used the promo code " + name + ".");
        }
        account.promoCodes.add(name);
        int cents = 0;
        if ("amount".equals(stringOf(promo, "kind"))) {
            cents = promo.get("amount").getAsInt();
            account.creditCents += cents;
            JsonObject credit = Pods.pod("user_profile_credit");
            credit.addProperty("amount", decimal(cents));
            credit.addProperty("date", System.currentTimeMillis() / 1000L);
            credit.addProperty("description", "Promo code " + name);
            credit.addProperty("detail_description", describe(promo));
            account.credits.add(0, credit);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", name);
        answer.addProperty("amount", decimal(cents));
        answer.addProperty("total_credits", Pods.price(account.creditCents));
        return Answer.json(answer);
    }

    /** Past its "expires" day (yyyy-MM-dd, UTC), if it has one. */
    private static boolean expired(JsonObject promo) {
        String expires = stringOf(promo, "expires");
        if (expires == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return !new Date().before(format.parse(expires));
        } catch (ParseException e) {
            return true;
        }
    }

    private static String describe(JsonObject promo) {
        if (promo == null) {
            return null;
        }
        String minimum = promo.has("min_order") && promo.get("min_order").getAsInt() > 0
                ? " on orders of " + Pods.price(promo.get("min_order").getAsInt()) + " or more" : "";
        if ("amount".equals(stringOf(promo, "kind"))) {
            return Pods.price(promo.get("amount").getAsInt()) + " credit" + minimum;
        }
        return promo.get("percent").getAsInt() + "% off an order" + minimum;
    }

    /** The order's product as the seed has it now, or the stored one's id alone. */
    private static JsonObject product(Call call, JsonObject order, Account account) {
        JsonObject seedProduct = order.has("product_id") ? call.seed.product(order.get("product_id").getAsInt()) : null;
        if (seedProduct == null) {
            throw new IllegalStateException("Order " + order.get("id") + " has no known product_id");
        }
        return Pods.product(call, seedProduct, account);
    }

    private static String decimal(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    private static String stringOf(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static long longOf(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsLong() : 0L;
    }
}
