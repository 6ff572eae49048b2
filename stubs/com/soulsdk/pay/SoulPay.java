// Stand-in for the SoulSDK billing SDK, which is not rebuilt here. A payment answers unpaid unless
// a test's own call to setPaidForTest says otherwise; moreGame has no catalogue and opens nothing.
package com.soulsdk.pay;

import android.app.Activity;
import android.util.Log;

import com.soulsdk.util.PayCallBack;

import java.util.UUID;

public class SoulPay {
	public static final String UNPAID_MESSAGE = "Payment not made: no billing service here";

	private static PayCallBack callBack;
	private static boolean paid;

	public static void initPay(Activity activity, PayCallBack payCallBack) {
		callBack = payCallBack;
	}

	/** For tests only: makes the next payments answer paid. */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public static void smsPay(Activity activity, String productName, String payCode, Object extra) {
		if (paid) {
			callBack.PayOk(payCode, UUID.randomUUID().toString());
		} else {
			callBack.PayFailed(payCode, UNPAID_MESSAGE);
		}
	}

	public static void exitGame(Activity activity) {
		activity.finish();
	}

	public static void moreGame(Activity activity) {
		Log.i("SoulPay", "moreGame requested; no catalogue of other games here");
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onDestroy() {
	}
}
