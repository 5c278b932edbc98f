/*
 * Updates a product's favorite state once a favorite request finishes. On success the flag and
 * count returned by the server replace the local values, and the shared AppFlags instance gets
 * enabled set to true. On error the product is marked not favorited and its count is lowered by
 * one.
 */
package com.rendalio.spring.android.pods;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.ProductFavoriteRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.spring.model.PodProduct;
import com.spring.model.responses.ResponseFavorite;

final class FavoriteCallback extends ResultHandler {

    final PodProductCard owner;

    final PodProduct product;


    FavoriteCallback(PodProductCard owner, PodProduct product) {
        this.owner = owner;
        this.product = product;
    }


    @Override public final void onSuccess(com.requests.core.ApiResponse result, DataFragment df) {
        ProductFavoriteRequest res = (ProductFavoriteRequest) result;
        ResponseFavorite fav = res.response;

        product.getProduct().setFavorite(fav.getData().getProduct().isFavorite());
        product.getProduct().setFavoritesCount(fav.getData().getProduct().getFavoritesCount());

        final AppFlags am = AppFlags.getInstance();
        am.enabled = true;
    }


    @Override public final void onError(com.requests.core.ApiResponse result, DataFragment df) {
        // Failure takes one off whatever count the product holds, so a count of 5 becomes 4.
        product.getProduct().setFavorite(false);
        product.getProduct().setFavoritesCount(product.getProduct().getFavoritesCount() - 1);
    }
}
