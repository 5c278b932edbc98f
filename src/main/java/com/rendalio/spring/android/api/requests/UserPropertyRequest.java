/*
 * Stores one key/value property on the current user by POSTing both strings to the property
 * endpoint, and parses the reply as UserProperty.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.UserProperty;

import java.lang.reflect.Type;

public final class UserPropertyRequest extends ApiRequest<UserProperty> {

  public UserPropertyRequest(String key, String value) {
    super();
    addParam("key", key);
    addParam("value", value);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/property";
  }

  @Override
  public Type getResponseType() {
    // A new UserPropertyType is built on each call so that its getType() supplies the generic type
    // to Gson.
    return new UserPropertyType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
