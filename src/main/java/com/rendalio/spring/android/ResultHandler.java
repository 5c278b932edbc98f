/*
 * Success and error hooks called by DataRequestCallback, which chooses onSuccess when the
 * request's result is non-null.
 */
package com.rendalio.spring.android;

import com.requests.core.ApiResponse;

public abstract class ResultHandler<T extends ApiResponse> {
    public abstract void onSuccess(T response, DataFragment dataFragment);

    public abstract void onError(T response, DataFragment dataFragment);
}
