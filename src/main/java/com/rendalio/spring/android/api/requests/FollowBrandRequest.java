/*
 * Follows or unfollows one brand. Both actions use the same users/{id}/follow URL and differ only
 * in HTTP method, and the reply is read as ResponseFollowBrand.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseFollowBrand;

import java.lang.reflect.Type;

public final class FollowBrandRequest extends ApiRequest<ResponseFollowBrand> {
  /**
   * Brand ID.
   */
  private int brandId;
  /**
   * True to follow, false to unfollow.
   */
  public boolean follow;

  public FollowBrandRequest(int brandId, boolean follow) {
    this.brandId = brandId;
    this.follow = follow;
  }

  @Override
  public String getUrl() {
    // The int id is appended as decimal text; for example, brand 42 gives /api/1/users/42/follow.
    return ApiConfig.getInstance().mainHost + "/api/1/users/" + brandId + "/follow";
  }

  @Override
  public Type getResponseType() {
    return new FollowBrandType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    // Because follow is public, changing it after construction switches the method.
    return follow ? HttpMethod.POST : HttpMethod.DELETE;
  }

}
