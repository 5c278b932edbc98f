package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

/**
 * The user's orders as "user_profile_order" pods, newest first. Paging is passed through the
 * superclass constructor.
 */
public final class OrdersRequest extends ApiResponse {

  public OrdersRequest(Pagination pagination) {
    super(pagination);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/orders";
  }

}
