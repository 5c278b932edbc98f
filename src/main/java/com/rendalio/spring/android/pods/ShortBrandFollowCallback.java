/*
 * Handles the result of a FollowBrandRequest sent by ShortBrandBinder. Success sets the enabled
 * flag in AppFlags, and failure restores the brand's follow state in SessionManager.
 */
package com.rendalio.spring.android.pods;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.PodShortBrand;

final class ShortBrandFollowCallback extends ResultHandler {
  final ShortBrandBinder owner;
  final PodShortBrand brand;

  ShortBrandFollowCallback(
      ShortBrandBinder owner,
      PodShortBrand brand
  ) {
    this.owner = owner;
    this.brand = brand;
  }

  @Override
  public void onSuccess(ApiResponse response, DataFragment dataFragment) {
    AppFlags.getInstance().enabled = true;
  }

  @Override
  public void onError(ApiResponse response, DataFragment dataFragment) {
    // revert the follow state that was set before the request
    final FollowBrandRequest request = (FollowBrandRequest) response;
    // The request's own follow value is negated, so a failed request with follow=true sets the
    // brand back to not-following.
    SessionManager.getInstance().updateFollow(brand.getBrand().getId(), !request.follow);
  }
}
