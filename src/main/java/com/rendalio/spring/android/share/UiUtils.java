package com.rendalio.spring.android.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Session;
import com.rendalio.spring.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

/**
 * Provides UI logic, to keep the reusable bits in one place.
 * 
 *
 */
public final class UiUtils {

	/**
	 * A null context skips the toast silently.
	 */
	public static final void showToast(Context context, String message) {
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/** 
	 * Returns the global display width.
	 * <p>
	 * If for whatever reason the display cannot be accessed, e.g. context is null, returns 0.
	 */
	public static int getScreenWidth(Context context) {
		if (context == null) {
			return 0;
		}
		// Display.getSize reports the app-usable area, which can be smaller than the physical
		// panel.
		final Display display = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		return size.x;
	}
	/** 
	 * Returns the global display height.
	 * <p>
	 * If for whatever reason the display cannot be accessed, e.g. context is null, returns 0.
	 */
	public static int getScreenHeight(Context context) {
		if (context == null) {
			return 0;
		}
		final Display display = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	/**
	 * Opens an email client to send a message to the desired recipients.
	 * <p>
	 * This method will only send one message, to a single recipient (the first one).
	 */
	public static final void sendFeedbackEmail(Context context, String[] recipients, String subject, String body,
			String intentPickerMessage, boolean formatAsHtml) {
		// recipients must hold at least one entry, or indexing throws
		// ArrayIndexOutOfBoundsException. Any further recipients are ignored.
		final Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", recipients[0], null));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		// An empty body leaves EXTRA_TEXT unset.
		if (!TextUtils.isEmpty(body)) {
			if (formatAsHtml) {
				// The HTML body is sent as styled text, not as raw markup.
				intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
			}
			else {
				intent.putExtra(Intent.EXTRA_TEXT, body);
			}
		}
		context.startActivity(Intent.createChooser(intent, intentPickerMessage));
	}
	public static final void openUrl(Context context, String url) {
		final Intent webIntent = new Intent(Intent.ACTION_VIEW);
		webIntent.setData(Uri.parse(url));
		context.startActivity(webIntent);
	}
	
	/**
	 * Gets the correct action bar height for the application associated with the context.
	 * <p>
	 * If no action bar height can be found for whatever reason, will return 0.
	 */
	public static int getActionBarSize(Context context) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// resolveAttribute returns false when the theme lacks the attribute, leaving the height at
		// 0.
		if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
		    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
		    		context.getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	/**
	 * Gets the correct status bar height for the application associated with the context.
	 * <p>
	 * If no status bar height can be found for whatever reason, will return 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform dimen by name. An id of 0 means it was not found.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
		    result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/*
	 * Get the Selectable item background
	 */
	public static Drawable getSelectableItemBackground(Context context) {
		final int[] attrs = new int[] { R.attr.selectableItemBackground };
		final TypedArray ta = context.obtainStyledAttributes(attrs);
		final Drawable drawableFromTheme = ta.getDrawable(0);
		// The drawable is taken before recycle; the TypedArray must not be used after it.
		ta.recycle();
		return drawableFromTheme;
	}
	/**
	 * Have the view measure itself with the screen width as its exact width
	 * and the screen height as its maximum height.
	 */
	public static int[] measureWithExactWidth(View view) {
		final int widthToUse = view.getResources().getDisplayMetrics().widthPixels;
		final int heightToUse = view.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY forces the width to the screen width. AT_MOST lets the height wrap its content
        // up to the screen height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthToUse,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(heightToUse,
                View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        return new int[] { width, height };
	}
	/**
	 * Have the view measure itself with the screen size as its maximum size.
	 */
	public static int[] measureUnspecified(View view) {
		final int widthToUse = view.getResources().getDisplayMetrics().widthPixels;
		final int heightToUse = view.getResources().getDisplayMetrics().heightPixels;
        // With AT_MOST on both axes, the view may come out smaller than the screen in either
        // direction.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthToUse,
                View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(heightToUse,
                View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        return new int[] { width, height };
	}
	public static void hideKeyboard(EditText editText) {
		if (editText != null) {
			InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
	public static void hideKeyboardFromView(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * The pattern always gives two decimals with grouping: 1234.5f gives "1,234.50", and 0.5f
	 * gives ".50" with no leading zero. With cents true, only an exact ".00" is removed, so 12f
	 * gives "12" but 12.5f keeps "12.50". A negative value puts "- " before the prefix: -5f with
	 * "$" gives "- $5.00". Zero always gives the prefix plus "0".
	 */
	public static String formatCurrency(final float total, String prefix, boolean cents) {
		DecimalFormat tc = new DecimalFormat("###,###,###,###.00");
		String totalString = tc.format(total);
		if (cents) {
			totalString = totalString.replace(".00", "");
		}
		String s = total < 0 ? String.format("- %s%s", prefix, totalString.substring(1)) : (total == 0 ? String
				.format("%s0", prefix) : String.format("%s%s", prefix, totalString));
		return s;
	}

	public static String getFacebookAccessToken() {
		Session session = Session.getActiveSession();
		// Returns null when there is no active Facebook session.
		return session != null ? session.getAccessToken() : null;
	}
	public static void fadeInView(Context context, View toFadeIn, int delayInMS) {
		final Animation fadeInAlpha = AnimationUtils.loadAnimation(context, R.anim.fade_in_long);
		// reveal the appropriate view
		fadeInAlpha.setStartOffset(delayInMS);
		toFadeIn.startAnimation(fadeInAlpha);
	}
	
	public static byte[] readFileBytes(String fileName) throws IOException {
		RandomAccessFile f = null;
		try {
		    f = new RandomAccessFile(new File(fileName), "r");
		    // The whole file is read into memory. The length is cast to int, so only sizes up to
		    // Integer.MAX_VALUE fit.
		    byte[] buffer = new byte[(int)f.length()];
		    f.read(buffer);
		    return buffer;
		} finally {
		    // Close errors are ignored so they never replace the read result or the read's own
		    // exception.
		    if (f != null) try { f.close(); } catch (Exception ignored) { }
		}
	}

	/**  This method checks for minimum password length */
	public static boolean isPasswordValid(EditText passwordView) {
		// Requires at least 6 characters. A null view or empty text is invalid.
		return passwordView != null && !TextUtils.isEmpty(passwordView.getText())
				&& passwordView.getText().length() >= 6;
	}
	
	/**  This method checks for valid email format */
	public static boolean isEmailValid(EditText emailView) {
		// The whole text must match Android's EMAIL_ADDRESS pattern.
		return emailView != null && !TextUtils.isEmpty(emailView.getText())
				&& Patterns.EMAIL_ADDRESS.matcher(emailView.getText().toString()).matches();
	}
}
