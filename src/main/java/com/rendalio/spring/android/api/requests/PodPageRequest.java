package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

/**
 * Pods from any path the server or a link names, e.g. /api/1/shop_home; a path may carry a query.
 */
public class PodPageRequest extends ApiResponse {

  private final String path;

  public PodPageRequest(String path, Pagination pagination) {
    super(pagination);
    this.path = path;
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + path;
  }
}
