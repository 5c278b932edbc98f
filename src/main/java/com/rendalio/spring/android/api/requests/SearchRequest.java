package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

/**
 * Two searches by query q: the suggestions of the search screen (/api/1/search), and the paged
 * brand list of the brand refinement (/api/1/search/brands), which lists every brand when no query
 * is given.
 */
public final class SearchRequest extends ApiResponse {

  private final String path;

  /**
   * Suggestions for the search box. showExtras and isExtrasSearch only describe the caller's
   * screen: whether it shows the suggestions overlay, and whether the search was asked for from it.
   */
  public SearchRequest(String query, boolean showExtras, boolean isExtrasSearch) {
    super(null);
    this.path = "/api/1/search";
    addParam("q", query);
  }

  /**
   * The first page of brands whose name matches the query.
   */
  public SearchRequest(String query) {
    this(query, null);
  }

  /**
   * The first page of all brands.
   */
  public SearchRequest() {
    this(null, null);
  }

  /**
   * A page of brands whose name matches the query; a null query matches every brand.
   */
  public SearchRequest(String query, Pagination pagination) {
    super(pagination);
    this.path = "/api/1/search/brands";
    if (query != null) {
      addParam("q", query);
    }
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + path;
  }
}
