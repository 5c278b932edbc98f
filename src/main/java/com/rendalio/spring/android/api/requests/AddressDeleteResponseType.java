/*
 * Gson TypeToken subclass whose getType() returns ResponseEmpty, the type AddressDeleteRequest
 * gives Gson to parse its answer.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseEmpty;

final class AddressDeleteResponseType
        extends TypeToken<ResponseEmpty> {
    final AddressDeleteRequest request;

    AddressDeleteResponseType(final AddressDeleteRequest request) {
        this.request = request;
    }
}
