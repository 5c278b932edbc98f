/*
 * Builds the GET that fetches a cart's adjustments, parsed into SpringAdjustments. The cart id is
 * its only input, and it goes into the path rather than the params.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.SpringAdjustments;

import java.lang.reflect.Type;

/**
 * The credits that apply to a cart, from a GET on the cart's adjustments URL.
 */
public final class AdjustmentsResponse extends ApiRequest<SpringAdjustments> {
  private String cartId;

  public AdjustmentsResponse(String cartId) {
    super();
    this.cartId = cartId;
  }

  @Override
  public String getUrl() {
    // With cartId "abc" the URL is the main host plus /api/1/cart/abc/adjustments. The host is
    // read from ApiConfig on every call.
    return ApiConfig.getInstance().mainHost + "/api/1/cart/" + cartId + "/adjustments";
  }

  @Override
  public Type getResponseType() {
    return SpringAdjustments.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

}
