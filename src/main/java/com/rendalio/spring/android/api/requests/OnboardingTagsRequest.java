/*
 * Fetches onboarding tags for one interest, sent as interested_in, with null pagination.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;

public final class OnboardingTagsRequest extends ApiResponse {

  public OnboardingTagsRequest(String interestedIn) {
    super(null);
    addParam("interested_in", interestedIn);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/onboarding/tags";
  }
}
