/*
 * Requests the current user's credits page, handing the given pagination to ApiResponse and
 * supplying only the endpoint URL.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

public final class CreditsRequest extends ApiResponse {

  public CreditsRequest(Pagination pagination) {
    super(pagination);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/credits";
  }

}
