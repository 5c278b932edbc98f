// Stand-in server (the app's own server can't be had): the server-built lists. The feed is the
// newest products of the brands the user follows (of the whole catalogue while they follow none),
// paged; a page the app fetched counts as seen; its config gives My Brands' toolbar button to the
// brand filter. Discover is an editorial built from the catalogue; alerts are the news of the
// followed brands and the loved products.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class FeedPaths {

    /** Feed products per page when the app sends no count (its first page). */
    static final int FEED_PAGE_SIZE = 5;

    private FeedPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/feed", FeedPaths::feed);
        server.add("GET", "/api/1/discover", FeedPaths::discover);
        // AlertsFragment is opened from the drawer with this path as it is, without /api/1.
        server.add("GET", "/users/me/alerts", FeedPaths::alerts);
    }

    /** Newest first; the same day by the higher id. */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject p) -> p.get("added").getAsString())
            .thenComparing(p -> p.get("id").getAsInt())
            .reversed();

    /** The feed's products: the followed brands', or the whole catalogue while none is followed. */
    static List<JsonObject> feedProducts(Call call, Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : call.seed.products()) {
            if (account.follows.isEmpty() || account.follows.contains(product.get("brand_id").getAsInt())) {
                list.add(product);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    static List<JsonObject> brandProducts(Call call, int brandId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : call.seed.products()) {
            if (product.get("brand_id").getAsInt() == brandId) {
                list.add(product);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** GET /api/1/feed: on the first page an introduction, then the products, one page at a time. */
    static Answer feed(Call call) {
        Account account = call.user();
        List<JsonObject> products = feedProducts(call, account);

        int start = Math.max(0, call.intParam("start", 0));
        int count = call.intParam("count", FEED_PAGE_SIZE);
        if (count <= 0) {
            count = FEED_PAGE_SIZE;
        }
        int end = Math.min(products.size(), start + count);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : products.subList(Math.min(start, end), end)) {
            rows.add(Pods.productPod(call, product, account));
            account.seenFeed.add(product.get("id").getAsInt());
        }
        JsonObject params = new JsonObject();
        params.addProperty("start", end);
        params.addProperty("count", count);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("has_more", end < products.size());
        pagination.addProperty("page_path", call.path);
        pagination.addProperty("total_count", products.size());
        pagination.add("params", params);

        if (start > 0) {
            return Answer.json(Pods.envelope(Pods.section(null, rows, pagination)));
        }
        List<JsonObject> intro = new ArrayList<>();
        String productsTitle;
        if (account.follows.isEmpty()) {
            JsonObject title = Pods.pod("feed_title");
            title.addProperty("title", "Your feed");
            intro.add(title);
            JsonObject message = Pods.pod("feed_message");
            message.addProperty("message", "Follow brands to see their newest products here first. "
                    + "Until then, here is what is new in the shop.");
            intro.add(message);
            JsonObject button = Pods.pod("feed_button");
            button.addProperty("button_text", "FIND BRANDS");
            button.addProperty("link", "/api/1/vendor/vendors");
            button.addProperty("link_title", "Brands");
            intro.add(button);
            productsTitle = "NEW IN THE SHOP";
        } else {
            // The followed brands, the last followed first, each with its newest products.
            List<Integer> follows = new ArrayList<>(account.follows);
            Collections.reverse(follows);
            for (int brandId : follows) {
                JsonObject brand = call.seed.brand(brandId);
                if (brand == null) {
                    continue;
                }
                List<JsonObject> ofBrand = brandProducts(call, brandId);
                JsonObject pod = Pods.pod("feed_brand_with_products");
                pod.add("brand", Pods.brand(call, brand));
                pod.add("subtitle", Pods.attributed(ofBrand.size() == 1 ? "1 product" : ofBrand.size() + " products"));
                pod.addProperty("show_brand_name", false);
                JsonArray strip = new JsonArray();
                for (JsonObject product : ofBrand.subList(0, Math.min(4, ofBrand.size()))) {
                    JsonObject object = Pods.product(call, product, account);
                    object.addProperty("type", "product_object");
                    strip.add(object);
                }
                pod.add("products", strip);
                intro.add(pod);
            }
            productsTitle = "NEW FROM YOUR BRANDS";
        }
        JsonObject answer = Pods.envelope(
                Pods.section(null, intro, null),
                Pods.section(Pods.label(productsTitle), rows, pagination));
        // My Brands shows this button in its toolbar: the brand filter, to follow several brands.
        JsonObject button = new JsonObject();
        button.addProperty("image_name", "follow");
        button.add("link_data", Pods.link("/api/1/vendor/vendors", "Add brands", "BCBrandFilterViewController"));
        JsonObject config = new JsonObject();
        config.add("right_nav_bar_button_config", button);
        answer.add("config", config);
        return Answer.json(answer);
    }

    /** A product pod that also carries its first image, as moodboards and four-up cards show it. */
    private static JsonObject productWithImage(Call call, JsonObject product, Account viewer) {
        JsonObject pod = Pods.productPod(call, product, viewer);
        pod.add("image", Pods.imgix(call, Images.product(product.get("id").getAsInt(), 1)));
        return pod;
    }

    /** GET /api/1/discover: the newest brand's announcement, the brands, their cards, the categories. */
    static Answer discover(Call call) {
        Account viewer = call.userOrNull();
        List<JsonObject> all = new ArrayList<>(call.seed.products());
        all.sort(NEWEST_FIRST);
        List<JsonObject> rows = new ArrayList<>();

        if (!all.isEmpty()) {
            JsonObject newest = call.seed.brand(all.get(0).get("brand_id").getAsInt());
            int id = newest.get("id").getAsInt();
            JsonObject announcement = Pods.pod("feed_announcement");
            announcement.addProperty("image_url", call.url(Images.background(id)));
            JsonArray lines = new JsonArray();
            lines.add(line("JUST IN", 4));
            lines.add(line(newest.get("name").getAsString(), 0));
            announcement.add("lines", lines);
            announcement.addProperty("button_title", "SHOP NOW");
            announcement.addProperty("link", "/api/1/vendor/" + id);
            announcement.addProperty("link_title", newest.get("name").getAsString());
            announcement.addProperty("height", 160);
            announcement.addProperty("dim_image", 0.3);
            announcement.addProperty("text_width_pct", 0.8);
            announcement.addProperty("is_tappable", true);
            rows.add(announcement);
        }

        JsonArray pages = new JsonArray();
        for (JsonObject brand : call.seed.brands()) {
            int id = brand.get("id").getAsInt();
            JsonObject page = new JsonObject();
            page.addProperty("type", "shop_home_brand");
            page.add("background_imgix", Pods.imgix(call, Images.background(id)));
            page.addProperty("darken_opacity", 0.25);
            page.add("logo_imgix", Pods.imgix(call, Images.logo(id)));
            page.add("editorial_text", Pods.attributed(brand.get("tagline").getAsString()));
            page.add("link", Pods.link("/api/1/vendor/" + id, brand.get("name").getAsString(), null));
            pages.add(page);
        }
        JsonObject carousel = Pods.pod("paging_carousel");
        carousel.add("pages", pages);
        carousel.addProperty("bottom_padding", 10);
        rows.add(carousel);

        for (JsonObject brand : call.seed.brands()) {
            int id = brand.get("id").getAsInt();
            List<JsonObject> ofBrand = brandProducts(call, id);
            if (ofBrand.isEmpty()) {
                continue;
            }
            JsonObject card = Pods.pod("four_up_card");
            card.addProperty("id", id);
            card.add("kicker", Pods.attributed(brand.get("name").getAsString()));
            card.add("title", Pods.attributed("New from " + brand.get("name").getAsString()));
            card.add("cta", Pods.attributed("SHOP ALL " + ofBrand.size()));
            card.add("color", Pods.color(brand.get("color").getAsString()));
            card.addProperty("link", "/api/1/vendor/" + id);
            JsonObject author = new JsonObject();
            author.addProperty("id", id);
            author.addProperty("name", brand.get("name").getAsString());
            card.add("author", author);
            JsonArray info = new JsonArray();
            for (JsonObject product : ofBrand.subList(0, Math.min(4, ofBrand.size()))) {
                info.add(productWithImage(call, product, viewer));
            }
            card.add("products_info", info);
            rows.add(card);
        }

        for (JsonObject category : call.seed.categories()) {
            List<JsonObject> inCategory = call.seed.productsIn(category);
            if (inCategory.isEmpty()) {
                continue;
            }
            String name = category.get("name").getAsString();
            JsonObject card = Pods.pod("two_up_card");
            card.add("kicker", Pods.attributed(name.toUpperCase()));
            card.add("headline", Pods.attributed("New in " + name));
            card.add("cta", Pods.attributed("BROWSE"));
            JsonArray images = new JsonArray();
            for (JsonObject product : inCategory.subList(0, Math.min(2, inCategory.size()))) {
                images.add(Pods.imgix(call, Images.product(product.get("id").getAsInt(), 1)));
            }
            card.add("images", images);
            card.addProperty("number_of_products", inCategory.size());
            JsonObject link = Pods.link("/api/1/new_browse", name, "BCBrowseViewController");
            JsonObject params = new JsonObject();
            params.addProperty("category", category.get("slug").getAsString());
            link.add("params", params);
            card.add("link", link);
            rows.add(card);
        }

        JsonObject moodboard = Pods.pod("moodboard");
        JsonArray products = new JsonArray();
        for (JsonObject product : all.subList(0, Math.min(8, all.size()))) {
            products.add(productWithImage(call, product, viewer));
        }
        moodboard.add("products", products);
        moodboard.addProperty("total", all.size());
        moodboard.add("link", Pods.link("/api/1/new_browse", "New arrivals", "BCBrowseViewController"));
        JsonObject showAll = new JsonObject();
        showAll.add("top_text", Pods.attributed("SEE ALL"));
        showAll.add("bottom_text", Pods.attributed(all.size() + " items"));
        moodboard.add("show_all", showAll);

        return Answer.json(Pods.envelope(
                Pods.section(null, rows, null),
                Pods.section(Pods.label("NEW ARRIVALS"), Collections.singletonList(moodboard), null)));
    }

    private static JsonObject line(String text, int spaceAfter) {
        JsonObject line = new JsonObject();
        line.add("attributed_string", Pods.attributed(text));
        line.addProperty("space_after", spaceAfter);
        return line;
    }

    /** Seconds from the day a product was added until now. */
    private static long secondsSinceAdded(JsonObject product) {
        long added = LocalDate.parse(product.get("added").getAsString()).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        return Math.max(0, System.currentTimeMillis() / 1000 - added);
    }

    /**
     * GET /users/me/alerts: for each followed brand its newest product, and each loved product
     * that is on sale; the most recent first. Each alert links to the brand's page.
     */
    static Answer alerts(Call call) {
        Account account = call.user();
        List<JsonObject> alerts = new ArrayList<>();
        for (int brandId : account.follows) {
            JsonObject brand = call.seed.brand(brandId);
            List<JsonObject> ofBrand = brandProducts(call, brandId);
            if (brand == null || ofBrand.isEmpty()) {
                continue;
            }
            JsonObject newest = ofBrand.get(0);
            JsonObject item = Pods.pod("activity_item");
            item.addProperty("photo_url", call.url(Images.logo(brandId)));
            item.addProperty("title", brand.get("name").getAsString());
            item.addProperty("text", "New: " + newest.get("name").getAsString());
            item.addProperty("time_ago_sec", secondsSinceAdded(newest));
            item.addProperty("link", "/api/1/vendor/" + brandId);
            alerts.add(item);
        }
        for (int productId : account.loves) {
            JsonObject product = call.seed.product(productId);
            if (product == null || !product.has("original_price")) {
                continue;
            }
            int brandId = product.get("brand_id").getAsInt();
            JsonObject item = Pods.pod("activity_item");
            item.addProperty("photo_url", call.url(Images.product(productId, 1)));
            item.addProperty("title", "Price drop");
            item.addProperty("text", product.get("name").getAsString() + " is now "
                    + Pods.price(product.get("price").getAsInt()) + ", was "
                    + Pods.price(product.get("original_price").getAsInt()));
            item.addProperty("time_ago_sec", secondsSinceAdded(product));
            item.addProperty("link", "/api/1/vendor/" + brandId);
            alerts.add(item);
        }
        alerts.sort(Comparator.comparingLong((JsonObject a) -> a.get("time_ago_sec").getAsLong()));
        if (alerts.isEmpty()) {
            JsonObject message = Pods.pod("feed_message");
            message.addProperty("message", "No alerts yet. Follow brands and love products to hear what is new.");
            alerts.add(message);
        }
        return Answer.json(Pods.envelope(Pods.section(null, alerts, null)));
    }
}
