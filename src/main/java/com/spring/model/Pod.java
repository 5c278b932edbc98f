/*
 * Defines the base record for one pod: a type string plus two values marked transient, an int list
 * type and a string id, which Java serialization leaves out. The long run of string constants
 * gives fixed type names. The fields and accessors are plain storage with no checks, so setType
 * accepts any string and nothing here ties it to the constants. Each subclass in this package
 * inherits these three fields and adds the ones its own kind of pod carries. All three start at
 * their Java defaults: type and fakeId are null and typeForLists is 0.
 */
package com.spring.model;

public class Pod extends ModelType {

    public static final String POD_HOLDER_PREFIX = "pod_holder_";
    public static final String POD_ANNOUNCEMENT_LABEL = "announcement_label";

    /**
     * Every value in this list is distinct, but several contain others. For example, label appears
     * inside announcement_label, fade_label and underline_label, so a contains test for label
     * would match four of these values. Only an exact equals check tells them apart.
     */
    public static final String POD_IMAGE = "image";
    public static final String POD_STRETCHY_HEADER = "stretchy_header";
    public static final String POD_TITLE_PLUS_TEXT = "title_plus_text";
    public static final String POD_BUTTON = "button";
    public static final String POD_ADDRESS = "address";
    public static final String POD_PROMO = "promo";
    public static final String POD_CREDIT_CARD = "credit_card";
    public static final String POD_LABEL = "label";
    public static final String POD_DIVIDER = "divider";
    public static final String POD_TOGGLE = "toggle";
    public static final String POD_EMPTY = "empty";
    public static final String POD_UNSUPPORTED = "unsupported";
    public static final String POD_PRODUCT = "product";
    public static final String POD_COLLECTION_HORIZONTAL = "collection_horizontal";
    public static final String POD_USER_HEADER = "user_header";
    public static final String POD_USER_PROFILE_ORDER = "user_profile_order";
    public static final String POD_ORDER_DETAILS_HEADER = "order_details_header";
    public static final String POD_PRODUCT_OBJECT = "product_object";
    public static final String POD_CLOSE = "close";
    public static final String POD_ACTIVATE_SEARCH = "activate_search";
    public static final String POD_DRAWER_TAB = "drawer_tab";
    public static final String POD_DRAWER_HEADER = "drawer_header";
    public static final String POD_DRAWER_ITEM_SECONDARY = "drawer_item_secondary";
    public static final String POD_ONBOARDING_GENDER = "onboarding_gender";
    public static final String POD_ONBOARDING_TAG = "onboarding_tag";
    public static final String POD_PAGING_CAROUSEL = "paging_carousel";
    /**
     * The value is user_profile_credit although the constant says USER_CREDIT, and the header's
     * value uses the plural credits. Code that builds a type name from the constant's name would
     * not match it, so compare against the constant itself.
     */
    public static final String POD_USER_CREDIT = "user_profile_credit";
    public static final String POD_USER_CREDIT_HEADER = "user_profile_credits_header";
    public static final String POD_COLLECTION_HEADER = "collection_header";
    public static final String POD_TAB_BAR = "tab_bar";
    public static final String POD_VENDOR_HEADER = "vendor_header";
    public static final String POD_CATEGORY_PICKER = "category_picker";
    public static final String POD_CATEGORY_BAR = "category_bar";
    public static final String POD_BRANDS_ORDER_BAR = "brands_order_bar";
    public static final String POD_PRODUCT_REFINE_BAR = "product_refine_bar";
    public static final String POD_PRODUCT_REFINE_BRAND = "product_refine_brand";
    public static final String POD_ACTIVITY_ITEM = "activity_item";
    public static final String POD_BRAND_SEARCH_SUGGESTION = "brand_search_suggestion";
    public static final String POD_TERM_SEARCH_SUGGESTION = "term_search_suggestion";

    public static final String POD_MOODBOARD = "moodboard";

    public static final String POD_TWO_UP_CARD = "two_up_card";
    public static final String POD_FOUR_UP_CARD = "four_up_card";
    public static final String POD_ABC_MULTI_BRAND_HEADER = "abc_multi_brand_header";
    public static final String POD_ABC_MULTI_BRAND_JUSTIFICATION = "abc_multi_brand_justification";
    public static final String POD_SHORT_ABC_BRAND = "short_abc_brand";
    public static final String POD_SHORT_ABC_MULTI_BRAND = "short_abc_multi_brand";
    public static final String POD_SHORT_BRAND = "short_brand";
    public static final String POD_BRAND_HEADER = "brand_header";
    public static final String POD_VENDOR_SOCIAL ="vendor_social";
    public static final String POD_VENDOR_TAB ="vendor_tab";
    public static final String POD_SMALL_PRODUCT = "small_product";
    public static final String POD_SPOTLIGHT = "spotlight";
    public static final String POD_FADE_LABEL = "fade_label";
    public static final String POD_UNDERLINE_LABEL = "underline_label";
    public static final String POD_STORE_CELL = "store_cell";
    public static final String POD_NEW_ARRIVAL_CARD = "new_arrival_card";
    public static final String POD_HORIZONTAL_PRODUCT_MESSAGE_LINK = "horizontal_product_message_link";
    public static final String POD_ORDER_RECEIPT = "order_receipt";
    /**
     * The value is receipt_row, without the order_ part that the constant's name carries.
     */
    public static final String POD_ORDER_RECEIPT_ROW = "receipt_row";
    public static final String POD_MY_BRAND_CELL = "my_brand_cell";
    public static final String POD_ORDER_DETAILS_PRODUCT = "order_details_product";
    public static final String POD_MY_BRANDS_COLLECTION_HEADER = "my_brands_collection_header";
    public static final String POD_MY_BRANDS_ONBOARDING_BRAND_CELL = "my_brands_onboarding_brand_cell";
    public static final String POD_SEARCH_HEADER_CELL = "search_header_cell";
    public static final String POD_SEARCH_TOP_CATEGORIES = "search_top_categories";
    public static final String POD_SHOP_HOME_BRAND = "shop_home_brand";
    public static final String POD_SHOP_HOME_BROWSE_SHORTCUTS = "shop_home_browse_shortcuts";
    public static final String POD_FEED_HORIZONTAL_PRODUCTS = "feed_horizontal_products";
    public static final String POD_FEED_MESSAGE = "feed_message";
    public static final String POD_FEED_TITLE = "feed_title";
    public static final String POD_FEED_BRAND_WITH_PRODUCTS = "feed_brand_with_products";
    public static final String POD_FEED_ANNOUNCEMENT = "feed_announcement";
    public static final String POD_FEED_BUTTON = "feed_button";

    /**
     * Transient, so Java serialization skips it. It reads 0 until setTypeForLists is called, and
     * nothing in this class relates it to the type string.
     */
    private transient int typeForLists;

    /**
     * Also transient. It stays null until set and is independent of any id field a subclass
     * declares.
     */
    private transient String fakeId;

    /**
     * The only non-transient field in this class. It is null until set, and setType stores any
     * string, including one outside the constants above.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    public int getTypeForLists() {
        return typeForLists;
    }

    public void setTypeForLists(int typeForLists) {
        this.typeForLists = typeForLists;
    }

    public String getFakeId() {
        return fakeId;
    }

    public void setFakeId(String fakeId) {
        this.fakeId = fakeId;
    }
}
