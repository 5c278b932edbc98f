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

    Account(int id, String token) {
        this.id = id;
        this.token = token;
    }
}
