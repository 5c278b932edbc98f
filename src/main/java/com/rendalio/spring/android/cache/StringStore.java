/*
 * Holds one process-wide map from string keys to string values, created on the first getInstance
 * call; every caller gets the same map object.
 */
package com.rendalio.spring.android.cache;

import java.util.HashMap;

/**
 * Shared in-memory map of string values.
 */
public final class StringStore {
  private static StringStore instance;
  public HashMap<String, String> values = new HashMap<String, String>();

  private StringStore() {
  }

  public static StringStore getInstance() {
    if (instance == null) {
      instance = new StringStore();
    }
    return instance;
  }
}
