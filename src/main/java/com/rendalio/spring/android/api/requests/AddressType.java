package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.PodAddress;

/**
 * Subclassing TypeToken captures PodAddress for Gson. The request field is only stored.
 */
final class AddressType extends TypeToken<PodAddress> {
  final AddressRequest request;

  AddressType(AddressRequest request) {
    this.request = request;
  }
}
