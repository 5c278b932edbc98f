package com.rendalio.spring.android.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives push messages (the GCM RECEIVE broadcast) and hands each to GcmIntentService, holding a
 * wake lock until the service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "com.rendalio.spring.android.gcm.WAKE_LOCK_ID";

    /** Wake locks held for messages the service has not finished, by the id in the intent. */
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();

    private static int nextWakeLockId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setComponent(new ComponentName(context.getPackageName(), GcmIntentService.class.getName()));
        synchronized (wakeLocks) {
            int id = nextWakeLockId++;
            service.putExtra(EXTRA_WAKE_LOCK_ID, id);
            if (context.startService(service) != null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "spring:gcm");
                wakeLock.setReferenceCounted(false);
                // Released by completeWakefulIntent, or after a minute at the latest.
                wakeLock.acquire(60 * 1000);
                wakeLocks.put(id, wakeLock);
            }
        }
        setResultCode(Activity.RESULT_OK);
    }

    /**
     * Releases the wake lock taken for the intent that onReceive handed on; false when the intent
     * holds none.
     */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (wakeLocks) {
            PowerManager.WakeLock wakeLock = wakeLocks.get(id);
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            wakeLocks.remove(id);
            return true;
        }
    }
}
