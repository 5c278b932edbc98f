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

    Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    Account byToken(String token) {
        return token == null ? null : byToken.get(token);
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
