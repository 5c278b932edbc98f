// Stand-in server (the app's own server can't be had): the shop home. /api/1/shop_home gives a
// category_bar header whose sections (tabs) are the seed's top categories; each tab loads
// /api/1/shop_home/{category}: browse shortcuts, the category's brands and its newest products.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ShopPaths {

    private ShopPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/shop_home", ShopPaths::shopHome);
        server.add("GET", "/api/1/shop_home/{category}", ShopPaths::shopHomeSection);
    }

    /** GET /api/1/shop_home: the tabs; the user's interested-in category is the active one. */
    static Answer shopHome(Call call) {
        Account viewer = call.userOrNull();
        String interestedIn = viewer == null ? null : viewer.properties.get("interested-in");
        JsonArray sections = new JsonArray();
        String activePath = null;
        for (JsonObject category : call.seed.categories()) {
            String slug = category.get("slug").getAsString();
            String path = "/api/1/shop_home/" + slug;
            JsonObject link = new JsonObject();
            link.addProperty("path", path);
            link.addProperty("title", category.get("name").getAsString());
            JsonObject section = new JsonObject();
            section.addProperty("primary_text", category.get("name").getAsString());
            section.addProperty("path", path);
            section.add("link", link);
            sections.add(section);
            if (activePath == null || slug.equals(interestedIn)) {
                activePath = path;
            }
        }
        JsonObject bar = Pods.pod("category_bar");
        bar.addProperty("active_path", activePath);
        bar.add("sections", sections);
        return Answer.json(Pods.envelope(Pods.section(bar, Collections.emptyList(), null)));
    }

    /** GET /api/1/shop_home/{category}: one tab's pods; the new arrivals are paged. */
    static Answer shopHomeSection(Call call) {
        JsonObject category = call.seed.category(call.vars.get("category"));
        if (category == null) {
            throw ApiError.notFound("No such shop home section: " + call.vars.get("category"));
        }
        Account viewer = call.userOrNull();

        // The app draws all three slots: the subcategories first, then the whole category and its
        // sale when there are fewer than three.
        JsonObject shortcuts = Pods.pod("shop_home_browse_shortcuts");
        String[] sides = {"left", "middle", "right"};
        String slug = category.get("slug").getAsString();
        List<String[]> slots = new ArrayList<>();
        for (JsonObject child : call.seed.children(category)) {
            slots.add(new String[] {child.get("name").getAsString(), child.get("slug").getAsString(), null});
        }
        slots.add(new String[] {"All " + category.get("name").getAsString(), slug, null});
        slots.add(new String[] {"Sale", slug, "on_sale"});
        for (int i = 0; i < sides.length && i < slots.size(); i++) {
            String[] slot = slots.get(i);
            JsonObject link = Pods.link("/api/1/new_browse", slot[0], "BCBrowseViewController");
            JsonObject params = new JsonObject();
            params.addProperty("category", slot[1]);
            if (slot[2] != null) {
                params.addProperty("refine_flags", slot[2]);
            }
            link.add("params", params);
            shortcuts.add(sides[i] + "_attributed_label", Pods.attributed(slot[0]));
            shortcuts.add(sides[i] + "_image_imgix_data", Pods.imgix(call, Images.category(slot[1])));
            shortcuts.add(sides[i] + "_link", link);
        }

        List<JsonObject> brandPods = new ArrayList<>();
        for (JsonObject brand : call.seed.brandsTagged(slug)) {
            int id = brand.get("id").getAsInt();
            JsonObject pod = Pods.pod("shop_home_brand");
            pod.addProperty("vendor_id", id);
            pod.add("color", Pods.color(brand.get("color").getAsString()));
            pod.addProperty("darken_opacity", 0.25);
            pod.add("background_imgix", Pods.imgix(call, Images.background(id)));
            pod.add("logo_imgix", Pods.imgix(call, Images.logo(id)));
            pod.add("editorial_text", Pods.attributed(brand.get("tagline").getAsString()));
            pod.add("link", Pods.link("/api/1/vendor/" + id, brand.get("name").getAsString(), null));
            brandPods.add(pod);
        }

        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, call.seed.productsIn(category));
        List<JsonObject> productPods = new ArrayList<>();
        for (JsonObject product : page.items) {
            productPods.add(Pods.productPod(call, product, viewer));
        }

        return Answer.json(Pods.envelope(
                Pods.section(null, Collections.singletonList(shortcuts), null),
                Pods.section(Pods.label("BRANDS"), brandPods, null),
                Pods.section(Pods.label("NEW ARRIVALS"), productPods, page.pagination)));
    }
}
