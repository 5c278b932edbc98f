/*
 * Updates a product's favorite state once an unfavorite request finishes. On success the flag and
 * count returned by the server replace the local values, and the shared AppFlags instance gets
 * enabled set to true. On error the product is marked favorited again and its count is raised by
 * one.
 */
package com.rendalio.spring.android.pods;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.ProductUnfavoriteRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.spring.model.PodProduct;
import com.spring.model.responses.ResponseFavorite;

/**
 * UnfavoriteCallback
 */
final class UnfavoriteCallback extends ResultHandler {

    final PodProductCard owner;

    final PodProduct product;


    UnfavoriteCallback(PodProductCard owner, PodProduct product) {
        this.owner = owner;
        this.product = product;
    }


    @Override public final void onSuccess(com.requests.core.ApiResponse result, DataFragment df) {
        ProductUnfavoriteRequest res = (ProductUnfavoriteRequest) result;

        ResponseFavorite unfav = res.response;

        product.getProduct().setFavorite(unfav.getData().getProduct().isFavorite());
        product.getProduct().setFavoritesCount(unfav.getData().getProduct().getFavoritesCount());

        final AppFlags appFlags = AppFlags.getInstance();
        appFlags.enabled = true;
    }


    @Override public final void onError(com.requests.core.ApiResponse result, DataFragment df) {
        // Failure adds one to whatever count the product holds, so a count of 4 becomes 5.
        product.getProduct().setFavorite(true);
        product.getProduct().setFavoritesCount(product.getProduct().getFavoritesCount() + 1);
    }
}
