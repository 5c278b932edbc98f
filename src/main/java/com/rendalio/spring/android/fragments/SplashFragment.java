/*
 * Entry screen with Google+, Facebook, sign-up and sign-in buttons, each handled by a listener
 * class that holds this fragment. The two social buttons start connect activities for a result.
 * onActivityResult turns the returned profile, email, name and token into a LoginRequest and sends
 * it through EventBus with loginCallback. FacebookLoginCallback then opens ActivityMain. onResume
 * skips the screen when the session is already authenticated, and refresh shows the spinner while
 * a login is pending.
 */
package com.rendalio.spring.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.FacebookProfile;
import com.rendalio.spring.android.GooglePlusProfile;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.LoginRequest;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.requests.core.EventBus;

public class SplashFragment extends BaseFragment {
	static final String TAG = SplashFragment.class.getSimpleName();
	
	private View.OnClickListener googleClickListener = new GooglePlusClickListener(this);
	private View.OnClickListener facebookClickListener = new FacebookClickListener(this);
	private View.OnClickListener signUpClickListener = new SignUpNavigationListener(this);
	private View.OnClickListener signInClickListener = new SignInNavigationListener(this);
	/**
	 * This object is both the EventBus callback for login requests and the object refresh passes
	 * to isPending.
	 */
	private ErrorHandler<LoginRequest> loginCallback = new FacebookLoginCallback(this);
	
	public static final void prepare() {
	}
	
	/*
	 * BaseFragment methods
	 */
	
	@Override
	protected final String getScreenName() {
		return "splash";
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_splash, container, false);
	}
	
	@Override
	protected final void initViews() {
		getView().findViewById(R.id.btnGoogle).setOnClickListener(googleClickListener);
		getView().findViewById(R.id.btnFacebook).setOnClickListener(facebookClickListener);
		getView().findViewById(R.id.btnSignUp).setOnClickListener(signUpClickListener);
		getView().findViewById(R.id.btnSignIn).setOnClickListener(signInClickListener);
		
		TextView view = (TextView) getView().findViewById(R.id.terms_of_service);
		// LinkMovementMethod makes the links inside the terms text clickable.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// This is checked on every resume, so returning here after logging in elsewhere goes
		// straight to ActivityMain.
		if (SessionManager.getInstance().isAuthenticated()) {
			// finish only marks the activity to close, so getActivity still returns it for
			// building and starting the intent below.
			getActivity().finish();
			Intent intent = new Intent(getActivity(), ActivityMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityMain.markLoginOrSignupIntent(intent);
			startActivity(intent);
		}
	}
	
	@Override
	protected final void loadContent() {
		// ignore
	}
	
	@Override
	protected final void refresh() {
		View view = getView();
		int value = EventBus.getInstance().isPending(loginCallback) ? View.VISIBLE : View.GONE;
		// The view is looked up on each call rather than cached, and getView must be non-null.
		view.findViewById(R.id.spinnerParent).setVisibility(value);
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Codes 101 and 102 match the ones FacebookClickListener and GooglePlusClickListener pass
		// to startActivityForResult; any other code is ignored.
		switch (requestCode) {
		case 101:
			// result of the Facebook connect screen
			if (resultCode == Activity.RESULT_OK) {
				try {
					String result = data.getStringExtra("KEY_FB_RESULT");
					FacebookProfile facebookProfile = GsonHolder.gson.fromJson(result, FacebookProfile.class);
					String email = data.getStringExtra("KEY_EMAIL");
					String userName = data.getStringExtra("KEY_USERNAME");
					String fullName = data.getStringExtra("KEY_NAME");
					// Unlike in the Google+ branch, the Facebook token comes from UiUtils rather
					// than from the result intent.
					LoginRequest request = new LoginRequest(email, UiUtils.getFacebookAccessToken(), facebookProfile,
							fullName, userName);
					EventBus.getInstance().execute(request, loginCallback);
				} catch (Exception e) {
					// a malformed result is ignored
				}
			}
			break;
			
		case 102:
			// result of the Google+ connect screen
			if (resultCode == Activity.RESULT_OK) {
				try {
					String result = data.getStringExtra("KEY_GPLUS_RESULT");
					GooglePlusProfile googlePlusProfile = GsonHolder.gson.fromJson(result, GooglePlusProfile.class);
					String email = data.getStringExtra("KEY_EMAIL");
					String fullName = data.getStringExtra("KEY_NAME");
					String accessToken = data.getStringExtra("KEY_ACCESS_TOKEN");
					// The Google+ request uses the four-argument constructor, with no user name.
					LoginRequest request = new LoginRequest(email, accessToken, googlePlusProfile, fullName);
					EventBus.getInstance().execute(request, loginCallback);
				} catch (Exception e) {
					// a malformed result is ignored
				}
			}
			break;
			
		default:
			break;
		}
	}
}
