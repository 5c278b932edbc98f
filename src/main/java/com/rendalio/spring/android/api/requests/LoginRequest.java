/*
 * Signs in with a Facebook or Google token. Each constructor posts the email, token,
 * JSON-serialized profile and name to find_or_create, and the reply is parsed as ResponseLogin.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.Gson;
import com.rendalio.spring.android.FacebookProfile;
import com.rendalio.spring.android.GooglePlusProfile;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseLogin;

import java.lang.reflect.Type;

public final class LoginRequest extends ApiRequest<ResponseLogin> {

  /**
   * The Facebook variant uses fb-prefixed keys and also sends a username, which the Google variant
   * does not.
   */
  public LoginRequest(String id, String token, FacebookProfile profile, String name, String username) {
    super();
    addParam("email", id);
    addParam("fbToken", token);
    // Gson serializes the whole profile object to one JSON string, which is sent as a single
    // parameter.
    addParam("fbUserData", new Gson().toJson(profile));
    addParam("name", name);
    addParam("username", username);
  }

  public LoginRequest(String id, String token, GooglePlusProfile profile, String name) {
    super();
    addParam("email", id);
    addParam("gpToken", token);
    addParam("gpUserData", new Gson().toJson(profile));
    addParam("name", name);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/find_or_create";
  }

  @Override
  public Type getResponseType() {
    return new LoginType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
