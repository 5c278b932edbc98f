package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;

/**
 * A brand's stores as store_cell pods, nearest to the given position first.
 */
public final class NearbyStoresRequest extends ApiResponse {

  private final String brandId;

  public NearbyStoresRequest(String brandId, double latitude, double longitude) {
    super(null);
    this.brandId = brandId;
    addParam("lat", String.valueOf(latitude));
    addParam("lng", String.valueOf(longitude));
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/vendor/" + brandId + "/stores";
  }

}
