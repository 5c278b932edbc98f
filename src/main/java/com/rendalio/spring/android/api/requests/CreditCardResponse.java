package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.PodCreditCard;

import java.lang.reflect.Type;

/**
 * Saves a card that Stripe has tokenized: the token, the card's display data and its billing
 * address go as POST params, and the reply is parsed as the saved PodCreditCard. Null values are
 * left out of the params.
 */
public final class CreditCardResponse extends ApiRequest<PodCreditCard> {

  public CreditCardResponse(String name, String addressLine1, String city, String country,
                            String expMonth, String expYear, String last4, String phoneNumber,
                            String state, String stripeToken, String type, String zipCode) {
    super();
    addParam("full_name", name);
    addParam("address_line_1", addressLine1);
    addParam("city", city);
    addParam("country", country);
    addParam("exp_month", expMonth);
    addParam("exp_year", expYear);
    addParam("last4", last4);
    addParam("phone_number", phoneNumber);
    addParam("state", state);
    addParam("stripe_token", stripeToken);
    addParam("card_type", type);
    addParam("zip_code", zipCode);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/credit_cards/new_credit_card";
  }

  @Override
  public Type getResponseType() {
    return PodCreditCard.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
