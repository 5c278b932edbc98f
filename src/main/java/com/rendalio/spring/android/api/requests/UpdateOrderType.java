package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseOrder;

/**
 * Subclassing TypeToken captures ResponseOrder for Gson. The request field is only stored.
 */
final class UpdateOrderType extends TypeToken<ResponseOrder> {
  final UpdateOrderRequest request;

  UpdateOrderType(UpdateOrderRequest request) {
    this.request = request;
  }
}
