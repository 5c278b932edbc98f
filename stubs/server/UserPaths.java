// Stand-in server (the app's own server can't be had): sign-in, sign-up and the current user.
// Answers ResponseLogin {"status","auth_data","me"} for EmailLoginRequest, SignUpRequest and
// LoginRequest, ResponseBuyerUser {"data"} for CurrentUserRequest, {key,value} for
// UserPropertyRequest and SettingRequest.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Pattern;

final class UserPaths {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private UserPaths() {}

    static void register(StandInServer server) {
        server.add("POST", "/api/1/users/login", UserPaths::login);
        server.add("POST", "/api/1/users/signup", UserPaths::signUp);
        server.add("POST", "/api/1/users/find_or_create", UserPaths::findOrCreate);
        server.add("GET", "/api/1/users/me", UserPaths::me);
        server.add("POST", "/api/1/users/me/property", UserPaths::property);
        server.add("POST", "/api/1/users/me/setting", UserPaths::setting);
    }

    /** POST /api/1/users/login: email, password (EmailLoginRequest). */
    static Answer login(Call call) {
        String email = call.required("email");
        String password = call.required("password");
        Account account = call.state.byEmail(email);
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw ApiError.badRequest("invalid_credentials", "Wrong email or password",
                    "That email and password don't match. Please try again.");
        }
        return Answer.json(loginAnswer(call, account));
    }

    /** POST /api/1/users/signup: name (optional), email, password (SignUpRequest). */
    static Answer signUp(Call call) {
        String email = call.required("email").trim();
        String password = call.required("password");
        if (!EMAIL.matcher(email).matches()) {
            throw ApiError.badRequest("invalid_email", "Invalid email: " + email,
                    "Please enter a valid email address.");
        }
        if (password.length() < 6) {
            throw ApiError.badRequest("invalid_password", "Password shorter than 6 characters",
                    "Your password needs at least 6 characters.");
        }
        if (call.state.byEmail(email) != null) {
            throw new ApiError(409, "email_taken", "Email already registered: " + email,
                    "An account with that email already exists. Try logging in.");
        }
        Account account = call.state.create(email, password, call.param("name"));
        return Answer.json(loginAnswer(call, account));
    }

    /**
     * POST /api/1/users/find_or_create: email, fbToken, fbUserData, name, username (Facebook) or
     * email, gpToken, gpUserData, name (Google) (LoginRequest). Makes the user on first sight.
     */
    static Answer findOrCreate(Call call) {
        String email = call.required("email");
        String facebookToken = call.param("fbToken");
        String googleToken = call.param("gpToken");
        if (facebookToken == null && googleToken == null) {
            throw ApiError.badRequest("missing_token", "Missing fbToken or gpToken",
                    "We couldn't connect your account. Please try again.");
        }
        Account account = call.state.byEmail(email);
        if (account == null) {
            account = call.state.create(email, null, call.param("name"));
        }
        if (facebookToken != null) {
            account.facebookToken = facebookToken;
        }
        if (googleToken != null) {
            account.googleToken = googleToken;
        }
        if (account.fullName == null) {
            account.fullName = call.param("name");
        }
        return Answer.json(loginAnswer(call, account));
    }

    /** GET /api/1/users/me (CurrentUserRequest). */
    static Answer me(Call call) {
        JsonObject answer = new JsonObject();
        answer.add("data", buyerUser(call, call.user()));
        return Answer.json(answer);
    }

    /** POST /api/1/users/me/property: key, value (UserPropertyRequest). */
    static Answer property(Call call) {
        Account account = call.user();
        String key = call.required("key");
        String value = call.required("value");
        account.properties.put(key, value);
        return Answer.json(keyValue(key, value));
    }

    /** POST /api/1/users/me/setting: key, value such as logged-in=true (SettingRequest). */
    static Answer setting(Call call) {
        Account account = call.user();
        String key = call.required("key");
        String value = call.required("value");
        account.settings.put(key, value);
        return Answer.json(keyValue(key, value));
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject property = new JsonObject();
        property.addProperty("key", key);
        property.addProperty("value", value);
        return property;
    }

    private static JsonObject loginAnswer(Call call, Account account) {
        JsonObject authData = new JsonObject();
        authData.addProperty("authentication_token", account.token);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("auth_data", authData);
        answer.add("me", buyerUser(call, account));
        return answer;
    }

    /** A User object. */
    static JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(account.id));
        user.addProperty("email", account.email);
        user.addProperty("full_name", account.fullName);
        JsonArray follows = new JsonArray();
        for (int brandId : account.follows) {
            follows.add(brandId);
        }
        user.add("follow_list", follows);
        if (account.avatarUrl != null) {
            user.addProperty("avatar_url", account.avatarUrl);
        }
        return user;
    }

    /** A BuyerUser object: the user, properties, addresses, cards, tab bar config, credits. */
    static JsonObject buyerUser(Call call, Account account) {
        JsonObject buyer = new JsonObject();
        buyer.add("user", user(account));
        JsonArray properties = new JsonArray();
        for (Map.Entry<String, String> property : account.properties.entrySet()) {
            properties.add(keyValue(property.getKey(), property.getValue()));
        }
        buyer.add("properties", properties);
        JsonArray addresses = new JsonArray();
        account.addresses.forEach(addresses::add);
        buyer.add("shipping_addresses", addresses);
        JsonArray cards = new JsonArray();
        account.cards.forEach(cards::add);
        buyer.add("credit_cards", cards);
        buyer.addProperty("default_shipping_address_id",
                account.addresses.isEmpty() ? 0 : account.addresses.get(0).get("id").getAsLong());
        buyer.addProperty("default_credit_card_id",
                account.cards.isEmpty() ? 0 : account.cards.get(0).get("id").getAsLong());
        buyer.add("tab_bar_config", call.seed.tabBarConfig());
        buyer.addProperty("total_credits", Pods.price(account.creditCents));
        // Alerts are not kept yet, so none are unread.
        buyer.addProperty("unread_alerts_count", 0);
        return buyer;
    }
}
