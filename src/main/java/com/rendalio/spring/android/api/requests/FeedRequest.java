package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;

/**
 * Only the URL is set here. The pagination is passed to ApiResponse.
 */
public final class FeedRequest
        extends ApiResponse {

    public FeedRequest(final Pagination pagination) {
        super(pagination);
    }

    @Override
    public final String getUrl() {
        return ApiConfig.getInstance()
                        .mainHost + "/api/1/feed";
    }
}
