package com.rendalio.spring.android.data.requests;

import com.rendalio.spring.android.api.requests.ApiResponse;
import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Link;
import com.spring.model.Pagination;

/**
 * The user's saved addresses as "address" pods. Paging is passed through the superclass
 * constructor.
 */
public final class AddressesRequest extends ApiResponse {

  public AddressesRequest(Pagination pagination) {
    super(pagination);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + Link.PATH_ADDRESS;
  }

}
