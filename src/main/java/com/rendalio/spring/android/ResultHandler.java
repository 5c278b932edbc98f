package com.rendalio.spring.android;

import com.c.a.a_2;

/**
 * onSuccess runs when request.result is non-null, otherwise onError.
 */
public abstract class ResultHandler<T extends a_2> {
    public abstract void onSuccess(T response, DataFragment dataFragment);

    public abstract void onError(T response, DataFragment dataFragment);
}
