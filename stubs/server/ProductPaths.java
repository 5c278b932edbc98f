// Stand-in server (the app's own server can't be had): a product's page and its loves. Loving and
// unloving answer ResponseFavorite {"data": the product pod}, whose product carries the viewer's
// is_favorite and everybody's favorites_count (State.favoritesCount); the loves list itself is
// DrawerPaths' /api/1/users/me/favorites. A product's details (more_info, returns_info,
// delivery_estimate, as ProductDetailsFragment shows them) are added by addDetails.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ProductPaths {

    /** The store's return policy, the same for every product. */
    static final String RETURNS_INFO = "Free returns within 30 days of delivery: send it back unworn, with its tags.";

    private ProductPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/products/{id}", ProductPaths::product);
        server.add("POST", "/api/1/products/{id}/favorite", ProductPaths::love);
        server.add("DELETE", "/api/1/products/{id}/favorite", ProductPaths::unlove);
    }

    /** GET /api/1/products/{id} (ProductDetailFragment): the product's card, as the viewer sees it. */
    static Answer product(Call call) {
        JsonObject product = product(call, call.vars.get("id"));
        JsonObject pod = Pods.productPod(call, product, call.userOrNull());
        addDetails(call, product, pod.getAsJsonObject("product"));
        return Answer.json(Pods.envelope(Pods.section(null, Collections.singletonList(pod), null)));
    }

    /** POST /api/1/products/{id}/favorite (ProductFavoriteRequest): the user loves it. */
    static Answer love(Call call) {
        Account account = call.user();
        JsonObject product = product(call, call.vars.get("id"));
        account.loves.add(product.get("id").getAsInt());
        return Answer.json(favorite(call, product, account));
    }

    /** DELETE /api/1/products/{id}/favorite (ProductUnfavoriteRequest): the user loves it no more. */
    static Answer unlove(Call call) {
        Account account = call.user();
        JsonObject product = product(call, call.vars.get("id"));
        account.loves.remove(product.get("id").getAsInt());
        return Answer.json(favorite(call, product, account));
    }

    private static JsonObject favorite(Call call, JsonObject product, Account account) {
        JsonObject answer = new JsonObject();
        answer.add("data", Pods.productPod(call, product, account));
        return answer;
    }

    /**
     * Adds to a Product object what its details screen shows: the description with the brand and
     * sizes (more_info), the return policy (returns_info) and the delivery estimate; and the texts
     * it is shared with (share: text, tw, email, and the product's link as fb and pinterest).
     */
    static void addDetails(Call call, JsonObject seedProduct, JsonObject product) {
        List<String> sizes = new ArrayList<>();
        for (JsonElement size : seedProduct.getAsJsonArray("sizes")) {
            sizes.add(size.getAsJsonObject().get("size").getAsString());
        }
        product.addProperty("more_info", seedProduct.get("description").getAsString() + " By "
                + call.seed.brand(seedProduct.get("brand_id").getAsInt()).get("name").getAsString()
                + ". Sizes: " + String.join(", ", sizes) + ".");
        product.addProperty("returns_info", RETURNS_INFO);
        product.addProperty("delivery_estimate", "Arrives in 3-5 business days");

        String title = seedProduct.get("name").getAsString() + " by "
                + call.seed.brand(seedProduct.get("brand_id").getAsInt()).get("name").getAsString();
        String url = call.url("/products/" + seedProduct.get("id").getAsInt());
        JsonObject share = new JsonObject();
        share.addProperty("text", title + " on Spring: " + url);
        share.addProperty("tw", title + " " + url);
        share.addProperty("email", "I found " + title + " on Spring: " + url);
        share.addProperty("fb", url);
        share.addProperty("pinterest", url);
        product.add("share", share);
    }

    /** The seed product of that id, or a 404. */
    static JsonObject product(Call call, String id) {
        JsonObject product = null;
        try {
            product = call.seed.product(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (product == null) {
            throw ApiError.notFound("No such product: " + id);
        }
        return product;
    }
}
