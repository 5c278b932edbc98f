// Stand-in server (the app's own server can't be had): the seed data, /server/seed.json on the
// class path: brands with stores, categories with refinements, sort options, products with
// images, sizes and stock, onboarding genders and tags, promo codes, the tab bar config.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Seed {

    private final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/server/seed.json is not on the class path");
            }
            return new Seed(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    JsonArray tabBarConfig() {
        return root.getAsJsonArray("tab_bar_config").deepCopy();
    }

    int[] imageSize(String kind) {
        JsonArray size = root.getAsJsonObject("image_sizes").getAsJsonArray(kind);
        return size == null ? null : new int[] {size.get(0).getAsInt(), size.get(1).getAsInt()};
    }

    List<JsonObject> brands() {
        return objects(root.getAsJsonArray("brands"));
    }

    JsonObject brand(int id) {
        for (JsonObject brand : brands()) {
            if (brand.get("id").getAsInt() == id) {
                return brand;
            }
        }
        return null;
    }

    /** The top-level categories, each with its children and refinements. */
    List<JsonObject> categories() {
        return objects(root.getAsJsonArray("categories"));
    }

    JsonObject category(String slug) {
        for (JsonObject category : categories()) {
            if (category.get("slug").getAsString().equals(slug)) {
                return category;
            }
        }
        return null;
    }

    /** The top-level category whose children hold the product's category. */
    JsonObject topCategoryOf(JsonObject product) {
        String slug = product.get("category").getAsString();
        for (JsonObject category : categories()) {
            for (JsonObject child : objects(category.getAsJsonArray("children"))) {
                if (child.get("slug").getAsString().equals(slug)) {
                    return category;
                }
            }
        }
        return null;
    }

    List<JsonObject> children(JsonObject category) {
        return objects(category.getAsJsonArray("children"));
    }

    List<JsonObject> products() {
        return objects(root.getAsJsonArray("products"));
    }

    JsonObject product(int id) {
        for (JsonObject product : products()) {
            if (product.get("id").getAsInt() == id) {
                return product;
            }
        }
        return null;
    }

    /** The products of a top-level category, newest first. */
    List<JsonObject> productsIn(JsonObject category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : products()) {
            JsonObject top = topCategoryOf(product);
            if (top != null && top.get("slug").equals(category.get("slug"))) {
                list.add(product);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> p.get("added").getAsString()).reversed());
        return list;
    }

    /** The onboarding gender choices: value (the interested-in setting) and label. */
    List<JsonObject> onboardingGenders() {
        return objects(root.getAsJsonObject("onboarding").getAsJsonArray("genders"));
    }

    /** The onboarding interest tags: id, name, gender and the brand_ids they stand for. */
    List<JsonObject> onboardingTags() {
        return objects(root.getAsJsonObject("onboarding").getAsJsonArray("tags"));
    }

    /** The settings the settings screen lists: name, label, kind (toggle or select), options. */
    List<JsonObject> settings() {
        return objects(root.getAsJsonArray("settings"));
    }

    /** A web page by name (help, terms, privacy): title and html; null when there is none. */
    JsonObject page(String name) {
        JsonElement page = root.getAsJsonObject("pages").get(name);
        return page == null ? null : page.getAsJsonObject();
    }

    /** The support contact the settings screen offers: email, subject and message. */
    JsonObject support() {
        return root.getAsJsonObject("support").deepCopy();
    }

    /** The promo code of that name, whatever its case, or null (OrderPaths). */
    JsonObject promoCode(String code) {
        for (JsonObject promo : objects(root.getAsJsonArray("promo_codes"))) {
            if (promo.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return promo;
            }
        }
        return null;
    }

    /** The sort choices of product lists: value and label (BrowsePaths). */
    List<JsonObject> sortOptions() {
        return objects(root.getAsJsonArray("sort_options"));
    }

    /** The brands carrying a tag such as "women". */
    List<JsonObject> brandsTagged(String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject brand : brands()) {
            for (JsonElement brandTag : brand.getAsJsonArray("tags")) {
                if (brandTag.getAsString().equals(tag)) {
                    list.add(brand);
                }
            }
        }
        return list;
    }
}
