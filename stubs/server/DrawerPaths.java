// Stand-in server (the app's own server can't be had): the drawer's paths. The favorites answer
// carries the user_header pod and a label header with the loves count (DrawerPodsCallback,
// FavoritesRequest); the unseen count feeds the drawer badge (FeedUnseenCountRequest).
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class DrawerPaths {

    private DrawerPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/users/me/favorites", DrawerPaths::favorites);
        server.add("GET", "/api/1/feed/unseen_item_count", DrawerPaths::unseenItemCount);
    }

    /** GET /api/1/users/me/favorites: the user header, then the loved products, newest first. */
    static Answer favorites(Call call) {
        Account account = call.user();

        JsonObject header = Pods.pod("user_header");
        header.addProperty("name", account.fullName != null ? account.fullName : account.email);
        header.addProperty("subtitle", "Member since "
                + new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(account.createdAt)));
        if (account.creditCents > 0) {
            header.addProperty("caption", Pods.price(account.creditCents) + " in credit");
        }
        header.addProperty("brand_count", account.follows.size());
        header.addProperty("order_count", account.orders.size());
        header.addProperty("credit_amount", account.creditCents / 100);

        List<JsonObject> loved = new ArrayList<>();
        for (int productId : account.loves) {
            JsonObject product = call.seed.product(productId);
            if (product != null) {
                loved.add(product);
            }
        }
        Collections.reverse(loved);
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, loved);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : page.items) {
            rows.add(Pods.productPod(call, product, account));
        }
        JsonObject label = Pods.label("MY LOVES");
        label.addProperty("count", loved.size());

        return Answer.json(Pods.envelope(
                Pods.section(null, Collections.singletonList(header), null),
                Pods.section(label, rows, page.pagination)));
    }

    /**
     * GET /api/1/feed/unseen_item_count: the feed's products (FeedPaths.feedProducts: the followed
     * brands', or the catalogue while none is followed) that the feed hasn't shown yet.
     */
    static Answer unseenItemCount(Call call) {
        Account account = call.user();
        int unseen = 0;
        for (JsonObject product : FeedPaths.feedProducts(call, account)) {
            if (!account.seenFeed.contains(product.get("id").getAsInt())) {
                unseen++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unseen_item_count", unseen);
        return Answer.json(answer);
    }
}
