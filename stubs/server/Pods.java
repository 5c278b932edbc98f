// Stand-in server (the app's own server can't be had): builders for the JSON the app parses, the
// ResponsePods envelope {"data":[{"header","rows","pagination"}]} and the pods and objects in it.
// Keys are the snake_case field names of the com.spring.model classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Pods {

    private Pods() {}

    static JsonObject envelope(JsonObject... sections) {
        JsonArray data = new JsonArray();
        for (JsonObject section : sections) {
            data.add(section);
        }
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return envelope;
    }

    /** One tile of the envelope; header and pagination may be null, rows are always sent. */
    static JsonObject section(JsonObject header, List<JsonObject> rows, JsonObject pagination) {
        JsonObject section = new JsonObject();
        if (header != null) {
            section.add("header", header);
        }
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        section.add("rows", array);
        if (pagination != null) {
            section.add("pagination", pagination);
        }
        return section;
    }

    static JsonObject pod(String type) {
        JsonObject pod = new JsonObject();
        pod.addProperty("type", type);
        return pod;
    }

    static JsonObject label(String text) {
        JsonObject label = pod("label");
        label.addProperty("label", text);
        return label;
    }

    static JsonObject attributed(String text) {
        JsonObject string = new JsonObject();
        string.addProperty("string", text);
        string.add("attributes", new JsonArray());
        return string;
    }

    /** A ColorRGBA from "#rrggbb". */
    static JsonObject color(String hex) {
        int rgb = Integer.parseInt(hex.substring(1), 16);
        JsonObject color = new JsonObject();
        color.addProperty("red", (rgb >> 16) & 0xff);
        color.addProperty("green", (rgb >> 8) & 0xff);
        color.addProperty("blue", rgb & 0xff);
        color.addProperty("alpha", 1.0);
        return color;
    }

    /** A link that opens path in a new screen. */
    static JsonObject link(String path, String title, String controllerClass) {
        JsonObject link = new JsonObject();
        link.addProperty("type", "set_new_path");
        link.addProperty("path", path);
        link.addProperty("title", title);
        if (controllerClass != null) {
            link.addProperty("new_path_view_controller_class", controllerClass);
        }
        return link;
    }

    /** An ImgixPath without a bucket, so the app loads its fallback_url from this server. */
    static JsonObject imgix(Call call, String imagePath) {
        JsonObject imgix = new JsonObject();
        imgix.addProperty("path", imagePath);
        imgix.addProperty("fallback_url", call.url(imagePath));
        int[] size = Images.size(call.seed, imagePath);
        imgix.addProperty("width", size[0]);
        imgix.addProperty("height", size[1]);
        return imgix;
    }

    static String decimal(int cents) {
        return String.format(java.util.Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    static String price(int cents) {
        return cents % 100 == 0 ? "$" + cents / 100 : String.format("$%d.%02d", cents / 100, cents % 100);
    }

    /** A Brand/Vendor object as products and brand pods carry it. */
    static JsonObject brand(Call call, JsonObject seedBrand) {
        int id = seedBrand.get("id").getAsInt();
        JsonObject brand = new JsonObject();
        brand.addProperty("id", id);
        brand.addProperty("name", seedBrand.get("name").getAsString());
        brand.addProperty("tagline", seedBrand.get("tagline").getAsString());
        brand.addProperty("avatar_url", call.url(Images.logo(id)));
        return brand;
    }

    /** A Product object; is_favorite is the viewer's, favorites_count everybody's. */
    static JsonObject product(Call call, JsonObject seedProduct, Account viewer) {
        int id = seedProduct.get("id").getAsInt();
        int price = seedProduct.get("price").getAsInt();
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("name", seedProduct.get("name").getAsString());
        product.addProperty("description", seedProduct.get("description").getAsString());
        // Products carry decimal amounts such as "128.00": the cards parse and format them.
        product.addProperty("price", decimal(price));
        if (seedProduct.has("original_price")) {
            product.addProperty("original_price", decimal(seedProduct.get("original_price").getAsInt()));
            product.addProperty("is_discounted", true);
        }
        product.add("author", brand(call, call.seed.brand(seedProduct.get("brand_id").getAsInt())));

        JsonArray images = new JsonArray();
        JsonArray imgixPaths = new JsonArray();
        for (int n = 1; n <= seedProduct.get("images").getAsInt(); n++) {
            String path = Images.product(id, n);
            JsonObject imgix = imgix(call, path);
            JsonObject image = new JsonObject();
            image.addProperty("url", call.url(path));
            image.add("image_width", imgix.get("width"));
            image.add("image_height", imgix.get("height"));
            images.add(image);
            imgixPaths.add(imgix);
        }
        product.add("images", images);
        product.add("imgix_paths", imgixPaths);

        int stock = 0;
        JsonArray inventory = new JsonArray();
        for (JsonElement element : seedProduct.getAsJsonArray("sizes")) {
            JsonObject size = element.getAsJsonObject();
            JsonObject variant = new JsonObject();
            variant.addProperty("variant_id", size.get("id").getAsString());
            variant.addProperty("size", size.get("size").getAsString());
            variant.addProperty("count", size.get("count").getAsInt());
            inventory.add(variant);
            stock += size.get("count").getAsInt();
        }
        product.add("inventory", inventory);
        product.addProperty("inventory_count", stock);
        product.addProperty("has_low_inventory", stock > 0 && stock <= 3);
        product.add("tags", seedProduct.getAsJsonArray("tags").deepCopy());
        product.addProperty("is_favorite", viewer != null && viewer.loves.contains(id));
        product.addProperty("favorites_count", call.state.favoritesCount(id));
        ProductPaths.addDetails(call, seedProduct, product);
        return product;
    }

    static JsonObject productPod(Call call, JsonObject seedProduct, Account viewer) {
        JsonObject pod = pod("product");
        pod.addProperty("id", seedProduct.get("id").getAsInt());
        pod.addProperty("show_brand_name", true);
        pod.add("product", product(call, seedProduct, viewer));
        return pod;
    }

    /**
     * The rows of one page of items, from the start and count params (count 20 by default), and
     * its pagination: the next page's start, has_more and the total.
     */
    static final class Page<T> {
        final List<T> items;
        final JsonObject pagination;

        Page(Call call, String pagePath, List<T> all) {
            int start = Math.max(0, call.intParam("start", 0));
            int count = call.intParam("count", 20);
            if (count <= 0) {
                count = 20;
            }
            int end = Math.min(all.size(), start + count);
            items = all.subList(Math.min(start, end), end);
            JsonObject params = new JsonObject();
            params.addProperty("start", end);
            params.addProperty("count", count);
            pagination = new JsonObject();
            pagination.addProperty("has_more", end < all.size());
            pagination.addProperty("page_path", pagePath);
            pagination.addProperty("total_count", all.size());
            pagination.add("params", params);
        }
    }
}
