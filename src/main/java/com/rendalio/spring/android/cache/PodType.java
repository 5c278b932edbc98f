/*
 * TypeToken for Pod, for Gson calls that take a Type rather than a Class.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.reflect.TypeToken;
import com.spring.model.Pod;

public final class PodType extends TypeToken<Pod> {
}
