/*
 * Keeps push-registration state for the device. It caches the ANDROID_ID, records whether a static
 * check on the context returned 0, and stores the registration ID in SecurePrefs together with the
 * app version code. RegistrationTask and UnregisterTask read the stored ID through
 * readStoredRegistrationId, and RegistrationCallback saves a new one through storeRegistrationId.
 * init must run before getInstance.
 */
package com.rendalio.spring.android.cache;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.rendalio.spring.android.storage.SecurePrefs;

public class PushRegistrar {

   static final String TAG = PushRegistrar.class.getSimpleName();
   /**
    * Callback given to the request layer. It saves the ID to prefs once the registration request
    * has a response.
    */
   public com.requests.core.ResponseCallback<RegistrationTask> requestKey = new RegistrationCallback(this);

   private static PushRegistrar instance;

   Context context;
   com.google.android.gms.b.b_2 gcm;
   public NotificationManager notificationManager;
   public String androidId;
   public boolean gcmAvailable;
   /**
    * androidId and gcmAvailable again, under the names ActivityMain reads.
    */
   public String token;
   public boolean enabled;


   /**
    * An empty ID is stored with version -1 instead of the current code. Any failure, including a
    * missing package name, is swallowed.
    */
   static void storeRegistrationId(PushRegistrar registrar, String registrationId) {
      try {
         SecurePrefs.setSecondary(registrationId);
         if (TextUtils.isEmpty(registrationId)) {
            SecurePrefs.setStoredInt(-1);
         } else {

            // Store the current app version code so that an ID stored by another app version is ignored.
            SecurePrefs.setStoredInt(getVersionCode(registrar.context));
         }

      } catch (Exception e) {}
   }

   private PushRegistrar(Context context) {
      this.context = context;
      token = androidId = readAndroidId();
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      // enabled and gcmAvailable start equal. gcm is created only when the check returns 0, so
      // otherwise it stays null and the tasks' calls on it end in their catch blocks.
      enabled = gcmAvailable = com.google.android.gms.common.e.a(context) == 0;

      if (gcmAvailable) {
         gcm = com.google.android.gms.b.b_2.a(context);
      }
   }

   private String readAndroidId() {
      return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
   }


   public static void init(Context context) {
      instance = new PushRegistrar(context);
   }

   public static PushRegistrar getInstance() {
      if (instance == null)
         throw new IllegalStateException();
      return instance;
   }


   /**
    * Reads ANDROID_ID fresh each call instead of using the cached field.
    */
   public final String getUnregisterKey() {
      return "gcm_unregister_" + readAndroidId();
   }


   /**
    * Returns "" when no ID is stored or the ID was saved under another version code. For example,
    * an ID stored at version 12 is ignored after an update to 13, which makes RegistrationTask
    * register again.
    */
   static String readStoredRegistrationId(Context context) {
      String registrationId = "";
      try {
         registrationId = SecurePrefs.getSecondary();
         if (TextUtils.isEmpty(registrationId)) {
            return "";
         }

         // A registration ID stored by another app version is not used.
         int registeredVersion = SecurePrefs.getStoredInt();
         int currentVersion = getVersionCode(context);
         if (registeredVersion != currentVersion) {
            return "";
         }
         return registrationId;
      } catch (Exception e) {
      }
      return registrationId;
   }

   /**
    * @return Application's version code from the {@code PackageManager}.
    */
   static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
      PackageManager pManager = context.getPackageManager();
      PackageInfo packageInfo = pManager.getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
   }
}
