// Stand-in server (the app's own server can't be had): browsing and search. /api/1/new_browse and
// /api/1/search/results list the seed's products filtered by the params that the refinements send
// (taxonomy or category, sizes, colors, vendor_id, price, refine_flags=on_sale, q) and sorted by
// sortBy/sortOrder, with the refinement config the refine and sort screens read; /api/1/search
// answers the search landing or the suggestions for q; /api/1/search/brands lists the brands of
// the brand refinement.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class BrowsePaths {

    private BrowsePaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/new_browse", BrowsePaths::browse);
        server.add("GET", "/api/1/search", BrowsePaths::search);
        server.add("GET", "/api/1/search/results", BrowsePaths::results);
        server.add("GET", "/api/1/search/brands", BrowsePaths::brands);
    }

    /** What the params of a product list ask for. */
    private static final class Query {
        /** The category named by taxonomy (or category), top-level or child; null for all. */
        JsonObject category;
        /** The top-level category of category, or null. */
        JsonObject top;
        String text;
        Set<String> sizes;
        Set<String> colors;
        Set<String> vendorIds;
        Set<String> prices;
        boolean onSale;
        /** The value of the seed's sort option that sortBy and sortOrder name. */
        String sort;
    }

    /** GET /api/1/new_browse: a category's products, with the category picker and refine bar. */
    static Answer browse(Call call) {
        Query query = query(call);
        return listing(call, query, query.category != null);
    }

    /** GET /api/1/search/results?q=: the products matching q, with the refine bar. */
    static Answer results(Call call) {
        call.required("q");
        Query query = query(call);
        return listing(call, query, query.category != null);
    }

    /**
     * GET /api/1/search: without q the landing (the top categories, with the category refinement
     * their buttons open); with q the suggestions: matching brands, then matching terms.
     */
    static Answer search(Call call) {
        String text = call.param("q");
        List<JsonObject> rows = new ArrayList<>();
        if (text == null) {
            rows.add(Pods.pod("search_top_categories"));
            JsonArray filters = new JsonArray();
            filters.add(categoryRefinement(call.seed, null));
            JsonObject envelope = Pods.envelope(Pods.section(null, rows, null));
            envelope.add("config", config(filters, null));
            return Answer.json(envelope);
        }
        String needle = text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject brand : call.seed.brands()) {
            String name = brand.get("name").getAsString();
            if (name.toLowerCase(Locale.ROOT).contains(needle)) {
                int id = brand.get("id").getAsInt();
                JsonObject pod = Pods.pod("brand_search_suggestion");
                pod.add("left_attributed_label", Pods.attributed(name));
                pod.add("right_attributed_label", Pods.attributed("Brand"));
                pod.add("imgix_data", Pods.imgix(call, Images.logo(id)));
                pod.add("link", Pods.link("/api/1/vendor/" + id, name, null));
                rows.add(pod);
            }
        }
        // Terms: category names, product names and tags that hold the query, each once, with the
        // number of products a search for it finds.
        Map<String, String> terms = new LinkedHashMap<>();
        for (JsonObject category : call.seed.categories()) {
            addTerm(terms, category.get("name").getAsString(), needle);
            for (JsonObject child : call.seed.children(category)) {
                addTerm(terms, child.get("name").getAsString(), needle);
            }
        }
        for (JsonObject product : call.seed.products()) {
            addTerm(terms, product.get("name").getAsString(), needle);
            for (JsonElement tag : product.getAsJsonArray("tags")) {
                addTerm(terms, tag.getAsString(), needle);
            }
        }
        for (String term : terms.values()) {
            int count = 0;
            for (JsonObject product : call.seed.products()) {
                if (matchesText(call.seed, product, term)) {
                    count++;
                }
            }
            JsonObject link = Pods.link("/api/1/search/results", term, "BCSearchTabViewController");
            JsonObject params = new JsonObject();
            params.addProperty("q", term);
            link.add("params", params);
            JsonObject pod = Pods.pod("term_search_suggestion");
            pod.add("left_attributed_label", Pods.attributed(term));
            pod.add("right_attributed_label", Pods.attributed(String.valueOf(count)));
            pod.add("link", link);
            rows.add(pod);
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    /** GET /api/1/search/brands?q=: the brands whose name holds q (all without q), by name. */
    static Answer brands(Call call) {
        String text = call.param("q");
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject brand : call.seed.brands()) {
            if (brand.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                matching.add(brand);
            }
        }
        matching.sort(Comparator.comparing((JsonObject b) -> b.get("name").getAsString()));
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, matching);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject brand : page.items) {
            JsonObject pod = Pods.pod("product_refine_brand");
            pod.add("brand", Pods.brand(call, brand));
            pod.addProperty("follow_on_click", false);
            rows.add(pod);
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, page.pagination)));
    }

    private static void addTerm(Map<String, String> terms, String term, String needle) {
        String key = term.toLowerCase(Locale.ROOT);
        if (key.contains(needle) && !terms.containsKey(key)) {
            terms.put(key, term);
        }
    }

    private static Query query(Call call) {
        Query query = new Query();
        String slug = call.param("taxonomy") != null ? call.param("taxonomy") : call.param("category");
        if (slug != null) {
            for (JsonObject top : call.seed.categories()) {
                if (slug(top).equals(slug)) {
                    query.category = top;
                    query.top = top;
                }
                for (JsonObject child : call.seed.children(top)) {
                    if (slug(child).equals(slug)) {
                        query.category = child;
                        query.top = top;
                    }
                }
            }
            if (query.category == null) {
                throw ApiError.notFound("No such category: " + slug);
            }
        }
        query.text = call.param("q");
        query.sizes = values(call.param("sizes"));
        query.colors = values(call.param("colors"));
        query.vendorIds = values(call.param("vendor_id"));
        query.prices = values(call.param("price"));
        for (String range : query.prices) {
            priceRange(range);
        }
        query.onSale = values(call.param("refine_flags")).contains("on_sale");
        String sortBy = call.param("sortBy");
        String sortOrder = call.param("sortOrder");
        query.sort = call.seed.sortOptions().get(0).get("value").getAsString();
        if (sortBy != null) {
            query.sort = null;
            String order = sortOrder == null ? "DESC" : sortOrder.toUpperCase(Locale.ROOT);
            for (JsonObject option : call.seed.sortOptions()) {
                String value = option.get("value").getAsString();
                if (sortBy(value).equals(sortBy) && sortOrder(value).equals(order)) {
                    query.sort = value;
                }
            }
            if (query.sort == null) {
                throw ApiError.badRequest("bad_param", "Unknown sort: " + sortBy + " " + order,
                        "Something went wrong, please try again.");
            }
        }
        return query;
    }

    private static Set<String> values(String list) {
        Set<String> set = new LinkedHashSet<>();
        if (list != null) {
            for (String value : list.split(",")) {
                if (!value.trim().isEmpty()) {
                    set.add(value.trim());
                }
            }
        }
        return set;
    }

    private static String slug(JsonObject category) {
        return category.get("slug").getAsString();
    }

    /** The sortBy param of a seed sort option: price_asc and price_desc sort by price. */
    private static String sortBy(String sortValue) {
        return sortValue.startsWith("price") ? "price" : "active_dates";
    }

    private static String sortOrder(String sortValue) {
        return sortValue.endsWith("_asc") ? "ASC" : "DESC";
    }

    /** "50-100" is from $50 up to but not including $100, "100-" from $100; in cents. */
    private static int[] priceRange(String range) {
        int dash = range.indexOf('-');
        try {
            int low = Integer.parseInt(range.substring(0, dash).trim()) * 100;
            String high = range.substring(dash + 1).trim();
            return new int[] {low, high.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(high) * 100};
        } catch (RuntimeException e) {
            throw ApiError.badRequest("bad_param", "Not a price range: " + range,
                    "Something went wrong, please try again.");
        }
    }

    private static String priceName(String range) {
        int[] bounds = priceRange(range);
        return bounds[1] == Integer.MAX_VALUE ? Pods.price(bounds[0]) + "+"
                : Pods.price(bounds[0]) + " - " + Pods.price(bounds[1]);
    }

    private static boolean inCategory(Seed seed, JsonObject product, JsonObject category) {
        String slug = slug(category);
        JsonObject top = seed.topCategoryOf(product);
        return product.get("category").getAsString().equals(slug) || (top != null && slug(top).equals(slug));
    }

    /** Every word of the text is in the product's name, brand, categories, colour or tags. */
    private static boolean matchesText(Seed seed, JsonObject product, String text) {
        StringBuilder haystack = new StringBuilder(product.get("name").getAsString());
        haystack.append(' ').append(seed.brand(product.get("brand_id").getAsInt()).get("name").getAsString());
        JsonObject top = seed.topCategoryOf(product);
        if (top != null) {
            haystack.append(' ').append(top.get("name").getAsString());
            for (JsonObject child : seed.children(top)) {
                if (slug(child).equals(product.get("category").getAsString())) {
                    haystack.append(' ').append(child.get("name").getAsString());
                }
            }
        }
        if (product.has("color")) {
            haystack.append(' ').append(product.get("color").getAsString());
        }
        for (JsonElement tag : product.getAsJsonArray("tags")) {
            haystack.append(' ').append(tag.getAsString());
        }
        String lower = haystack.toString().toLowerCase(Locale.ROOT);
        for (String word : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The products of the category that match the text, before the other refinements. */
    private static List<JsonObject> scope(Seed seed, Query query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : seed.products()) {
            if ((query.category == null || inCategory(seed, product, query.category))
                    && (query.text == null || matchesText(seed, product, query.text))) {
                list.add(product);
            }
        }
        return list;
    }

    private static boolean matchesRefinements(JsonObject product, Query query) {
        if (!query.sizes.isEmpty()) {
            boolean inStock = false;
            for (JsonElement element : product.getAsJsonArray("sizes")) {
                JsonObject size = element.getAsJsonObject();
                if (query.sizes.contains(size.get("size").getAsString()) && size.get("count").getAsInt() > 0) {
                    inStock = true;
                }
            }
            if (!inStock) {
                return false;
            }
        }
        if (!query.colors.isEmpty()
                && !(product.has("color") && query.colors.contains(product.get("color").getAsString()))) {
            return false;
        }
        if (!query.vendorIds.isEmpty() && !query.vendorIds.contains(product.get("brand_id").getAsString())) {
            return false;
        }
        if (!query.prices.isEmpty()) {
            int price = product.get("price").getAsInt();
            boolean inRange = false;
            for (String range : query.prices) {
                int[] bounds = priceRange(range);
                if (price >= bounds[0] && price < bounds[1]) {
                    inRange = true;
                }
            }
            if (!inRange) {
                return false;
            }
        }
        return !query.onSale || product.has("original_price");
    }

    private static Answer listing(Call call, Query query, boolean withCategory) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : scope(call.seed, query)) {
            if (matchesRefinements(product, query)) {
                products.add(product);
            }
        }
        Comparator<JsonObject> order;
        if ("price".equals(sortBy(query.sort))) {
            order = Comparator.comparingInt((JsonObject p) -> p.get("price").getAsInt());
        } else {
            order = Comparator.comparing((JsonObject p) -> p.get("added").getAsString());
        }
        if ("DESC".equals(sortOrder(query.sort))) {
            order = order.reversed();
        }
        products.sort(order.thenComparingInt((JsonObject p) -> p.get("id").getAsInt()));

        Account viewer = call.userOrNull();
        Pods.Page<JsonObject> page = new Pods.Page<>(call, call.path, products);
        List<JsonObject> rows = new ArrayList<>();
        // The first page starts with the category picker (browse) and the refine bar.
        if (call.intParam("start", 0) == 0) {
            if (withCategory && call.path.equals("/api/1/new_browse")) {
                JsonObject picker = Pods.pod("category_picker");
                JsonArray categories = new JsonArray();
                for (JsonObject top : call.seed.categories()) {
                    categories.add(slug(top));
                }
                picker.add("categories", categories);
                picker.addProperty("selected_category", slug(query.top));
                picker.addProperty("visible", true);
                rows.add(picker);
            }
            rows.add(Pods.pod("product_refine_bar"));
        }
        for (JsonObject product : page.items) {
            rows.add(Pods.productPod(call, product, viewer));
        }

        JsonArray filters = new JsonArray();
        if (withCategory) {
            filters.add(categoryRefinement(call.seed, query));
        }
        List<JsonObject> sizeOptions = new ArrayList<>();
        for (String size : seedOptions(call.seed, query, "size")) {
            sizeOptions.add(option("size:" + size, size, "sizes", size));
        }
        addChecklist(filters, "Size", "sizes", sizeOptions, "size:", query.sizes);
        // The colours of the category's products whatever the text matches, so that a category's
        // filters stay the same from answer to answer (the refine bar binds them by index).
        Set<String> colors = new TreeSet<>();
        for (JsonObject product : call.seed.products()) {
            if ((query.category == null || inCategory(call.seed, product, query.category)) && product.has("color")) {
                colors.add(product.get("color").getAsString());
            }
        }
        List<JsonObject> colorOptions = new ArrayList<>();
        for (String color : colors) {
            colorOptions.add(option("color:" + color,
                    Character.toUpperCase(color.charAt(0)) + color.substring(1), "colors", color));
        }
        addChecklist(filters, "Color", "colors", colorOptions, "color:", query.colors);
        filters.add(brandRefinement(query));
        List<JsonObject> priceOptions = new ArrayList<>();
        for (String range : seedOptions(call.seed, query, "price")) {
            priceOptions.add(option("price:" + range, priceName(range), "price", range));
        }
        addChecklist(filters, "Price", "price", priceOptions, "price:", query.prices);

        JsonObject envelope = Pods.envelope(Pods.section(null, rows, page.pagination));
        envelope.add("config", config(filters, sortRefinement(call.seed, query)));
        return Answer.json(envelope);
    }

    private static JsonObject config(JsonArray filters, JsonObject sort) {
        JsonObject refinementConfig = new JsonObject();
        refinementConfig.add("product_filters", filters);
        if (sort != null) {
            refinementConfig.add("sort_refinement", sort);
        }
        JsonObject config = new JsonObject();
        config.add("product_refinement_config", refinementConfig);
        return config;
    }

    /** The options of a seed refinement (size, price) of the category, or of all, each once. */
    private static Set<String> seedOptions(Seed seed, Query query, String name) {
        Set<String> options = new LinkedHashSet<>();
        for (JsonObject top : seed.categories()) {
            if (query.top == null || slug(query.top).equals(slug(top))) {
                for (JsonElement element : top.getAsJsonArray("refinements")) {
                    JsonObject refinement = element.getAsJsonObject();
                    if (refinement.get("name").getAsString().equals(name)) {
                        for (JsonElement option : refinement.getAsJsonArray("options")) {
                            options.add(option.getAsString());
                        }
                    }
                }
            }
        }
        return options;
    }

    private static JsonObject option(String id, String name, String paramKey, String paramValue) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("name", name);
        JsonObject params = new JsonObject();
        params.addProperty(paramKey, paramValue);
        option.add("param_dictionary", params);
        return option;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** A multi-choice refinement whose picked values are sent comma-joined under paramKey. */
    private static void addChecklist(JsonArray filters, String name, String paramKey, List<JsonObject> options,
            String idPrefix, Set<String> picked) {
        if (options.isEmpty()) {
            return;
        }
        JsonObject refinement = new JsonObject();
        refinement.addProperty("name", name);
        refinement.addProperty("selection_type", "checklist");
        JsonArray array = new JsonArray();
        for (JsonObject option : options) {
            array.add(option);
        }
        refinement.add("options", array);
        refinement.add("parameter_keys_to_combine", strings(List.of(paramKey)));
        refinement.add("keys_to_remove_before_updating_params", strings(List.of(paramKey)));
        List<String> selected = new ArrayList<>();
        for (String value : picked) {
            selected.add(idPrefix + value);
        }
        refinement.add("selected_option_ids", strings(selected));
        refinement.add("default_option_ids", new JsonArray());
        filters.add(refinement);
    }

    /** The category tree: the top-level categories, each with its children. */
    private static JsonObject categoryRefinement(Seed seed, Query query) {
        JsonArray options = new JsonArray();
        for (JsonObject top : seed.categories()) {
            JsonObject option = option(slug(top), top.get("name").getAsString(), "taxonomy", slug(top));
            JsonArray children = new JsonArray();
            for (JsonObject child : seed.children(top)) {
                children.add(option(slug(child), child.get("name").getAsString(), "taxonomy", slug(child)));
            }
            option.add("sub_options", children);
            options.add(option);
        }
        JsonObject refinement = new JsonObject();
        refinement.addProperty("name", "Category");
        refinement.addProperty("selection_type", "categories");
        refinement.add("options", options);
        refinement.add("keys_to_remove_before_updating_params",
                strings(List.of("taxonomy", "category", "taxonomyDefault")));
        boolean picked = query != null && query.category != null;
        refinement.add("selected_option_ids", strings(picked ? List.of(slug(query.category)) : List.<String>of()));
        refinement.add("default_option_ids", strings(picked ? List.of(slug(query.top)) : List.<String>of()));
        return refinement;
    }

    /** Brands are picked from /api/1/search/brands; their ids are sent comma-joined as vendor_id. */
    private static JsonObject brandRefinement(Query query) {
        JsonObject refinement = new JsonObject();
        refinement.addProperty("name", "Brand");
        refinement.addProperty("selection_type", "brands");
        refinement.add("options", new JsonArray());
        refinement.add("parameter_keys_to_combine", strings(List.of("vendor_id")));
        refinement.add("keys_to_remove_before_updating_params", strings(List.of("vendor_id")));
        refinement.add("selected_option_ids", strings(query.vendorIds));
        refinement.add("default_option_ids", new JsonArray());
        return refinement;
    }

    /** The seed's sort options, each sent as sortBy and sortOrder; the first is the default. */
    private static JsonObject sortRefinement(Seed seed, Query query) {
        JsonArray options = new JsonArray();
        for (JsonObject sortOption : seed.sortOptions()) {
            String value = sortOption.get("value").getAsString();
            JsonObject option = new JsonObject();
            option.addProperty("id", value);
            option.addProperty("name", sortOption.get("label").getAsString());
            JsonObject params = new JsonObject();
            params.addProperty("sortBy", sortBy(value));
            params.addProperty("sortOrder", sortOrder(value));
            option.add("param_dictionary", params);
            options.add(option);
        }
        JsonObject refinement = new JsonObject();
        refinement.addProperty("name", "Sort");
        refinement.add("options", options);
        // Refining keeps the sort: no sort param is removed before the refinements' params are set.
        refinement.add("keys_to_remove_before_updating_params", new JsonArray());
        refinement.add("selected_option_ids", strings(List.of(query.sort)));
        refinement.add("default_option_ids",
                strings(List.of(seed.sortOptions().get(0).get("value").getAsString())));
        return refinement;
    }
}
