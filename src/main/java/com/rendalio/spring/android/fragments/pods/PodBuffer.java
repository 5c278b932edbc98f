/*
 * Holds a mutable pod list so a DataFragment can store it as one value.
 */
package com.rendalio.spring.android.fragments.pods;

import com.spring.model.Pod;

import java.util.ArrayList;
import java.util.List;

public final class PodBuffer {
    List<Pod> pods = new ArrayList<Pod>();
}
