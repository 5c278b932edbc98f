// Stand-in server (the app's own server can't be had): onboarding. The gender choices (with a link
// to the review of all brands), the interest tags of a gender, and the brand review: the brands of the picked tags are followed and listed
// first, the other brands follow, paged through /api/1/onboarding/review_additional. The picked
// tags' ids are kept as the user's "interests" property; interested-in and onboarding-status arrive
// through UserPaths' /api/1/users/me/property.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OnboardingPaths {

    private static final String ADDITIONAL_PATH = "/api/1/onboarding/review_additional";

    private OnboardingPaths() {}

    static void register(StandInServer server) {
        server.add("GET", "/api/1/onboarding/gender", OnboardingPaths::gender);
        server.add("GET", "/api/1/onboarding/tags", OnboardingPaths::tags);
        server.add("GET", "/api/1/onboarding/review", OnboardingPaths::review);
        server.add("GET", ADDITIONAL_PATH, OnboardingPaths::reviewAdditional);
    }

    /**
     * GET /api/1/onboarding/gender (GenderOnboardingRequest): fade labels around the genders, one of
     * them a link to the brand review.
     */
    static Answer gender(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        rows.add(fadeLabel("Welcome to Spring."));
        rows.add(fadeLabel("Who are you shopping for?"));
        for (JsonObject gender : call.seed.onboardingGenders()) {
            JsonObject pod = Pods.pod("onboarding_gender");
            pod.addProperty("text", gender.get("label").getAsString());
            pod.addProperty("value", gender.get("value").getAsString());
            rows.add(pod);
        }
        // A way to the brand review (all brands, to follow) before picking.
        JsonObject review = new JsonObject();
        review.addProperty("action", "self");
        review.addProperty("path", ADDITIONAL_PATH);
        review.addProperty("title", "All brands");
        JsonObject reviewLabel = fadeLabel("Or pick brands to follow first");
        reviewLabel.add("link", review);
        rows.add(reviewLabel);
        rows.add(fadeLabel("You can change this anytime in Settings."));
        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    /** GET /api/1/onboarding/tags: interested_in (OnboardingTagsRequest); "both" gives every tag. */
    static Answer tags(Call call) {
        String interestedIn = interestedIn(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tag : call.seed.onboardingTags()) {
            if ("both".equals(interestedIn) || tag.get("gender").getAsString().equals(interestedIn)) {
                JsonObject pod = Pods.pod("onboarding_tag");
                pod.addProperty("id", tag.get("id").getAsInt());
                pod.addProperty("text", tag.get("name").getAsString());
                rows.add(pod);
            }
        }
        return Answer.json(Pods.envelope(Pods.section(null, rows, null)));
    }

    /**
     * GET /api/1/onboarding/review: interested_in, seen_tags, selected_tags (OnboardingReviewRequest).
     * Keeps the picked tags' ids as the user's "interests" and follows their brands, then lists those
     * brands, a link to all brands and the other brands.
     */
    static Answer review(Call call) {
        Account account = call.user();
        String interestedIn = interestedIn(call);
        List<JsonObject> picked = pickedTags(call);

        Set<Integer> tagIds = new LinkedHashSet<>();
        Set<Integer> tagBrands = new LinkedHashSet<>();
        for (JsonObject tag : picked) {
            tagIds.add(tag.get("id").getAsInt());
            for (JsonElement brandId : tag.getAsJsonArray("brand_ids")) {
                tagBrands.add(brandId.getAsInt());
            }
        }
        account.properties.put("interests", join(tagIds));
        List<JsonObject> followedCells = new ArrayList<>();
        for (int brandId : tagBrands) {
            if (!account.follows.contains(brandId)) {
                account.follows.add(brandId);
            }
            followedCells.add(brandCell(call, brandId));
        }

        List<JsonObject> intro = new ArrayList<>();
        intro.add(label("Perfect! We've followed " + tagBrands.size()
                + (tagBrands.size() == 1 ? " brand" : " brands") + " for you.", null));
        intro.add(label("Tap a brand to unfollow it. These get your Spring Feed started.", null));

        String exclude = join(tagBrands);
        String selected = param(call, "selected_tags");
        JsonObject allBrands = new JsonObject();
        allBrands.addProperty("action", "self");
        allBrands.addProperty("path", ADDITIONAL_PATH + "?exclude_brands=" + exclude
                + "&selected_tags=" + selected + "&interested_in=" + interestedIn);
        allBrands.addProperty("title", "All brands");

        List<JsonObject> others = otherBrands(call, tagBrands, interestedIn);
        Pods.Page<JsonObject> page = new Pods.Page<>(call, ADDITIONAL_PATH, others);
        JsonObject answer = Pods.envelope(
                Pods.section(null, intro, null),
                Pods.section(null, followedCells, null),
                Pods.section(null, Collections.singletonList(label("See all brands", allBrands)), null),
                Pods.section(label("More brands you might like", null), cells(call, page.items),
                        pagination(page, exclude, selected)));
        answer.add("extra_info", followingBrands(account));
        return Answer.json(answer);
    }

    /**
     * GET /api/1/onboarding/review_additional: exclude_brands, selected_tags, interested_in, start,
     * count. The brands not excluded, a page at a time; without count, the list of all brands.
     */
    static Answer reviewAdditional(Call call) {
        Account account = call.user();
        Set<Integer> excluded = new LinkedHashSet<>();
        String exclude = param(call, "exclude_brands");
        for (String id : exclude.split(",")) {
            if (!id.trim().isEmpty()) {
                excluded.add(brandId(call, id.trim()));
            }
        }
        // Later pages carry no interested_in; the user's choice keeps the order of the first.
        String interestedIn = call.param("interested_in");
        if (interestedIn == null) {
            interestedIn = account.properties.get("interested-in");
        }
        List<JsonObject> others = otherBrands(call, excluded, interestedIn);
        Pods.Page<JsonObject> page = new Pods.Page<>(call, ADDITIONAL_PATH, others);
        JsonObject answer = Pods.envelope(Pods.section(null, cells(call, page.items),
                pagination(page, exclude, param(call, "selected_tags"))));
        answer.add("extra_info", followingBrands(account));
        return Answer.json(answer);
    }

    /** The interested_in param, else the user's interested-in property; a gender of the seed or "both". */
    private static String interestedIn(Call call) {
        String value = call.param("interested_in");
        if (value == null) {
            Account account = call.userOrNull();
            value = account == null ? null : account.properties.get("interested-in");
        }
        if ("both".equals(value)) {
            return value;
        }
        for (JsonObject gender : call.seed.onboardingGenders()) {
            if (gender.get("value").getAsString().equals(value)) {
                return value;
            }
        }
        throw ApiError.badRequest("invalid_interested_in", "Unknown interested_in: " + value,
                "Please choose who you're shopping for.");
    }

    /** The tags of selected_tags, each one known. */
    private static List<JsonObject> pickedTags(Call call) {
        List<JsonObject> picked = new ArrayList<>();
        for (String id : param(call, "selected_tags").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonObject tag : call.seed.onboardingTags()) {
                if (tag.get("id").getAsString().equals(id.trim())) {
                    found = tag;
                }
            }
            if (found == null) {
                throw ApiError.badRequest("invalid_tag", "Unknown tag: " + id,
                        "Something went wrong, please try again.");
            }
            picked.add(found);
        }
        return picked;
    }

    private static int brandId(Call call, String id) {
        try {
            int brandId = Integer.parseInt(id);
            if (call.seed.brand(brandId) != null) {
                return brandId;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw ApiError.badRequest("invalid_brand", "Unknown brand: " + id,
                "Something went wrong, please try again.");
    }

    /** The brands not in exclude, those carrying the interested-in tag first. */
    private static List<JsonObject> otherBrands(Call call, Set<Integer> exclude, String interestedIn) {
        List<JsonObject> first = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject brand : call.seed.brands()) {
            if (exclude.contains(brand.get("id").getAsInt())) {
                continue;
            }
            boolean tagged = false;
            for (JsonElement tag : brand.getAsJsonArray("tags")) {
                tagged |= tag.getAsString().equals(interestedIn);
            }
            (tagged ? first : rest).add(brand);
        }
        first.addAll(rest);
        return first;
    }

    private static List<JsonObject> cells(Call call, List<JsonObject> brands) {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonObject brand : brands) {
            cells.add(brandCell(call, brand.get("id").getAsInt()));
        }
        return cells;
    }

    private static JsonObject brandCell(Call call, int brandId) {
        JsonObject cell = Pods.pod("my_brands_onboarding_brand_cell");
        cell.addProperty("vendor_id", brandId);
        cell.add("background_imgix_data", Pods.imgix(call, Images.background(brandId)));
        cell.add("alpha_logo_imgix_data", Pods.imgix(call, Images.logo(brandId)));
        return cell;
    }

    /**
     * The next page's pagination, or null on the last page: the app treats every review_additional
     * pagination as having more.
     */
    private static JsonObject pagination(Pods.Page<JsonObject> page, String exclude, String selected) {
        if (!page.pagination.get("has_more").getAsBoolean()) {
            return null;
        }
        JsonObject params = page.pagination.getAsJsonObject("params");
        params.addProperty("exclude_brands", exclude);
        params.addProperty("selected_tags", selected);
        return page.pagination;
    }

    private static JsonObject followingBrands(Account account) {
        JsonArray following = new JsonArray();
        for (int brandId : account.follows) {
            following.add(brandId);
        }
        JsonObject extra = new JsonObject();
        extra.add("following_brands", following);
        return extra;
    }

    /** A centred label; OnboardingReviewRequest sets the alignment of some, so attributes are sent. */
    private static JsonObject label(String text, JsonObject link) {
        JsonObject label = Pods.pod("label");
        label.add("attributed_label", Pods.attributed(text));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("alignment", "center");
        label.add("attributes", attributes);
        if (link != null) {
            label.add("link", link);
        }
        return label;
    }

    private static JsonObject fadeLabel(String text) {
        JsonObject label = label(text, null);
        label.addProperty("type", "fade_label");
        JsonObject attributes = label.getAsJsonObject("attributes");
        attributes.addProperty("font_size", 20);
        attributes.add("foreground_color", Pods.color("#ffffff"));
        return label;
    }

    private static String param(Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value;
    }

    private static String join(Set<Integer> ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }
}
