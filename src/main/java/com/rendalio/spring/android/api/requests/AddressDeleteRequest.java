/*
 * Deletes one saved address by sending a POST to a delete URL built from the address id on the
 * configured main host. The answer is parsed as ResponseEmpty through a TypeToken subclass.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseEmpty;

import java.lang.reflect.Type;

public final class AddressDeleteRequest
        extends ApiRequest<ResponseEmpty> {

    public int addressId;

    public AddressDeleteRequest(final int addressId) {
        this.addressId = addressId;
    }

    @Override
    public final Type getResponseType() {
        return new AddressDeleteResponseType(this).getType();
    }

    @Override
    public final String getUrl() {
        // The id goes straight into the path, so addressId 7 yields mainHost +
        // "/api/1/addresses/7/delete".
        return ApiConfig.getInstance()
                        .mainHost + "/api/1/addresses/" + this.addressId + "/delete";
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
