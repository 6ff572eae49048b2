// Stand-in for the Cocos2d-x engine's helper: only its key store, which keeps the values in the
// app's SharedPreferences so that they can be read back.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
	public static final String PREFS_NAME = "Cocos2dxPrefsFile";

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setStringForKey(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public static void setIntegerForKey(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}
}
