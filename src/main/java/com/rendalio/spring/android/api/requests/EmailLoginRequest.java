/*
 * Logs in with an email and password by POSTing both as form parameters to the login endpoint, and
 * reads the reply as ResponseLogin.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseLogin;

import java.lang.reflect.Type;

public final class EmailLoginRequest extends ApiRequest<ResponseLogin> {

  public EmailLoginRequest(String username, String password) {
    super();
    // The username argument is sent under the "email" key.
    addParam("email", username);
    addParam("password", password);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/login";
  }

  @Override
  public Type getResponseType() {
    return new EmailLoginType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
