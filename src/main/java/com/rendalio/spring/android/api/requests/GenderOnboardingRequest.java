/*
 * Loads the gender onboarding screen in one request: it passes null pagination and adds no
 * parameters.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;

public final class GenderOnboardingRequest extends ApiResponse {

  public GenderOnboardingRequest() {
    super(null);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/onboarding/gender";
  }

}
