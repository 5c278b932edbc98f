/*
 * Removes a product from favorites on the same URL as the favorite request, but with DELETE, and
 * parses the answer as ResponseFavorite.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseFavorite;

import java.lang.reflect.Type;

public final class ProductUnfavoriteRequest
        extends ApiRequest<ResponseFavorite> {

    private int productId;

    public ProductUnfavoriteRequest(final int productId) {
        this.productId = productId;
    }

    @Override
    public final Type getResponseType() {
        return new ProductUnfavoriteResponseType(this).getType();
    }

    @Override
    public final String getUrl() {
        return ApiConfig.getInstance()
                        .mainHost + "/api/1/products/" + productId + "/favorite";
    }

    /**
     * DELETE makes HttpJob append the base parameters to the query, so productId 42 calls
     * .../products/42/favorite?width=… with no body.
     */
    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }
}
