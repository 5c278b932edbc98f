// Stands in for the obfuscated bus job com.c.a.a_2: a com.requests.core.ApiResponse.
package com.c.a;

public abstract class a_2 extends com.requests.core.ApiResponse {
}
