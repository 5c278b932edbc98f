package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;

import java.lang.reflect.Type;

/**
 * Adds a promo code to the user's account with a POST of the code. A 2xx reply is parsed as a
 * Result; a refused code comes back as a 4xx whose error body ErrorHandler shows.
 */
public final class PromoCodeRequest extends ApiRequest<PromoCodeRequest.Result> {

  /**
   * The parsed reply; PromoCodeErrorHandler takes a null error as the code accepted.
   */
  public static final class Result {
    public String error;
  }

  public PromoCodeRequest(String code) {
    super();
    addParam("code", code);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/promo_codes";
  }

  @Override
  public Type getResponseType() {
    return Result.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
