package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseLogin;

import java.lang.reflect.Type;

/**
 * Creates an account from the sign-up form and answers like a login, with auth data and the new
 * user. A null name is left out of the params.
 */
public final class SignUpRequest extends ApiRequest<ResponseLogin> {

  public SignUpRequest(String name, String email, String password) {
    super();
    addParam("name", name);
    addParam("email", email);
    addParam("password", password);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/signup";
  }

  @Override
  public Type getResponseType() {
    return ResponseLogin.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
