/*
 * Crash report subclass: c() prefixes the stored message with "[SILENT CRASH] ", a() returns the
 * session user id or "logged_out_user" when none is set, and b() returns true.
 */
package com.rendalio.spring.android.share;

import android.text.TextUtils;

import com.rendalio.spring.android.cache.SessionManager;

import net.hockeyapp.android.h;

/**
 * Describes a HockeyApp crash report flagged as a silent crash.
 * 
 *
 */
final class SilentCrashReport extends h {
	final String message;
	SilentCrashReport(String message) {
		super();
		this.message = message;
	}
	@Override
	public String c() {
		return "[SILENT CRASH] " + message;
	}
	@Override
	public String a() {
		String userInfo;
		final String userId = SessionManager.getInstance().getUserId();
		userInfo = TextUtils.isEmpty(userId) ? "logged_out_user" : userId;
		return userInfo;
	}
	@Override
    public boolean b() {
		return true;
    }
}
