/*
 * Captures the generic type List<Pod> so it can be given to Gson at runtime despite erasure.
 */
package com.rendalio.spring.android.cache;

import com.google.gson.reflect.TypeToken;
import com.spring.model.Pod;

import java.util.List;

public final class PodListType extends TypeToken<List<Pod>> {
}
