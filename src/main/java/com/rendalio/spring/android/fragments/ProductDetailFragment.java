package com.rendalio.spring.android.fragments;

import android.content.Intent;

/**
 * One product's page, opened from the small product cells that hold only part of a product: the
 * server's pods for "/api/1" + the product path (e.g. "/products/42"), under the brand's name.
 */
public class ProductDetailFragment extends AlertsFragment {

    public static final String KEY_AUTHOR_ID = "ProductDetailFragment.KEY_AUTHOR_ID";

    /**
     * Path as "/products/<id>", with the name and id of the product's brand.
     */
    public static void putArgs(Intent intent, String path, String authorName, int authorId) {
        putExtras(intent, "/api/1" + path, authorName, null);
        intent.putExtra(KEY_AUTHOR_ID, authorId);
    }

    public static void putProductArgs(Intent intent, String path, String authorName, int authorId) {
        putArgs(intent, path, authorName, authorId);
    }

    @Override
    protected final String getTypeName() {
        return "product_detail";
    }
}
