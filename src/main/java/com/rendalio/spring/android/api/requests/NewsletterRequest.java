/*
 * Signs up for one vendor's newsletter with a POST that adds no params of its own. The vendor id
 * given to the constructor is placed in the URL path by getUrl.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseOK;

import java.lang.reflect.Type;

/**
 * Signs the user up for a vendor's newsletter; the reply is {"OK": true}.
 */
public final class NewsletterRequest extends ApiRequest<ResponseOK> {

  private final String vendorId;

  public NewsletterRequest(String vendorId) {
    super();
    this.vendorId = vendorId;
  }

  @Override
  public String getUrl() {
    // With vendorId "7" the URL is the main host plus /api/1/vendor/7/newsletter.
    return ApiConfig.getInstance().mainHost + "/api/1/vendor/" + vendorId + "/newsletter";
  }

  @Override
  public Type getResponseType() {
    return ResponseOK.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
