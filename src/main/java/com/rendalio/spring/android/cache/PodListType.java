package com.rendalio.spring.android.cache;

import com.google.a.c.a_2;
import com.spring.model.Pod;

import java.util.List;

/**
 * Empty subclass whose only role is to fix its superclass's type argument to List<Pod>.
 */
public final class PodListType extends a_2<List<Pod>> {
}
