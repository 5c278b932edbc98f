/*
 * Posts one user setting, sending the key and the value as the params key and value. The boolean
 * constructor turns its value into text and delegates, so both constructors build the same
 * request.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.responses.ResponseUserProperty;

import java.lang.reflect.Type;

/**
 * Posts one setting as a key/value pair, such as logged-in=true, and parses the reply as the saved
 * ResponseUserProperty.
 */
public final class SettingRequest extends ApiRequest<ResponseUserProperty> {

  public SettingRequest(String key, String value) {
    super();
    addParam("key", key);
    addParam("value", value);
  }

  public SettingRequest(String key, boolean value) {
    // String.valueOf(false) gives "false", so a request built with key "k" and value false sends
    // key=k and value=false.
    this(key, String.valueOf(value));
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/setting";
  }

  @Override
  public Type getResponseType() {
    return ResponseUserProperty.class;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

}
