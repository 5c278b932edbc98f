/*
 * Fetches the signed-in user with a GET to the users/me endpoint and no parameters, and parses the
 * reply as ResponseBuyerUser.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseBuyerUser;

import java.lang.reflect.Type;

public final class CurrentUserRequest extends ApiRequest<ResponseBuyerUser> {

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me";
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override
  public Type getResponseType() {
    // A CurrentUserType subclass is created so that its getType() yields the full generic type,
    // ResponseBuyerUser, for Gson.
    return new CurrentUserType(this).getType();
  }
}
