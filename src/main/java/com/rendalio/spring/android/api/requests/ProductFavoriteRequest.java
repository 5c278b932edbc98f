/*
 * Marks a product as a favorite by sending a POST to that product's favorite URL. The answer is
 * parsed as ResponseFavorite through a TypeToken subclass.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseFavorite;

import java.lang.reflect.Type;

public final class ProductFavoriteRequest
        extends ApiRequest<ResponseFavorite> {

    private int productId;

    public ProductFavoriteRequest(final int productId) {
        this.productId = productId;
    }

    @Override
    public final Type getResponseType() {
        return new ProductFavoriteResponseType(this).getType();
    }

    @Override
    public final String getUrl() {
        return ApiConfig.getInstance()
                        .mainHost + "/api/1/products/" + productId + "/favorite";
    }

    /**
     * As a POST, the base width, height and versionTag parameters travel in a form-encoded body,
     * not in the URL.
     */
    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
