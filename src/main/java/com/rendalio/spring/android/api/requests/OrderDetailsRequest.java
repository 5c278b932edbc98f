package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Link;
import com.spring.model.Pagination;

/**
 * The receipt pods of one order. With orderId 42 the URL is the main host plus
 * /api/1/orders/42/receipt.
 */
public final class OrderDetailsRequest extends ApiResponse {

  private final String orderId;

  public OrderDetailsRequest(String orderId, Pagination pagination) {
    super(pagination);
    this.orderId = orderId;
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + Link.PATH_RECEIPT_START + orderId + Link.PATH_RECEIPT_END;
  }

}
