/*
 * Builds a POST to the new-address endpoint. The form parameters carry one postal address, and
 * Gson reads the reply as a PodAddress using the type from AddressType.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.PodAddress;

import java.lang.reflect.Type;

public final class AddressRequest extends ApiRequest<PodAddress> {

  public AddressRequest(String addressLine1, String city, String fullName, String phoneNumber, String state,
                        String zipCode) {
    // Delegates with transientState false, so no "transient" parameter is sent.
    this(addressLine1, city, fullName, phoneNumber, state, zipCode, false);
  }

  public AddressRequest(String addressLine1, String city, String fullName, String phoneNumber, String state,
                        String zipCode, boolean transientState) {
    super();
    addParam("address_line_1", addressLine1);
    addParam("city", city);
    addParam("full_name", fullName);
    addParam("phone_number", phoneNumber);
    addParam("state", state);
    addParam("zip_code", zipCode);
    // The flag is sent only when true. When false the parameter is left out entirely, rather than
    // sent as "false".
    if (transientState) {
      addParam("transient", "true");
    }
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/addresses/new_address";
  }

  @Override
  public Type getResponseType() {
    return new AddressType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
