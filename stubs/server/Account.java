// Stand-in server (the app's own server can't be had): one user and what their requests made.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Account {

    final int id;
    final String token;
    final long createdAt = System.currentTimeMillis();
    String email;
    /** Null for users made from a Facebook or Google token only. */
    String password;
    String fullName;
    String facebookToken;
    String googleToken;
    final Map<String, String> properties = new LinkedHashMap<>();
    final Map<String, String> settings = new LinkedHashMap<>();
    /** Followed brand ids, in the order followed. */
    final List<Integer> follows = new ArrayList<>();
    /** Loved product ids, in the order loved. */
    final Set<Integer> loves = new LinkedHashSet<>();
    /** Feed products the user has seen; the rest of the followed brands' products are unseen. */
    final Set<Integer> seenFeed = new HashSet<>();
    /** "address" and "credit_card" pods, newest first. */
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> cart = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    int creditCents;
    /** Promo codes the user has added, upper case, in the order added (OrderPaths). */
    final Set<String> promoCodes = new LinkedHashSet<>();
    /** "user_profile_credit" pods of the credits the user got, newest first (OrderPaths). */
    final List<JsonObject> credits = new ArrayList<>();

    /** Brand ids whose newsletter the user signed up for, in the order signed up (BrandPaths). */
    final Set<Integer> newsletters = new LinkedHashSet<>();

    /** The URL of the uploaded photo set as the avatar, or null (AccountPaths). */
    String avatarUrl;
    /** Push registration ids by device id (SupportPaths). */
    final Map<String, String> pushRegistrations = new LinkedHashMap<>();

    Account(int id, String token) {
        this.id = id;
        this.token = token;
    }
}
