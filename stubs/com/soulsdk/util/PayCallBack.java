// Stand-in for the SoulSDK billing SDK's payment callback, which is not rebuilt here.
package com.soulsdk.util;

public interface PayCallBack {
	void PayOk(String payCode, String order);

	void PayFailed(String payCode, String message);
}
