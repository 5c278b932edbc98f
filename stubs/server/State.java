// Stand-in server (the app's own server can't be had): its state in memory, made from requests.
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class State {

    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    /** Ids of saved addresses and cards, unique across users (PaymentPaths). */
    int nextAddressId = 1;
    int nextCardId = 1;

    /** Ids of carts and of placed orders, unique across users (CartPaths). */
    int nextCartId = 1;
    int nextOrderId = 1001;

    /*
     * Orders are kept per user in Account.orders, newest first. Each is the Order object that
     * PUT /api/1/cart/{id}/order answers (snake_case fields of com.spring.model.Order: "id",
     * "status", "quantity", "per_item_price", "total_item_price", "tax_price", "other_adjustments",
     * "total_price", "shipping_method" {"name","cost","speed","delivery_estimate"},
     * "shipping_address" (the address pod)), plus "created_at" (seconds), "product_id" (int) and
     * "size". OrderPaths lists them and builds the receipt from these fields.
     */

    /** Uploaded photos by id, as PNG, with the id of the user who uploaded each (AccountPaths). */
    final Map<Integer, byte[]> photos = new HashMap<>();
    final Map<Integer, Integer> photoOwners = new HashMap<>();
    int nextPhotoId = 1;

    Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Gives the user a new email; the caller checks that it is free (AccountPaths). */
    void changeEmail(Account account, String email) {
        byEmail.remove(account.email.toLowerCase(Locale.ROOT));
        account.email = email.trim();
        byEmail.put(account.email.toLowerCase(Locale.ROOT), account);
    }

    /** A new user with a fresh auth token; the caller checks that the email is free. */
    Account create(String email, String password, String fullName) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Account account = new Account(nextUserId++, token.toString());
        account.email = email.trim();
        account.password = password;
        account.fullName = fullName;
        byEmail.put(account.email.toLowerCase(Locale.ROOT), account);
        byToken.put(account.token, account);
        return account;
    }

    /** How many users follow the brand (BrandPaths). */
    int followersCount(int brandId) {
        int count = 0;
        for (Account account : byToken.values()) {
            if (account.follows.contains(brandId)) {
                count++;
            }
        }
        return count;
    }

    /** How many users love the product. */
    int favoritesCount(int productId) {
        int count = 0;
        for (Account account : byToken.values()) {
            if (account.loves.contains(productId)) {
                count++;
            }
        }
        return count;
    }
}
