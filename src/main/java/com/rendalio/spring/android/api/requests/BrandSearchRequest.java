package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

/**
 * Brands whose name matches the query, as pods; a null pagination asks for the first page.
 */
public final class BrandSearchRequest extends ApiResponse {

  public BrandSearchRequest(String query, Pagination pagination) {
    super(pagination);
    addParam("q", query);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/vendor/vendors";
  }

}
