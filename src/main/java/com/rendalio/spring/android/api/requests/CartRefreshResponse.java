package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.Cart;

import java.lang.reflect.Type;

/**
 * Changes a cart's size, quantity or shipping address with a PUT to the cart's URL; the reply is
 * the Cart with its prices computed again. A null value is left out and keeps the cart's own.
 */
public final class CartRefreshResponse extends ApiRequest<Cart> {
  private String cartId;

  public CartRefreshResponse(String cartId, int quantity, String variantId, String shippingAddressId) {
    super();
    this.cartId = cartId;
    addParam("quantity", String.valueOf(quantity));
    addParam("variant_id", variantId);
    addParam("shipping_address_id", shippingAddressId);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/cart/" + cartId;
  }

  @Override
  public Type getResponseType() {
    return Cart.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.PUT;
  }

}
