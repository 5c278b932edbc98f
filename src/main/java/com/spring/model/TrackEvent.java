/*
 * Holds one analytics event: a type string, a time offset, a creation timestamp and a map of extra
 * values. The type is normally one of the TYPE_ constants, and extra values go into the map
 * through the addData overloads, often keyed by the DATA_KEY_ constants. getData hands out the
 * live map rather than a copy, so entries can also be added or removed through it.
 */
package com.spring.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackEvent {

    /**
     * Event type names, stored as plain strings through setType and compared as text.
     */
    public static final String TYPE_FINISHED_LAUNCHING = "app-didfinish-launching";
    public static final String TYPE_APP_DIDBECOME_ACTIVE = "app-didbecome-active";
    public static final String TYPE_APP_OPEN_URL = "app-opened-url";
    public static final String TYPE_TAPSTREAM_SLUG = "tapstream-slug";
    public static final String TYPE_LOADED_PATH = "loaded-path";
    public static final String TYPE_BUY_TAPPED = "buy-tapped";
    public static final String TYPE_PRODUCT_IMPRESSIONS = "product-impression";
    public static final String TYPE_FEED_FEED_TITLE_VIEWED = "feed-title-viewed";
    public static final String TYPE_FEED_FEED_TITLE_TAPPED = "feed-title-tapped";
    public static final String TYPE_FEED_MESSAGE_VIEWED = "feed-message-viewed";
    public static final String TYPE_FEED_MESSAGE_TAPPED = "feed-message-tapped";
    public static final String TYPE_FEED_BUTTON_VIEWED = "feed-button-viewed";
    public static final String TYPE_FEED_BUTTON_TAPPED = "feed-button-tapped";
    public static final String TYPE_FEED_BRAND_WITH_PRODUCTS_VIEWED = "feed-brand-with-products-viewed";
    public static final String TYPE_FEED_BRAND_WITH_PRODUCTS_SCROLLED = "feed-brand-with-products-scrolled";
    public static final String TYPE_FEED_BRAND_WITH_PRODUCTS_TAPPED = "feed-brand-with-products-tapped";
    public static final String TYPE_FEED_BRAND_WITH_PRODUCTS_FOLLOW = "feed-brand-with-products-follow";
    public static final String TYPE_FEED_BRAND_WITH_PRODUCTS_UNFOLLOW = "feed-brand-with-products-unfollow";
    public static final String TYPE_VIEW_PRODUCT_INFO = "view-product-info";
    public static final String TYPE_VIEW_PRODUCT = "view-product";
    public static final String TYPE_VIEW_PRODUCT_PHOTO = "view-product-photo";
    public static final String TYPE_VIEW_PRODUCT_PHOTO_ZOOM = "view-product-photo-zoom";
    public static final String TYPE_VIEW_PRODUCT_PHOTO_ZOOMED = "view-product-photo-zoomed";
    /**
     * Holds the same string as TYPE_BUY_TAPPED, so events built with either constant carry an
     * identical type.
     */
    public static final String TYPE_BUT_TAPPED = "buy-tapped";
    public static final String TYPE_IMAGE_LOAD_ABANDONED = "image-load-abandoned";
    public static final String TYPE_ERROR_DICTIONARY_SELECTION = "error-dictionary-for-section-immutable";
    public static final String TYPE_FACEBOOK_SHARE_FAILURE = "facebook-share-failure";
    public static final String TYPE_TWITTER_SHARE_FAILURE = "twitter-share-failure";
    public static final String TYPE_GOOGLE_WALLET_CANCEL = "google-wallet-cancel";
    public static final String TYPE_GOOGLE_WALLET_PICKED = "google-wallet-picked";
    public static final String TYPE_GOOGLE_WALLET_PLACE = "google-wallet-place";
    public static final String TYPE_GOOGLE_WALLET_SHOW = "google-wallet-show";
    public static final String TYPE_EVENT_TYPE_SCROLLED = "event_type-scrolled";
    public static final String TYPE_FEED_ANNOUNCEMENT_VIEWED = "";
    public static final String TYPE_CELL_IMPRESSION = "cell-impression";


    /**
     * Keys for entries placed in the data map through addData.
     */
    public static final String DATA_KEY_FAILED_TO_GET_CONTROLLER = "failed-to-get-controller";
    public static final String DATA_KEY_CONTROLLER_CALL_STACK = "controller-call-stack";
    public static final String DATA_KEY_IS_FIRST_RUN = "is-first-run";
    public static final String DATA_KEY_VERSION_TAG = "version-tag";
    public static final String DATA_KEY_IDENTIFIER_FOR_VENDOR = "identifier-for-vendor";
    public static final String DATA_KEY_TIME_ZONE = "time-zone";
    public static final String DATA_KEY_CONNECTION_TYPE = "connection-type";
    public static final String DATA_KEY_DEVICE_TYPE = "device-type";

    public static final String DATA_KEY_ANDROID_VERSION = "android-version";
    public static final String DATA_KEY_APPS_FLYER_UID = "app-flyer-uid";

    /**
     * Null until setType is called.
     */
    private String type;
    /**
     * Defaults to 0.0 until set; this class fixes no unit for it.
     */
    private double time_offset;
    /**
     * Created with each instance, so addData never meets a null map. Being a HashMap, a repeated
     * key replaces the earlier value and iteration order is not defined.
     */
    private Map<String, Object> data = new HashMap<>();
    /**
     * Milliseconds since the epoch, captured once in the constructor; no method reads or changes
     * it.
     */
    private long createTime;

    public TrackEvent(){
        this.createTime = System.currentTimeMillis();
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getTime_offset() {
        return time_offset;
    }

    public void setTime_offset(double time_offset) {
        this.time_offset = time_offset;
    }

    /**
     * Returns the map itself, so changes made by the caller affect this event.
     */
    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Boxes the primitive first, so the map holds a Boolean object for this key.
     */
    public void addData(String key, boolean value){
        this.data.put(key, new Boolean(value));
    }
    /**
     * A null value is stored as a null entry, which HashMap accepts.
     */
    public void addData(String key, String value){
        this.data.put(key, value);
    }

    /**
     * Any Number subtype, such as Integer, Long or Double, is stored as given, without conversion.
     */
    public void addData(String key, Number number) {
        this.data.put(key, number);
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in the map.
     */
    public void addData(String key, List<String> list) {
        this.data.put(key, list);
    }
}
