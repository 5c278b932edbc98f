/*
 * Holds the fields named for a buyer account: the user, keyed properties, card and
 * shipping-address Pod lists, default card and address ids, credits, an unread alert count and tab
 * bar entries. Most members are plain accessors; only getUserProperty and setUserProperty work on
 * the properties list, looking entries up by key. setProperties must have supplied a list before
 * either of them runs, because both iterate the field directly and it starts as null.
 */
package com.spring.model;

import java.util.List;

public class BuyerUser {
    private List<Pod> credit_cards;
    private long default_credit_card_id;
    private long default_shipping_address_id;
    private List<UserProperty> properties;
    private List<Pod> shipping_addresses;
    private List<TabConfig> tab_bar_config;
    private String total_credits;
    private int unread_alerts_count;
    private User user;

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<UserProperty> getUserProperties() {
        return this.properties;
    }

    /**
     * Scans the list in order and returns the first property whose key equals name, or null when
     * none matches. A null name throws NullPointerException because equals is called on it.
     */
    public UserProperty getUserProperty(String name) {
        for (UserProperty property : this.properties) {
            if (name.equals(property.getKey())) {
                return property;
            }
        }
        return null;
    }

    /**
     * Upsert by key: copies the new value into the first stored property with the same key and
     * returns; otherwise it appends the argument itself. setProperties keeps the caller's list
     * reference, so the append also changes that list, and it throws if that list does not support
     * add.
     */
    public void setUserProperty(UserProperty userProperty) {
        for (UserProperty localProperty : this.properties) {
            if (userProperty.getKey().equals(localProperty.getKey())) {
                localProperty.setValue(userProperty.getValue());
                return;
            }
        }
        this.properties.add(userProperty);
    }

    public void setProperties(List<UserProperty> properties) {
        this.properties = properties;
    }

    public List<Pod> getShippingAddresses() {
        return this.shipping_addresses;
    }

    public void setShippingAddresses(List<Pod> shippingAddresses) {
        this.shipping_addresses = shippingAddresses;
    }

    public List<Pod> getCreditCards() {
        return this.credit_cards;
    }

    public void setCreditCards(List<Pod> creditCards) {
        this.credit_cards = creditCards;
    }

    public long getDefaultCreditCardId() {
        return this.default_credit_card_id;
    }

    public void setDefaultCreditCardId(long defaultCreditCardId) {
        this.default_credit_card_id = defaultCreditCardId;
    }

    public long getDefaultShippingAddressId() {
        return this.default_shipping_address_id;
    }

    public void setDefaultShippingAddressId(long defaultShippingAddressId) {
        this.default_shipping_address_id = defaultShippingAddressId;
    }

    public int getUnreadAlertsCount() {
        return this.unread_alerts_count;
    }

    public void setUnreadAlertsCount(int unreadAlertsCount) {
        this.unread_alerts_count = unreadAlertsCount;
    }

    public String getTotalCredits() {
        return this.total_credits;
    }

    public void setTotalCredits(String totalCredits) {
        this.total_credits = totalCredits;
    }

    public List<TabConfig> getTabBarConfig() {
        return this.tab_bar_config;
    }

    public void setTabBarConfig(List<TabConfig> tabBarConfig) {
        this.tab_bar_config = tabBarConfig;
    }
}
