/*
 * Describes a link with a type, action, path, title, layout, params map, payload, webview path,
 * website, setting name and two view-controller class names, all nullable and unvalidated. The
 * class also groups fixed strings by prefix: TYPE_, ACTION_, PATH_ and SETTING_. Apart from the
 * constructors and accessors there is no behavior.
 */
package com.spring.model;

import java.util.Map;

public class Link {
    public static final String ACTION_BRANDS_PAGE = "brands_page";
    public static final String ACTION_CONTACT_US = "contact_us";
    public static final String ACTION_EDIT_USER = "edit_user";
    public static final String ACTION_EMAIL = "email";
    public static final String ACTION_NEWSLETTER = "newsletter";
    public static final String ACTION_SELECT = "select";
    public static final String ACTION_SELF = "self";
    public static final String ACTION_SHOW_DONE_BUTTON = "show_done_button";
    public static final String ACTION_STORES = "stores";
    public static final String ACTION_SUPPORT = "support";
    public static final String ACTION_TOGGLE_TAG = "toggle_tag";
    public static final String ACTION_WEBVIEW = "webview";
    /**
     * PATH_ constants start with '/' and carry no host part.
     */
    public static final String PATH_AB_TEST = "/api/1/users/me/ab_tests";
    public static final String PATH_ADDRESS = "/api/1/users/me/addresses";
    public static final String PATH_CREDIT_CARDS = "/api/1/users/me/credit_cards";
    public static final String PATH_DEBUG_INFO = "/api/1/users/me/debug_info";
    public static final String PATH_ONBOARDING_REVIEW = "/api/1/onboarding/review";
    public static final String PATH_PERSONALIZE = "/api/1/users/me/personalize";
    /**
     * PATH_RECEIPT_START ends with '/' and PATH_RECEIPT_END begins with one, so joining START, a
     * segment and END gives one path; for example, "/api/1/orders/" + "42" + "/receipt" yields
     * "/api/1/orders/42/receipt".
     */
    public static final String PATH_RECEIPT_END = "/receipt";
    public static final String PATH_RECEIPT_START = "/api/1/orders/";
    public static final String SETTING_CLEAR_CACHE = "clear-cache";
    public static final String SETTING_EMAIL_NOTIFICATION = "email-notifications";
    public static final String SETTING_IMAGE_CACHE = "image-caching-v2";
    public static final String SETTING_INTERESTED_IN = "interested-in";
    /**
     * The class keeps type as a plain string and does not restrict it to these three TYPE_ values.
     */
    public static final String TYPE_OPEN_MODAL = "open_modal";
    public static final String TYPE_SET_CURRENT_PATH = "set_current_path";
    public static final String TYPE_SET_NEW_PATH = "set_new_path";
    private String action;
    /**
     * Both view-controller fields are class names held as strings, and nothing here checks that
     * such a class exists.
     */
    private String new_path_view_controller_class;
    private String open_modal_view_controller_class;
    /**
     * params is stored by reference as given, and its values are untyped Objects, so readers must
     * cast each entry to the type they expect.
     */
    private Map<String, Object> params;
    private Payload payload;
    private String setting_name;
    private String type;
    private String website;
    private String webview_path;
    private String path;
    private String title;
    private String layout;

    /**
     * The no-argument form leaves every field null, so getters return null until a setter runs.
     */
    public Link() {
    }

    /**
     * Sets only path, title and layout; type, action, params and every other field stay null.
     */
    public Link(String path, String title, String layout) {
        this.path = path;
        this.title = title;
        this.layout = layout;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLayout() {
        return this.layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getWebviewPath() {
        return this.webview_path;
    }

    public void setWebviewPath(String webviewPath) {
        this.webview_path = webviewPath;
    }

    public String getSettingName() {
        return this.setting_name;
    }

    public void setSettingName(String settingName) {
        this.setting_name = settingName;
    }

    public Payload getPayload() {
        return this.payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getNewPathViewControllerClass() {
        return this.new_path_view_controller_class;
    }

    public void setNewPathViewControllerClass(String className) {
        this.new_path_view_controller_class = className;
    }

    public String getOpenModalViewControllerClass() {
        return this.open_modal_view_controller_class;
    }

    public void setOpenModalViewControllerClass(String className) {
        this.open_modal_view_controller_class = className;
    }
}
