/*
 * Updates the current user through one POST endpoint, parsing the reply as User. Each constructor
 * sends a different set of fields: name, email and birthday; new and old password; or an avatar
 * photo id.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.User;

import java.lang.reflect.Type;

public final class UserUpdateRequest extends ApiRequest<User> {

  public UserUpdateRequest(String name, String email, String birthday) {
    super();
    addParam("name", name);
    addParam("email", email);
    addParam("birthday", birthday);
  }

  public UserUpdateRequest(String newPassword, String oldPassword) {
    super();
    addParam("password", newPassword);
    // The old password goes under the camelCase key "oldPassword", unlike the snake_case keys used
    // elsewhere.
    addParam("oldPassword", oldPassword);
  }

  public UserUpdateRequest(int attachmentId) {
    super();
    addParam("avatar_photo_id", String.valueOf(attachmentId));
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/update";
  }

  @Override
  public Type getResponseType() {
    return new UserUpdateType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
