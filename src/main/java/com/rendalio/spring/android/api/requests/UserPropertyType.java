/*
 * A TypeToken subclass whose getType() gives UserProperty; it keeps the UserPropertyRequest that
 * created it.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.UserProperty;

final class UserPropertyType extends TypeToken<UserProperty> {
  final UserPropertyRequest request;

  UserPropertyType(UserPropertyRequest request) {
    this.request = request;
  }
}
