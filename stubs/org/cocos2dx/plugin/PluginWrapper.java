// Stand-in for the Cocos2d-x plug-in layer: it only keeps the activity it is given.
package org.cocos2dx.plugin;

import android.app.Activity;

public class PluginWrapper {
	private static Activity activity;

	public static void init(Activity activity) {
		PluginWrapper.activity = activity;
	}
}
