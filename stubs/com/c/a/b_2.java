// Stands in for the obfuscated bus callback com.c.a.b_2: a com.requests.core.ResponseCallback.
package com.c.a;

public class b_2<T extends com.requests.core.ApiResponse> extends com.requests.core.ResponseCallback<T> {
}
