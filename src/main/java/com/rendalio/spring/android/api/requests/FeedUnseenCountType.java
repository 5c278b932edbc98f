/*
 * A TypeToken subclass whose getType() gives ResponseFeedUnseenItemCount; the field keeps the
 * request that created it.
 */
package com.rendalio.spring.android.api.requests;

import com.google.gson.reflect.TypeToken;
import com.spring.model.responses.ResponseFeedUnseenItemCount;

final class FeedUnseenCountType extends TypeToken<ResponseFeedUnseenItemCount> {
  final FeedUnseenCountRequest request;

  FeedUnseenCountType(FeedUnseenCountRequest request) {
    this.request = request;
  }
}
