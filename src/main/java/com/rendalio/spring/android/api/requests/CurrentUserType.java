/*
 * A Gson TypeToken subclass whose getType() gives ResponseBuyerUser; it also keeps the request
 * that created it.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseBuyerUser;

final class CurrentUserType extends TypeToken<ResponseBuyerUser> {
  final CurrentUserRequest request;

  CurrentUserType(CurrentUserRequest request) {
    this.request = request;
  }
}
