/*
 * Callback fired by UserRefreshListener after a refreshed user has been stored in the session.
 */
package com.rendalio.spring.android.cache;

public interface SessionListener {

   void onSessionChanged();

}
