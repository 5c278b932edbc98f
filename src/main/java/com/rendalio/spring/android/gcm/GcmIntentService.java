/*
 * Turns an incoming push intent into a system notification. When the extras are non-empty, the
 * message type is "gcm" and the "type" extra is "announcement", it builds a notification from the
 * "title", "message" and "tag" extras that opens ActivityMain, and posts it through
 * PushRegistrar's notification manager. Exceptions are swallowed, and the intent is then handed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.rendalio.spring.android.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.be;
import android.text.TextUtils;

import com.google.android.gms.b.b_2;
import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.PushRegistrar;

public class GcmIntentService extends IntentService {
	public GcmIntentService() {
		super(TAG);
	}
	private static final String TAG = GcmIntentService.class.getSimpleName();

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		b_2.a(this);
		String messageType = b_2.a(intent);

		if (!extras.isEmpty()) {
			if ("gcm".equals(messageType)) {
				try {
					if ("announcement".equals(extras.getString("type"))) {
						String title = extras.getString("title");
						String message = extras.getString("message");
						String tag = extras.getString("tag");
						
						Intent notifyIntent = new Intent(this, ActivityMain.class);
						notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// CLEAR_TOP brings an existing ActivityMain forward by closing the
						// activities above it, and request code 0 with flags 0 gives each
						// announcement an equivalent PendingIntent.
						PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);
						
						// A missing or empty title falls back to the app name, so the heading is
						// never blank.
						if (TextUtils.isEmpty(title)) {
							title = getResources().getString(R.string.app_name);
						}
						
						be notificationBuilder = new be(this);
						// flags
						notificationBuilder.B.flags |= Notification.FLAG_AUTO_CANCEL;
						notificationBuilder.d = contentIntent;
						// content
						notificationBuilder.b = be.a(title);
						notificationBuilder.c = be.a(message);
						notificationBuilder.B.tickerText = be.a(message);
						notificationBuilder.y = getResources().getColor(R.color.spring_blue);
						notificationBuilder.B.icon = R.drawable.spring_notification;
						
						// Both branches post with id 1, so a new announcement replaces the last
						// one with the same tag, or the last untagged one; if the manager is null,
						// nothing is shown.
						if (!TextUtils.isEmpty(tag)) {
							PushRegistrar registrar = PushRegistrar.getInstance();
							Notification notification = notificationBuilder.a();
							if (registrar.notificationManager != null) {
								registrar.notificationManager.notify(tag, 1, notification);
							}
						}
						else {
							PushRegistrar registrar = PushRegistrar.getInstance();
							Notification notification = notificationBuilder.a();
							if (registrar.notificationManager != null) {
								registrar.notificationManager.notify(1, notification);
							}
						}
					}
				}
				catch (Exception e) {
					// ignored
				}
		    }
		}
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
