package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Debug request of ApiTestsFragment, timed by its callback. A GET that needs no sign-in;
 * the server answers the path segments it was asked for, kept in pathSegments for the log.
 */
public final class SimpleTestRequest extends ApiRequest<List<String>> {

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/tests/simple";
  }

  @Override
  public Type getResponseType() {
    return new TypeToken<List<String>>() {}.getType();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override
  public void onResult(List<String> result) {
    if (result != null) {
      pathSegments.addAll(result);
    }
  }
}
