package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.network.HttpMethod;
import com.spring.model.Pagination;
import com.spring.model.responses.ResponsePods;

import java.lang.reflect.Type;

/**
 * Base of the pods requests: a GET parsed as ResponsePods. A null pagination asks for the first
 * page; otherwise its count and start are sent.
 */
public abstract class ApiResponse extends ApiRequest<ResponsePods> {

  protected Pagination pagination;

  /**
   * The same pagination, under the name PodFetchCallback reads.
   */
  public Pagination request;

  /**
   * The parsed pods after applyResponse, as PodFetchCallback reads them.
   */
  public ResponsePods responsePods;

  public ApiResponse(Pagination pagination) {
    this.pagination = this.request = pagination;
    addPaginationParams();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override
  public Type getResponseType() {
    return ResponsePods.class;
  }

  protected void addPaginationParams() {
    if (pagination != null && pagination.getParams() != null) {
      addParam("count", String.valueOf(pagination.getParams().getCount()));
      addParam("start", String.valueOf(pagination.getParams().getStart()));
    }
  }

  /**
   * Lets a subclass change the parsed pods before anyone reads them.
   */
  protected void applyResponse(Object response) {
  }

  public void saveFollowingBrands() {
  }

  @Override
  public void onResult(ResponsePods result) {
    applyResponse(result);
    saveFollowingBrands();
    responsePods = result;
  }
}
