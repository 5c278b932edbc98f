/*
 * Gson TypeToken subclass whose getType() returns ResponseFavorite, the type
 * ProductUnfavoriteRequest gives Gson to parse its answer.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseFavorite;

final class ProductUnfavoriteResponseType
        extends TypeToken<ResponseFavorite> {
    final ProductUnfavoriteRequest request;

    ProductUnfavoriteResponseType(final ProductUnfavoriteRequest request) {
        this.request = request;
    }
}
