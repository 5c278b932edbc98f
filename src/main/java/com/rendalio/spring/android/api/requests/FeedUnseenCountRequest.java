/*
 * Asks the feed endpoint, with a GET and no parameters, how many feed items are unseen, and parses
 * the reply as ResponseFeedUnseenItemCount through FeedUnseenCountType.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseFeedUnseenItemCount;

import java.lang.reflect.Type;

public final class FeedUnseenCountRequest extends ApiRequest<ResponseFeedUnseenItemCount> {

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/feed/unseen_item_count";
  }

  @Override
  public Type getResponseType() {
    // A fresh token subclass is needed because getType() reads the generic argument declared by
    // that subclass.
    return new FeedUnseenCountType(this).getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }
}
