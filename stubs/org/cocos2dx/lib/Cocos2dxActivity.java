// Stand-in for the Cocos2d-x engine's activity, which is not part of this project: a plain Activity
// that hands its context to the engine's key store (Cocos2dxHelper).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}
}
