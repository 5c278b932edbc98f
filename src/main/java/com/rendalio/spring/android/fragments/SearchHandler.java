/*
 * Calls runSearch(false) on SearchFragment when the delayed message from SearchTextWatcher
 * arrives. The weak reference lets a finished fragment be garbage-collected, and its queued
 * message then does nothing.
 */
package com.rendalio.spring.android.fragments;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SearchHandler extends Handler {
    private final WeakReference<SearchFragment> searchRef;

    public SearchHandler(SearchFragment search) {
        searchRef = new WeakReference<>(search);
    }

    @Override
    public final void handleMessage(Message msg) {
        SearchFragment search = searchRef.get();
        if (search != null) {
            search.runSearch(false);
        }
    }
}
