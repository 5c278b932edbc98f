/*
 * Runnable that calls updatePinnedHeaders on the ListViewPinnedPodHeaders it was built with.
 */
package com.rendalio.spring.android.views;

final class HeaderUpdater implements Runnable {
  final ListViewPinnedPodHeaders headers;

  HeaderUpdater(ListViewPinnedPodHeaders headers) {
    this.headers = headers;
  }

  @Override
  public final void run() {
    this.headers.updatePinnedHeaders();
  }
}
