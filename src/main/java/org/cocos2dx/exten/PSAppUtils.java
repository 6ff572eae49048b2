/*
 * Static helpers the engine can call: a debug flag, a carrier code derived from the SIM operator,
 * and saving a payment result in the engine's key store. getCarrier reads the activity that init
 * stores, so init must be called first.
 */
package org.cocos2dx.exten;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import mobi.welnedor.popanimal.egame.BuildConfig;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PSAppUtils {

	private static Activity activity;

	public void init(Activity activity) {
		PSAppUtils.activity = activity;
	}

	public static boolean getTest() {
		return BuildConfig.DEBUG;
	}

	/**
	 * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else or no SIM.
	 */
	public static int getCarrier() {
		TelephonyManager manager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service and a null operator both end as 0.
		String simOperator = manager == null ? null : manager.getSimOperator();
		if (simOperator == null) {
			return 0;
		}
		switch (simOperator) {
		case "46000":
		case "46002":
		case "46007":
			return 1;
		case "46001":
			return 2;
		case "46003":
			return 3;
		default:
			return 0;
		}
	}

	public static void payForProductResult(int result, String payCode) {
		Cocos2dxHelper.setIntegerForKey(payCode, result);
	}
}
