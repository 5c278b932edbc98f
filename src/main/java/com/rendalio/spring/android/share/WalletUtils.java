package com.rendalio.spring.android.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.MaskedWallet;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.AnalyticsTracker;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Google Wallet helpers.
 * 
 *
 */
public final class WalletUtils {

	/**
	 * Shows the most pertinent (generic) message for a standard wallet error, and reports it.
	 * 
	 * @param context Activity context with which to display a toast (if desired).
	 * @param errorCode The errorcode.  If this is unknown, it will just show a generic error message.
	 */
	public static void showWalletError(Context context, int errorCode) {

		// Maps Wallet error codes to user messages. Code 413 and any unlisted code get the generic
		// message.
		String errorMessageUser = "";
		if (context != null) switch (errorCode) {
		case 402:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_service_unavailible_user_message);
			break;
		case 404:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_invalid_parameters_user_message);
			break;
		case 405:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_merchant_account_issue_user_message);
			break;
		case 406:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_spending_exceeded_user_message);
			break;
		case 409:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_buyer_account_issue_user_message);
			break;
		case 411:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_authentication_failure_user_message);
			break;
		case 412:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_unsupported_wallet_api_user_message);
			break;
		case 413:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_generic_user_message);
			break;
		default:
			errorMessageUser = context.getResources().getString(
					R.string.wallet_error_generic_user_message); 
		}
		if (context != null) {
			Toast.makeText(context, errorMessageUser, Toast.LENGTH_LONG).show();
		}
		if (!TextUtils.isEmpty(null)) {
			errorMessageUser += "(" + (String) null + ")";
		}
		// Both analytics and the silent crash report carry the numeric code, for example "Wallet
		// Error (code): (402)".
		String extendedMessage = "Wallet Error (code): (" + errorCode + ")";
		// send this along to analytics
		AnalyticsTracker.getInstance().trackWalletError(extendedMessage + " " + errorMessageUser);
		// also hockeyapp, silently log crash
		CrashReporter.reportCrash(new Exception(extendedMessage), errorMessageUser);
	}
	
	/**
	 * Strips "$" and commas, then rounds to two places with banker's rounding: "$1,234.565" gives
	 * "1234.56", and "2.5" gives "2.50". Text that is not a number after stripping throws
	 * NumberFormatException.
	 */
	public static String formatMoney(String amount) {
		String strippedAmount = amount.replace("$", "").replace(",", "").trim();
		return new BigDecimal(strippedAmount).setScale(2, RoundingMode.HALF_EVEN).toString();
	}
	/** Formats the wallet's address as a single line. */
	public static String formatAddress(MaskedWallet maskedWallet) {
		Address address = maskedWallet.g;
		StringBuilder sb = new StringBuilder();
		
		// street address part
		StringBuilder sbSub = new StringBuilder();

		// The first three non-empty fields are each followed by ", ". The last three are joined as
		// "x, y z", skipping empty ones. All six set gives "a, b, c, x, y z".
		if (!TextUtils.isEmpty(address.c)) {
			sb.append(address.c).append(", ");
		}
		if (!TextUtils.isEmpty(address.d)) {
			sb.append(address.d).append(", ");
		}
		if (!TextUtils.isEmpty(address.e)) {
			sb.append(address.e).append(", ");
		}

		// city, state, zip/postal code
		if (!TextUtils.isEmpty(address.g)) {
			sbSub.append(address.g);
		}
		if (!TextUtils.isEmpty(address.h)) {
			if (sbSub.length() > 0) {
				sbSub.append(", ");
			}
			sbSub.append(address.h);
		}
		if (!TextUtils.isEmpty(address.i)) {
			if (sbSub.length() > 0) {
				sbSub.append(" ");
			}
			sbSub.append(address.i);
		}
		// When the last three fields are all empty, the trailing ", " from the first part remains.
		sb.append(sbSub);
		return sb.toString();
	}
}
