/*
 * A TypeToken subclass whose getType() yields ResponseLogin; it stores the LoginRequest that
 * created it.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseLogin;

final class LoginType extends TypeToken<ResponseLogin> {
  final LoginRequest request;

  LoginType(LoginRequest request) {
    this.request = request;
  }
}
