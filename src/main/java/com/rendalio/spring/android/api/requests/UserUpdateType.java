/*
 * A TypeToken subclass that yields User from getType() and holds the UserUpdateRequest that built
 * it.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.User;

final class UserUpdateType extends TypeToken<User> {
  final UserUpdateRequest request;

  UserUpdateType(UserUpdateRequest request) {
    this.request = request;
  }
}
