// Stand-in server (the app's own server can't be had): the settings screen and the account. The
// settings list (SettingsRequest) is built from the seed's settings and the user's stored values;
// its interested-in and select setting rows open /personalize (the screen after which the app
// reloads the settings), which lists the interested-in choices (UserPropertyRequest) and each
// select setting's (SettingRequest stores the pick through UserPaths) as "select" rows. The account
// update (UserUpdateRequest) changes name, email and birthday, the password (checking the old
// one) or the avatar, which is a photo uploaded before (PhotoUploadRequest) and served back here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class AccountPaths {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private AccountPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/users/me/settings", AccountPaths::settings);
        server.add("GET", "/api/1/users/me/personalize", AccountPaths::personalize);
        server.add("POST", "/api/1/users/me/update", AccountPaths::update);
        server.add("POST", "/api/1/users/me/photos", AccountPaths::uploadPhoto);
        server.add("GET", "/photos/{file}", AccountPaths::photo);
    }

    /**
     * GET /api/1/users/me/settings: the account rows, the seed's settings with the user's values,
     * support rows, the app version label and the log out button.
     */
    static Answer settings(Call call) {
        Account account = call.user();

        List<JsonObject> accountRows = new ArrayList<>();
        accountRows.add(row("My account", null, action("edit_user", "My account")));
        accountRows.add(row("Interested in", interestedInLabel(call, account),
                path("/api/1/users/me/personalize", "Interested in")));
        accountRows.add(row("Shipping addresses", null, path("/api/1/users/me/addresses", "Shipping addresses")));
        accountRows.add(row("Payment methods", null, path("/api/1/users/me/credit_cards", "Payment methods")));
        accountRows.add(row("Promo codes", null, path("/api/1/users/me/promo_codes", "Promo codes")));

        List<JsonObject> settingRows = new ArrayList<>();
        for (JsonObject setting : call.seed.settings()) {
            String name = setting.get("name").getAsString();
            String label = setting.get("label").getAsString();
            if ("toggle".equals(setting.get("kind").getAsString())) {
                JsonObject toggle = Pods.pod("toggle");
                toggle.addProperty("label", label);
                JsonObject link = new JsonObject();
                link.addProperty("setting_name", name);
                toggle.add("link", link);
                settingRows.add(toggle);
            } else {
                settingRows.add(row(label, optionLabel(setting, settingValue(account, setting)),
                        path("/api/1/users/me/personalize", label)));
            }
        }

        JsonObject support = call.seed.support();
        List<JsonObject> supportRows = new ArrayList<>();
        JsonObject help = action("webview", call.seed.page("help").get("title").getAsString());
        help.addProperty("webview_path", call.url("/pages/help"));
        supportRows.add(row("Help", null, help));
        supportRows.add(row("Contact us", null, action("contact_us", "Contact us")));
        JsonObject ask = action("support", "Ask the concierge");
        JsonObject payload = new JsonObject();
        payload.add("email", support.get("email"));
        payload.add("subject", support.get("subject"));
        payload.add("message", support.get("message"));
        ask.add("payload", payload);
        supportRows.add(row("Ask the concierge", null, ask));
        supportRows.add(legal(call));
        // The app puts its own name and version in place of this label.
        supportRows.add(Pods.label("Spring for iPhone"));

        JsonObject logout = Pods.pod("button");
        logout.addProperty("action", "logout");
        logout.addProperty("title", "Log out");
        logout.addProperty("style", "border");

        return Answer.json(Pods.envelope(
                Pods.section(Pods.label("ACCOUNT"), accountRows, null),
                Pods.section(Pods.label("PREFERENCES"), settingRows, null),
                Pods.section(Pods.label("SUPPORT"), supportRows, null),
                Pods.section(null, Collections.singletonList(logout), null)));
    }

    /**
     * GET /api/1/users/me/personalize: one "select" row per interested-in choice, then a section of
     * one "select" row per choice of each select setting.
     */
    static Answer personalize(Call call) {
        call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gender : call.seed.onboardingGenders()) {
            rows.add(select(gender.get("label").getAsString(), "interested-in", gender.get("value").getAsString()));
        }
        List<JsonObject> sections = new ArrayList<>();
        sections.add(Pods.section(Pods.label("SHOW ME"), rows, null));
        for (JsonObject setting : call.seed.settings()) {
            if ("select".equals(setting.get("kind").getAsString())) {
                List<JsonObject> choices = new ArrayList<>();
                for (JsonObject option : objects(setting.getAsJsonArray("options"))) {
                    choices.add(select(option.get("label").getAsString(), setting.get("name").getAsString(),
                            option.get("value").getAsString()));
                }
                sections.add(Pods.section(
                        Pods.label(setting.get("label").getAsString().toUpperCase(Locale.US)), choices, null));
            }
        }
        return Answer.json(Pods.envelope(sections.toArray(new JsonObject[0])));
    }

    /**
     * POST /api/1/users/me/update (UserUpdateRequest), answered with the User: avatar_photo_id
     * sets the avatar; password and oldPassword change the password; otherwise name, email and the
     * optional birthday (MM/dd/yyyy; absent clears it) are saved.
     */
    static Answer update(Call call) {
        Account account = call.user();
        if (call.param("avatar_photo_id") != null) {
            int photoId = call.intParam("avatar_photo_id", 0);
            Integer owner = call.state.photoOwners.get(photoId);
            if (owner == null || owner != account.id) {
                throw ApiError.notFound("No such photo: " + photoId);
            }
            account.avatarUrl = call.url(photoPath(photoId));
        } else if (call.param("password") != null || call.param("oldPassword") != null) {
            String oldPassword = call.required("oldPassword");
            String password = call.required("password");
            if (account.password == null || !account.password.equals(oldPassword)) {
                throw ApiError.badRequest("wrong_password", "Old password does not match",
                        "Your current password isn't right. Please try again.");
            }
            if (password.length() < 6) {
                throw ApiError.badRequest("invalid_password", "Password shorter than 6 characters",
                        "Your password needs at least 6 characters.");
            }
            account.password = password;
        } else {
            String name = call.required("name").trim();
            String email = call.required("email").trim();
            if (!EMAIL.matcher(email).matches()) {
                throw ApiError.badRequest("invalid_email", "Invalid email: " + email,
                        "Please enter a valid email address.");
            }
            Account other = call.state.byEmail(email);
            if (other != null && other != account) {
                throw new ApiError(409, "email_taken", "Email already registered: " + email,
                        "Another account already uses that email.");
            }
            String birthday = call.param("birthday");
            if (birthday != null) {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                format.setLenient(false);
                try {
                    format.parse(birthday);
                } catch (ParseException e) {
                    throw ApiError.badRequest("invalid_birthday", "Not a MM/dd/yyyy date: " + birthday,
                            "Please pick your birthday again.");
                }
                account.properties.put("birthday", birthday);
            } else {
                account.properties.remove("birthday");
            }
            account.fullName = name;
            if (!email.equalsIgnoreCase(account.email)) {
                call.state.changeEmail(account, email);
            }
        }
        return Answer.json(UserPaths.user(account));
    }

    /**
     * POST /api/1/users/me/photos: the image is the request body; it is kept as a PNG and answered
     * as ResponseUploadPhoto {"Id","Url","OriginalUrl","Status"}.
     */
    static Answer uploadPhoto(Call call) {
        Account account = call.user();
        BufferedImage image;
        try {
            image = call.body.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(call.body));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw ApiError.badRequest("invalid_image", "The body is not an image",
                    "We couldn't read that image. Please pick another one.");
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int id = call.state.nextPhotoId++;
        call.state.photos.put(id, png.toByteArray());
        call.state.photoOwners.put(id, account.id);

        JsonObject answer = new JsonObject();
        answer.addProperty("Id", id);
        answer.addProperty("Url", call.url(photoPath(id)));
        answer.addProperty("OriginalUrl", call.url(photoPath(id)));
        answer.addProperty("Status", "uploaded");
        return Answer.json(answer);
    }

    /** GET /photos/{id}.png: an uploaded photo. */
    static Answer photo(Call call) {
        String file = call.vars.get("file");
        byte[] png = null;
        if (file.endsWith(".png")) {
            try {
                png = call.state.photos.get(Integer.parseInt(file.substring(0, file.length() - 4)));
            } catch (NumberFormatException e) {
                png = null;
            }
        }
        if (png == null) {
            throw ApiError.notFound("No such photo: " + call.path);
        }
        return Answer.png(png);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String photoPath(int id) {
        return "/photos/" + id + ".png";
    }

    private static String settingValue(Account account, JsonObject setting) {
        String value = account.settings.get(setting.get("name").getAsString());
        return value != null ? value : setting.get("default").getAsString();
    }

    private static String optionLabel(JsonObject setting, String value) {
        for (JsonObject option : objects(setting.getAsJsonArray("options"))) {
            if (option.get("value").getAsString().equals(value)) {
                return option.get("label").getAsString();
            }
        }
        return value;
    }

    private static String interestedInLabel(Call call, Account account) {
        String value = account.properties.get("interested-in");
        for (JsonObject gender : call.seed.onboardingGenders()) {
            if (gender.get("value").getAsString().equals(value)) {
                return gender.get("label").getAsString();
            }
        }
        return value;
    }

    /** A label row with an optional detail on the right and the link it opens. */
    private static JsonObject row(String label, String detail, JsonObject link) {
        JsonObject row = Pods.label(label);
        if (detail != null) {
            row.addProperty("detail_label", detail);
        }
        row.add("link", link);
        return row;
    }

    /** A row that stores value under the setting name when tapped; value is the link's title. */
    private static JsonObject select(String label, String settingName, String value) {
        JsonObject link = action("select", value);
        link.addProperty("setting_name", settingName);
        return row(label, null, link);
    }

    private static JsonObject action(String action, String title) {
        JsonObject link = new JsonObject();
        link.addProperty("action", action);
        link.addProperty("title", title);
        return link;
    }

    private static JsonObject path(String path, String title) {
        JsonObject link = new JsonObject();
        link.addProperty("path", path);
        link.addProperty("title", title);
        return link;
    }

    /** The legal line, its page names linked to the pages (LinkSpan opens them in the app). */
    private static JsonObject legal(Call call) {
        String terms = call.seed.page("terms").get("title").getAsString();
        String privacy = call.seed.page("privacy").get("title").getAsString();
        String text = "By shopping you agree to our " + terms + " and " + privacy + ".";
        JsonObject string = Pods.attributed(text);
        string.getAsJsonArray("attributes").add(linkAttribute(text, terms, call.url("/pages/terms")));
        string.getAsJsonArray("attributes").add(linkAttribute(text, privacy, call.url("/pages/privacy")));
        // SettingsRequest reads the plain label of every label pod, so it is sent as well.
        JsonObject label = Pods.label(text);
        label.add("attributed_label", string);
        return label;
    }

    private static JsonObject linkAttribute(String text, String part, String url) {
        JsonObject data = new JsonObject();
        data.addProperty("link", url);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("start", text.indexOf(part));
        attribute.addProperty("len", part.length());
        attribute.addProperty("attribute_type", "link");
        attribute.add("attribute_data", data);
        return attribute;
    }
}
