package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseEmpty;

import java.lang.reflect.Type;

/**
 * Deletes one saved card with a POST to its delete path. The reply is parsed as ResponseEmpty.
 */
public final class DeleteCreditCardRequest
        extends ApiRequest<ResponseEmpty> {

    public int cardId;

    public DeleteCreditCardRequest(final int cardId) {
        this.cardId = cardId;
    }

    @Override
    public final Type getResponseType() {
        return ResponseEmpty.class;
    }

    @Override
    public final String getUrl() {
        // With cardId 42 the URL is the main host plus /api/1/credit_cards/42/delete.
        return ApiConfig.getInstance()
                        .mainHost + "/api/1/credit_cards/" + this.cardId + "/delete";
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
