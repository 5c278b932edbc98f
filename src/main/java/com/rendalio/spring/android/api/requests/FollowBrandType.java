/*
 * A TypeToken subclass that yields ResponseFollowBrand from getType() and keeps the
 * FollowBrandRequest it was built for.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseFollowBrand;

final class FollowBrandType extends TypeToken<ResponseFollowBrand> {
  final FollowBrandRequest request;

  FollowBrandType(FollowBrandRequest request) {
    this.request = request;
  }
}
