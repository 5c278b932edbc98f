/*
 * Sets up process-wide state when the application starts: secure preferences, SessionManager, the
 * EventBus, ApiConfig, a shared Gson with custom deserializers, screen and tracking helpers, and
 * the default font. It then restores the saved session from JSON in SecurePrefs and sets default
 * API headers, adding the session token as basic auth when the user is authenticated. The order
 * matters: SecurePrefs gets its context before any read, and GsonHolder.gson must exist before the
 * session JSON is parsed.
 */
package com.rendalio.spring.android;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.requests.core.EventBus;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.AppsFlyerTracker;
import com.rendalio.spring.android.cache.ContextHolder;
import com.rendalio.spring.android.cache.CreditCardExclusionStrategy;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.cache.PageListDeserializer;
import com.rendalio.spring.android.cache.PodDeserializer;
import com.rendalio.spring.android.cache.PodListDeserializer;
import com.rendalio.spring.android.cache.PodListType;
import com.rendalio.spring.android.cache.PodPageListType;
import com.rendalio.spring.android.cache.PodType;
import com.rendalio.spring.android.cache.PushRegistrar;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionData;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LeakWatcher;
import com.rendalio.spring.android.storage.SecurePrefs;

import java.util.Locale;

public class App extends Application {

	private static final String TAG = App.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();

		SecurePrefs.setContext(this);
		SecurePrefs.initDefaults();

		SessionManager.init();

		EventBus.a = new EventBus();
		ApiConfig.instance = new ApiConfig(this);

		//Start GSON now
		final GsonBuilder gsonBuilder = new GsonBuilder();
		// Gson matches each adapter to the exact Type its holder class returns, so only fields of
		// exactly those types use these deserializers.
		gsonBuilder.registerTypeAdapter(new PodListType().getType(), new PodListDeserializer());
		gsonBuilder.registerTypeAdapter(new PodType().getType(), new PodDeserializer());
		gsonBuilder.registerTypeAdapter(new PodPageListType().getType(), new PageListDeserializer());

		// The credit card strategy applies to serialization only: cards are read, never written
		gsonBuilder.addSerializationExclusionStrategy(new CreditCardExclusionStrategy());
		GsonHolder.gson = gsonBuilder.create();

		ScreenHelper.instance = new ScreenHelper(this);

		AnalyticsTracker.init(this);
		AppsFlyerTracker.init();
		PushRegistrar.init(this);

		// Screens denser than 320 dpi get placeholder 1 and the rest get 0; for example, 480 dpi
		// gives 1 and 320 dpi gives 0.
		if (getResources().getDisplayMetrics().densityDpi > 320) {
			ImageLoader.defaultPlaceholder = 1;
		} else {
			ImageLoader.defaultPlaceholder = 0;
		}

		ContextHolder.init(this);

		// When the stored long is below the fixed constant, LeakWatcher is installed and the
		// stored value is overwritten with the current time in milliseconds.
		if (SecurePrefs.getStoredLong() < 1460066220436L) {
			LeakWatcher.install(com.a.a.h_2.a(this));
			SecurePrefs.setStoredLong(System.currentTimeMillis());
		}

		final b.a.a.a.b_2 viewBuilder = new b.a.a.a.b_2();
		// Always true, because the path literal is not empty.
		viewBuilder.d = !TextUtils.isEmpty("fonts/Gotham-Book.otf");
		viewBuilder.e = "fonts/Gotham-Book.otf";
		viewBuilder.c = R.attr.fontPath;
		b.a.a.a.a_2.a(viewBuilder.a());

		try {
			final SessionManager sessionManager = SessionManager.getInstance();
			// The finally replaces a null session with an empty SessionData whether fromJson
			// returned null or threw. A parse error is then swallowed by the outer catch, leaving
			// the empty session in place.
			try {
				sessionManager.session = GsonHolder.gson.fromJson(SecurePrefs.getStoredSession(), SessionData.class);
			} finally {
				if (sessionManager.session == null) {
					sessionManager.session = new SessionData();
				}
			}
		} catch (final Exception e) {
			//Do nothing.
		}

		try {
			final ApiConfig config = ApiConfig.getInstance();
			config.putHeader("User-Agent", "spring-android");
			config.putHeader("Accept-Language", Locale.getDefault().getLanguage());
			config.putHeader("Accept", "application/json");
			// Uses the session restored just above. Any exception in this block is ignored, so the
			// headers set before the failure stay set.
			if (SessionManager.getInstance().isAuthenticated()) {
				config.setBasicAuth(SessionManager.getInstance().session.authData.getAuthenticationToken());
			}
		} catch (final Exception e) {
			//Do nothing.
		}
	}
}
