package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.Cart;

import java.lang.reflect.Type;

/**
 * Makes a new cart for one product with a POST; the reply is the Cart with its prices. The size
 * and the shipping address are sent only once they are known (a null value is left out).
 */
public final class CartResponse extends ApiRequest<Cart> {

  public CartResponse(int productId, int quantity, String variantId, String shippingAddressId) {
    super();
    addParam("product_id", String.valueOf(productId));
    addParam("quantity", String.valueOf(quantity));
    addParam("variant_id", variantId);
    addParam("shipping_address_id", shippingAddressId);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/cart";
  }

  @Override
  public Type getResponseType() {
    return Cart.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
