package com.spring.model;

/**
 * One size of a product: its label, the number in stock and the variant to order.
 */
public class Inventory extends ModelType {
    private String size;
    private int count;
    private String variant_id;

    public String getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public String getVariantId() {
        return variant_id;
    }
}
