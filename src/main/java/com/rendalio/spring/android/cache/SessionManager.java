/*
 * Owns the in-memory session and keeps its stored copy in step. The setters change SessionData and
 * then call persistSession, which writes the whole session as Gson JSON through SecurePrefs and
 * sets AppFlags.enabled. refreshUser sends a CurrentUserRequest through the event bus, and
 * UserRefreshListener puts the reply into the session, saves it and notifies sessionListener. The
 * follow-list helpers change the user's list in place and do nothing when any link to it is null.
 * init must run before getInstance.
 */
package com.rendalio.spring.android.cache;

import android.text.TextUtils;

import com.rendalio.spring.android.api.requests.CurrentUserRequest;
import com.rendalio.spring.android.storage.SecurePrefs;
import com.spring.model.AuthData;
import com.spring.model.BuyerUser;
import com.spring.model.User;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SessionManager {

   static final String TAG = SessionManager.class.getSimpleName();

   private static SessionManager instance;

   public static void init() {
      instance = new SessionManager();
   }

   public static SessionManager getInstance() {

      if (instance == null) {
         throw new IllegalStateException("Call init before use.");
      }
      return instance;
   }

   public SessionListener sessionListener;
   public SessionData session;

   private SessionManager() {

      session = new SessionData();
   }

   /**
    * The new auth data is already in memory before the write, so if persisting throws, the session
    * still holds it.
    */
   public final void setAuthData(AuthData authData) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      session.authData = authData;
      persistSession();
   }

   public final void setBuyerUser(BuyerUser buyerUser) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      session.setBuyerUser(buyerUser);
      persistSession();
   }

   /**
    * Only a non-empty authentication token counts; the buyer user is not checked.
    */
   public final boolean isAuthenticated() {
      return (session.authData != null && !TextUtils.isEmpty(session.authData.getAuthenticationToken()));
   }

   public final String getUserId() {
      // Null when there is no buyer user or no user.
      return session.buyerUser != null && session.buyerUser.getUser() != null ? session.buyerUser.getUser().getId() : null;
   }

   public final User getUser() {
      return session.buyerUser != null ? session.buyerUser.getUser() : null;
   }

   /**
    * Needs GsonHolder.gson to be set, and credit cards are left out only if that Gson was built
    * with the exclusion strategy. AppFlags is set only after the write returns without throwing.
    */
   public final void persistSession() throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      SecurePrefs.setSecret(GsonHolder.gson.toJson(session));
      AppFlags.getInstance().enabled = true;
   }

   public com.requests.core.ResponseCallback<CurrentUserRequest> userRefreshListener = new UserRefreshListener(this);

   public final void refreshUser(boolean force) {
      // Skips the request when listener.completed is set and not forced, or when the bus reports
      // this listener pending. force does not bypass the second check.
      if ((!force && userRefreshListener.completed) || com.requests.core.EventBus.getInstance().isPending(userRefreshListener))
         return;

      // Each call makes a new request, while the shared listener lets the bus see a refresh that
      // is already pending.
      CurrentUserRequest request = new CurrentUserRequest();
      com.requests.core.EventBus.getInstance().execute(request, userRefreshListener);
   }

   private boolean hasFollowList() {
      return (session != null
              && session.buyerUser != null
              && session.buyerUser.getUser() != null
              && session.buyerUser.getUser().getFollowList() != null);
   }

   /**
    * Linear scan of the follow list, returning false when any link to the list is null.
    */
   public final boolean isFollowing(int userId) {
      if (hasFollowList()) {
         for (int followId : session.buyerUser.getUser().getFollowList()) {
            if (userId == followId) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Replaces the contents in place, so the list object held by the user stays the same. When
    * there is no follow list, the call is ignored instead of creating one.
    */
   public final void setFollowList(List<Integer> list) {
      if (hasFollowList()) {
         session.buyerUser.getUser().getFollowList().clear();
         session.buyerUser.getUser().getFollowList().addAll(list);
      }
   }

   public final void updateFollow(int id, boolean follow) {
      if (hasFollowList()) {
         // Unfollow removes only the first matching id. Follow appends without a duplicate check,
         // so following an id twice adds it twice, and one unfollow then leaves one copy.
         if (!follow) {
            int size = session.buyerUser.getUser().getFollowList().size();
            for (int i = 0; i < size; i++) {
               if (id == session.buyerUser.getUser().getFollowList().get(i)) {
                  session.buyerUser.getUser().getFollowList().remove(i);
                  // Stopping here is needed because the removal shifts later items, and the loop
                  // bound still holds the old size.
                  break;
               }
            }
         }
         else {
            session.buyerUser.getUser().getFollowList().add(id);
         }
      }
   }

}
