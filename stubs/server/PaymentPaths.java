// Stand-in server (the app's own server can't be had): a user's saved addresses and cards. Lists
// are ResponsePods of "address" / "credit_card" pods after an add button (PodButtonRenderer's
// add_address / add_credit_card); a saved address answers as PodAddress, a saved card as
// PodCreditCard; deletes answer {}.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class PaymentPaths {

    private PaymentPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/users/me/addresses", PaymentPaths::addresses);
        server.add("POST", "/api/1/addresses/new_address", PaymentPaths::newAddress);
        server.add("POST", "/api/1/addresses/{id}/delete", PaymentPaths::deleteAddress);
        server.add("GET", "/api/1/users/me/credit_cards", PaymentPaths::cards);
        server.add("POST", "/api/1/credit_cards/new_credit_card", PaymentPaths::newCard);
        server.add("POST", "/api/1/credit_cards/{id}/delete", PaymentPaths::deleteCard);
    }

    /** GET /api/1/users/me/addresses (AddressesRequest): the add button, then the addresses. */
    static Answer addresses(Call call) {
        return Answer.json(list(call, call.user().addresses, "Add a new address", "add_address"));
    }

    /** GET /api/1/users/me/credit_cards (CardsRequest): the add button, then the cards. */
    static Answer cards(Call call) {
        return Answer.json(list(call, call.user().cards, "Add a new card", "add_credit_card"));
    }

    /** The button only on the first page, in its own section ahead of the paged one. */
    private static JsonObject list(Call call, List<JsonObject> items, String buttonTitle, String action) {
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, items);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : page.items) {
            rows.add(item.deepCopy());
        }
        JsonObject paged = Pods.section(null, rows, page.pagination);
        if (call.intParam("start", 0) > 0) {
            return Pods.envelope(paged);
        }
        JsonObject button = Pods.pod("button");
        button.addProperty("title", buttonTitle);
        button.addProperty("action", action);
        return Pods.envelope(Pods.section(null, Collections.singletonList(button), null), paged);
    }

    /**
     * POST /api/1/addresses/new_address: address_line_1, city, full_name, phone_number, state,
     * zip_code (AddressRequest). Stored first in the user's addresses.
     */
    static Answer newAddress(Call call) {
        Account account = call.user();
        String fullName = call.required("full_name").trim();
        String street = call.required("address_line_1").trim();
        String city = call.required("city").trim();
        String state = call.required("state").trim().toUpperCase(Locale.US);
        String zip = call.required("zip_code").trim();
        String phone = call.required("phone_number").trim();
        if (!state.matches("[A-Z]{2}")) {
            throw ApiError.badRequest("invalid_state", "Not a state: " + state,
                    "Please enter a two-letter state.");
        }
        if (!zip.matches("[0-9]{5}(-[0-9]{4})?")) {
            throw ApiError.badRequest("invalid_zip_code", "Not a ZIP code: " + zip,
                    "Please enter a 5-digit ZIP code.");
        }
        JsonObject address = Pods.pod("address");
        address.addProperty("id", call.state.nextAddressId++);
        address.addProperty("full_name", fullName);
        address.addProperty("address_line1", street);
        address.addProperty("city", city);
        address.addProperty("state", state);
        address.addProperty("zip", zip);
        address.addProperty("phone_number", phone);
        address.addProperty("snippet", fullName + ", " + street + ", " + city + ", " + state + " " + zip);
        account.addresses.add(0, address);
        return Answer.json(address.deepCopy());
    }

    /** POST /api/1/addresses/{id}/delete (AddressDeleteRequest). */
    static Answer deleteAddress(Call call) {
        remove(call.user().addresses, call.vars.get("id"), "address");
        return Answer.json(new JsonObject());
    }

    /**
     * POST /api/1/credit_cards/new_credit_card (CreditCardResponse): stripe_token, card_type,
     * last4, exp_month, exp_year and the billing full_name, address_line_1, city, state, zip_code,
     * phone_number. Stored first in the user's cards; the token itself is not kept.
     */
    static Answer newCard(Call call) {
        Account account = call.user();
        String token = call.required("stripe_token");
        if (!token.startsWith("tok_")) {
            throw ApiError.badRequest("invalid_token", "Not a card token: " + token,
                    "We couldn't verify that card. Please try again.");
        }
        String last4 = call.required("last4");
        int month = call.intParam("exp_month", 0);
        int year = call.intParam("exp_year", 0);
        if (!last4.matches("[0-9]{4}") || month < 1 || month > 12 || year <= 0) {
            throw ApiError.badRequest("invalid_card", "Bad card data: " + last4 + " " + month + "/" + year,
                    "We couldn't save that card. Please check it and try again.");
        }
        call.required("full_name");
        call.required("address_line_1");
        call.required("city");
        call.required("state");
        call.required("zip_code");
        String type = call.param("card_type") != null ? call.param("card_type") : "Card";
        JsonObject card = Pods.pod("credit_card");
        card.addProperty("id", call.state.nextCardId++);
        card.addProperty("snippet", String.format(Locale.US, "%s ending in %s (exp %02d/%02d)",
                type, last4, month, year % 100));
        card.addProperty("card_type", type);
        card.addProperty("last4", last4);
        card.addProperty("exp_month", month);
        card.addProperty("exp_year", year);
        account.cards.add(0, card);
        return Answer.json(card.deepCopy());
    }

    /** POST /api/1/credit_cards/{id}/delete (DeleteCreditCardRequest). */
    static Answer deleteCard(Call call) {
        remove(call.user().cards, call.vars.get("id"), "card");
        return Answer.json(new JsonObject());
    }

    private static void remove(List<JsonObject> items, String id, String what) {
        for (Iterator<JsonObject> it = items.iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(id)) {
                it.remove();
                return;
            }
        }
        throw ApiError.notFound("No such " + what + ": " + id);
    }
}
