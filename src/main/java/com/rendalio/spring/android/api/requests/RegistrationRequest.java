package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseEmpty;

import java.lang.reflect.Type;

/**
 * Registers this device's push registration id with the server. RegistrationTask runs it inline;
 * any parsed reply in response counts as success, and registrationId is what then gets stored.
 */
public final class RegistrationRequest extends ApiRequest<ResponseEmpty> {

  public final String registrationId;

  public RegistrationRequest(String androidId, String registrationId) {
    super();
    this.registrationId = registrationId;
    addParam("device_id", androidId);
    addParam("registration_id", registrationId);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/push_registrations";
  }

  @Override
  public Type getResponseType() {
    return ResponseEmpty.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
