/*
 * One API test result: the request time in milliseconds and the text shown beneath it.
 */
package com.rendalio.spring.android.fragments;

final class LogEntry {
	long durationMs;
	String message;
}
