package com.rendalio.spring.android.api.requests;

import android.text.TextUtils;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseFollowBrand;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Posts the whole follow list at once, as comma-joined brand ids; the server keeps it as the
 * user's follows.
 */
public final class BulkFollowRequest extends ApiRequest<ResponseFollowBrand> {

  public BulkFollowRequest(List<Integer> followList) {
    super();
    addParam("follow_list", TextUtils.join(",", followList));
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/bulk_follow";
  }

  @Override
  public Type getResponseType() {
    return ResponseFollowBrand.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
