/*
 * Runs the debounced brand search. It sends the box's text through requestSearch only when it
 * differs from lastQuery, so an unchanged query is not fetched again.
 */
package com.rendalio.spring.android.fragments;

final class SearchRunnable implements Runnable {
  final BrowseRefineBrandsFragment fragment;

  SearchRunnable(BrowseRefineBrandsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    String str = fragment.searchBox.getText().toString();
    if (!str.equals(fragment.lastQuery)) {
      fragment.lastQuery = str;
      BrowseRefineBrandsFragment.requestSearch(fragment, str);
    }
  }
}
