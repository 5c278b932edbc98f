/*
 * Places or updates the order for one cart with a PUT to /cart/{id}/order. It sends the card,
 * expected price and variant, and reads back a ResponseOrder.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseOrder;

import java.lang.reflect.Type;

public final class UpdateOrderRequest extends ApiRequest<ResponseOrder> {
  private String cartId;

  public UpdateOrderRequest(String cartId, long creditCardId, String expectedPrice,
                             String variantId) {
    this.cartId = cartId;
    // The long card id goes as decimal text; for example, 1234 becomes "1234".
    addParam("credit_card_id", String.valueOf(creditCardId));
    addParam("expected_price", expectedPrice);
    addParam("variant_id", variantId);
  }

  @Override
  public String getUrl() {
    // cartId is appended as given, so a null id puts the literal text "null" in the path.
    return ApiConfig.getInstance().mainHost + "/api/1/cart/" + cartId + "/order";
  }

  @Override
  public Type getResponseType() {
    return new UpdateOrderType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.PUT;
  }

}
