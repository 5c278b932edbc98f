package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Link;
import com.spring.model.Pagination;

/**
 * The user's saved cards as "credit_card" pods. Paging is passed through the superclass
 * constructor.
 */
public final class CardsRequest extends ApiResponse {

  public CardsRequest(Pagination pagination) {
    super(pagination);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + Link.PATH_CREDIT_CARDS;
  }

}
