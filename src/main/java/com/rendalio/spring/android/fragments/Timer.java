/*
 * Holds the start and end times, in milliseconds, of the API test request being timed.
 */
package com.rendalio.spring.android.fragments;

final class Timer {
	long startTime;
	long endTime;
}
