// Stand-in server (the app's own server can't be had): the brands. The directory lists brands by tag
// or by a query (short_brand pods; without either it carries the tabs of the brand filter screen);
// follows are kept per user (one brand at a time, or the whole list at once); the brand page is a
// vendor_header and a category_bar whose tabs list the brand's products; /vendor/{id}/info holds the
// brand_header with its info, stores and updates; stores come nearest first to the coordinates sent;
// newsletter sign-ups are kept per user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class BrandPaths {

    private BrandPaths() {}

    static void register(StandInServer server) {
        // Before /api/1/vendor/{id}, which the same path would match too.
        server.add("GET", "/api/1/vendor/vendors", BrandPaths::vendors);
        server.add("GET", "/api/1/vendor/{id}", BrandPaths::brandPage);
        server.add("GET", "/api/1/vendor/{id}/products", BrandPaths::products);
        server.add("GET", "/vendor/{id}/info", BrandPaths::info);
        server.add("GET", "/api/1/vendor/{id}/stores", BrandPaths::stores);
        server.add("POST", "/api/1/vendor/{id}/newsletter", BrandPaths::newsletter);
        server.add("GET", "/api/1/users/me/following", BrandPaths::following);
        server.add("POST", "/api/1/users/me/bulk_follow", BrandPaths::bulkFollow);
        server.add("POST", "/api/1/users/{id}/follow", BrandPaths::follow);
        server.add("DELETE", "/api/1/users/{id}/follow", BrandPaths::unfollow);
    }

    /**
     * GET /api/1/vendor/vendors: tag (a category slug, or "all"), coming_soon=1, q (part of the
     * name). The brands, by name, as short_brand pods. Asked with none of these, the answer's
     * header is a category_bar with a tab per category.
     */
    static Answer vendors(Call call) {
        String tag = call.param("tag");
        String query = call.param("q");
        boolean comingSoon = "1".equals(call.param("coming_soon"));
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject brand : call.seed.brands()) {
            boolean flaggedSoon = brand.has("coming_soon") && brand.get("coming_soon").getAsBoolean();
            if (comingSoon != flaggedSoon) {
                continue;
            }
            if (tag != null && !"all".equals(tag) && !tagged(brand, tag)) {
                continue;
            }
            if (query != null && !brand.get("name").getAsString().toLowerCase(Locale.ROOT)
                    .contains(query.trim().toLowerCase(Locale.ROOT))) {
                continue;
            }
            brands.add(brand);
        }
        brands.sort(Comparator.comparing((JsonObject b) -> b.get("name").getAsString()));

        JsonObject header = null;
        if (tag == null && query == null && !comingSoon) {
            JsonArray sections = new JsonArray();
            sections.add(tab("All", "/api/1/vendor/vendors", "tag", "all"));
            for (JsonObject category : call.seed.categories()) {
                sections.add(tab(category.get("name").getAsString(), "/api/1/vendor/vendors",
                        "tag", category.get("slug").getAsString()));
            }
            header = Pods.pod("category_bar");
            header.addProperty("active_path", "/api/1/vendor/vendors");
            header.add("sections", sections);
        }

        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, brands);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject brand : page.items) {
            rows.add(shortBrand(call, brand));
        }
        return Answer.json(Pods.envelope(Pods.section(header, rows, page.pagination)));
    }

    /** GET /api/1/vendor/{id}: the vendor header, then the tabs of the brand's products. */
    static Answer brandPage(Call call) {
        JsonObject brand = brand(call);
        int id = brand.get("id").getAsInt();
        List<JsonObject> all = call.seed.brands();
        int index = all.indexOf(brand);

        JsonObject header = Pods.pod("vendor_header");
        header.addProperty("collapsible", false);
        header.add("current_vendor", vendor(call, brand));
        if (index > 0) {
            header.add("prev_vendor", vendor(call, all.get(index - 1)));
        }
        if (index < all.size() - 1) {
            header.add("next_vendor", vendor(call, all.get(index + 1)));
        }

        String productsPath = "/api/1/vendor/" + id + "/products";
        JsonArray sections = new JsonArray();
        sections.add(tab("All", productsPath, null, null));
        for (JsonObject category : call.seed.categories()) {
            String slug = category.get("slug").getAsString();
            if (!productsOf(call, id, slug).isEmpty()) {
                sections.add(tab(category.get("name").getAsString(), productsPath, "category", slug));
            }
        }
        JsonObject bar = Pods.pod("category_bar");
        bar.addProperty("active_path", productsPath);
        bar.add("sections", sections);

        return Answer.json(Pods.envelope(
                Pods.section(header, Collections.emptyList(), null),
                Pods.section(bar, Collections.emptyList(), null)));
    }

    /** GET /api/1/vendor/{id}/products: category (optional); the brand's products, newest first. */
    static Answer products(Call call) {
        JsonObject brand = brand(call);
        String category = call.param("category");
        if (category != null && call.seed.category(category) == null) {
            throw ApiError.notFound("No such category: " + category);
        }
        Account viewer = call.userOrNull();
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path,
                productsOf(call, brand.get("id").getAsInt(), category));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : page.items) {
            rows.add(Pods.productPod(call, product, viewer));
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, page.pagination)));
    }

    /**
     * GET /vendor/{id}/info: the brand_header (its info, stores and updates), the brand's social
     * links, and buttons to its nearest stores (when it has any) and to its newsletter.
     */
    static Answer info(Call call) {
        JsonObject brand = brand(call);
        int id = brand.get("id").getAsInt();

        JsonObject header = Pods.pod("brand_header");
        header.addProperty("id", id);
        header.addProperty("name", brand.get("name").getAsString());
        header.addProperty("avatar_url", call.url(Images.logo(id)));
        header.addProperty("subtitle", brand.get("tagline").getAsString());
        header.add("color", Pods.color(brand.get("color").getAsString()));
        header.addProperty("products_count", productsOf(call, id, null).size());
        header.addProperty("followers_count", call.state.followersCount(id));
        JsonObject social = Pods.pod("vendor_social");
        for (String key : new String[] {"description", "website", "facebook_url", "twitter_url", "instagram_url"}) {
            if (brand.has(key)) {
                header.add(key, brand.get(key));
                if (key.endsWith("_url")) {
                    social.add(key, brand.get(key));
                }
            }
        }

        List<JsonObject> rows = new ArrayList<>();
        rows.add(header);
        rows.add(social);
        if (brand.getAsJsonArray("stores").size() > 0) {
            rows.add(button("FIND A STORE", null, action("stores", id)));
        }
        JsonObject news = button("GET " + brand.get("name").getAsString().toUpperCase(Locale.ROOT) + " NEWS",
                "SUBSCRIBED", action("newsletter", id));
        news.addProperty("style", "brandOneTap");
        rows.add(news);
        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    /** GET /api/1/vendor/{id}/stores: lat, lng. The brand's stores, nearest first. */
    static Answer stores(Call call) {
        JsonObject brand = brand(call);
        double lat = coordinate(call, "lat", 90);
        double lng = coordinate(call, "lng", 180);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement store : brand.getAsJsonArray("stores")) {
            stores.add(store.getAsJsonObject());
        }
        stores.sort(Comparator.comparingDouble((JsonObject s) -> miles(lat, lng, s)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores) {
            JsonObject cell = Pods.pod("store_cell");
            cell.addProperty("name", store.get("name").getAsString());
            cell.addProperty("address", store.get("address").getAsString() + ", " + store.get("city").getAsString()
                    + ", " + store.get("state").getAsString() + " " + store.get("zip").getAsString());
            cell.addProperty("distance", String.format(Locale.US, "%.1f mi", miles(lat, lng, store)));
            rows.add(cell);
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    /** POST /api/1/vendor/{id}/newsletter: signs the user up once per brand; answers {"OK":true}. */
    static Answer newsletter(Call call) {
        Account account = call.user();
        JsonObject brand = brand(call);
        if (!account.newsletters.add(brand.get("id").getAsInt())) {
            throw new ApiError(409, "already_subscribed", "Already signed up for brand " + brand.get("id"),
                    "You're already signed up for " + brand.get("name").getAsString() + " news.");
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("OK", true);
        return Answer.json(ok);
    }

    /** GET /api/1/users/me/following: the brands the user follows, in the order followed. */
    static Answer following(Call call) {
        Account account = call.user();
        List<JsonObject> brands = new ArrayList<>();
        for (int brandId : account.follows) {
            JsonObject brand = call.seed.brand(brandId);
            if (brand != null) {
                brands.add(brand);
            }
        }
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, brands);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject brand : page.items) {
            rows.add(shortBrand(call, brand));
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, page.pagination)));
    }

    /** POST /api/1/users/{id}/follow: follows the brand {id}; answers the follow list. */
    static Answer follow(Call call) {
        Account account = call.user();
        int brandId = brand(call).get("id").getAsInt();
        if (!account.follows.contains(brandId)) {
            account.follows.add(brandId);
        }
        return Answer.json(followList(account));
    }

    /** DELETE /api/1/users/{id}/follow: unfollows the brand {id}; answers the follow list. */
    static Answer unfollow(Call call) {
        Account account = call.user();
        account.follows.remove(Integer.valueOf(brand(call).get("id").getAsInt()));
        return Answer.json(followList(account));
    }

    /**
     * POST /api/1/users/me/bulk_follow: follow_list, comma-joined brand ids (empty for none). The
     * list becomes the user's follows; answers it.
     */
    static Answer bulkFollow(Call call) {
        Account account = call.user();
        String list = call.param("follow_list");
        Set<Integer> ids = new LinkedHashSet<>();
        if (list != null) {
            for (String part : list.split(",")) {
                int brandId;
                try {
                    brandId = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest("bad_param", "Not a brand id: " + part,
                            "Something went wrong, please try again.");
                }
                if (call.seed.brand(brandId) == null) {
                    throw ApiError.notFound("No such brand: " + brandId);
                }
                ids.add(brandId);
            }
        }
        account.follows.clear();
        account.follows.addAll(ids);
        return Answer.json(followList(account));
    }

    private static JsonObject followList(Account account) {
        JsonArray follows = new JsonArray();
        for (int brandId : account.follows) {
            follows.add(brandId);
        }
        JsonObject answer = new JsonObject();
        answer.add("follow_list", follows);
        answer.addProperty("status", 200);
        return answer;
    }

    /** The seed brand named by the {id} of the path. */
    private static JsonObject brand(Call call) {
        JsonObject brand = null;
        try {
            brand = call.seed.brand(Integer.parseInt(call.vars.get("id")));
        } catch (NumberFormatException e) {
            // not a brand id
        }
        if (brand == null) {
            throw ApiError.notFound("No such brand: " + call.vars.get("id"));
        }
        return brand;
    }

    private static boolean tagged(JsonObject brand, String tag) {
        for (JsonElement brandTag : brand.getAsJsonArray("tags")) {
            if (brandTag.getAsString().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /** The brand's products, in a top category when one is given, newest first. */
    private static List<JsonObject> productsOf(Call call, int brandId, String categorySlug) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : call.seed.products()) {
            if (product.get("brand_id").getAsInt() != brandId) {
                continue;
            }
            JsonObject top = call.seed.topCategoryOf(product);
            if (categorySlug == null || (top != null && top.get("slug").getAsString().equals(categorySlug))) {
                list.add(product);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> p.get("added").getAsString()).reversed());
        return list;
    }

    private static JsonObject shortBrand(Call call, JsonObject brand) {
        JsonObject pod = Pods.pod("short_brand");
        pod.add("brand", Pods.brand(call, brand));
        pod.add("subtitle", Pods.attributed(brand.get("tagline").getAsString()));
        pod.addProperty("follow_on_click", false);
        return pod;
    }

    /** A Vendor object: logo and header background as imgix paths. */
    private static JsonObject vendor(Call call, JsonObject brand) {
        int id = brand.get("id").getAsInt();
        JsonObject vendor = new JsonObject();
        vendor.addProperty("id", id);
        vendor.addProperty("name", brand.get("name").getAsString());
        vendor.addProperty("tagline", brand.get("tagline").getAsString());
        vendor.addProperty("avatar_url", call.url(Images.logo(id)));
        vendor.add("alpha_logo", Pods.imgix(call, Images.logo(id)));
        JsonArray backgrounds = new JsonArray();
        backgrounds.add(Pods.imgix(call, Images.background(id)));
        vendor.add("header_background_paths", backgrounds);
        return vendor;
    }

    /**
     * A Section: a tab whose link loads path, with one param when key is given. The link has no
     * title, so the tab's list keeps the screen's title.
     */
    private static JsonObject tab(String title, String path, String key, String value) {
        JsonObject link = new JsonObject();
        link.addProperty("path", path);
        if (key != null) {
            JsonObject params = new JsonObject();
            params.addProperty(key, value);
            link.add("params", params);
        }
        JsonObject section = new JsonObject();
        section.addProperty("primary_text", title);
        section.addProperty("path", path);
        section.add("link", link);
        return section;
    }

    private static JsonObject action(String action, int brandId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("id", brandId);
        JsonObject link = new JsonObject();
        link.addProperty("action", action);
        link.add("payload", payload);
        return link;
    }

    private static JsonObject button(String title, String tappedTitle, JsonObject link) {
        JsonObject button = Pods.pod("button");
        button.addProperty("title", title);
        if (tappedTitle != null) {
            button.addProperty("tapped_title", tappedTitle);
        }
        button.add("link", link);
        return button;
    }

    private static double coordinate(Call call, String name, double limit) {
        String value = call.required(name);
        double number;
        try {
            number = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            number = Double.NaN;
        }
        if (!(Math.abs(number) <= limit)) {
            throw ApiError.badRequest("bad_param", "Not a coordinate: " + name + "=" + value,
                    "We couldn't tell where you are. Please try again.");
        }
        return number;
    }

    /** Great-circle distance in miles from (lat, lng) to the store. */
    private static double miles(double lat, double lng, JsonObject store) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(store.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(store.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
