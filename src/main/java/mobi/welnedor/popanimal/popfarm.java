/*
 * Starts the native game library, wires crash reporting, analytics, the SoulPay payment service
 * and helper plugins to the activity, and stores the detected mobile operator and carrier in
 * Cocos2dx key storage. Game code calls the static handleMessage with a MsgType, and a Handler
 * created in onCreate runs the matching UI, dial or payment action on that Handler's thread.
 * Payment outcomes are reported back through PSAppUtils.payForProductResult.
 */
package mobi.welnedor.popanimal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.soulsdk.pay.SoulPay;
import com.soulsdk.util.PayCallBack;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.exten.PSAppUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.plugin.PluginWrapper;

public class popfarm extends Cocos2dxActivity {
	
	static{
		System.loadLibrary("popfarm");
	}
	
	/**
	 * Static so the static handleMessage path can reach it; it is replaced each time onCreate
	 * runs.
	 */
	private static PSAppUtils psAppUtils;
	private static Handler handler;
	public enum MsgType{
		showText,dialNumber,share,moreGame,payForProduct
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.setDebugMode(false);
		
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		
		// These helpers get the activity before initPay and initHandler run, and the carrier
		// lookup below comes after them.
		psAppUtils = new PSAppUtils();
		psAppUtils.init(this);
		PluginWrapper.init(this);
		initPay();
		initHandler();
		
		String operator = getOperator();
		Cocos2dxHelper.setStringForKey("operator", operator);
		
		int carrier = PSAppUtils.getCarrier(); 
		Cocos2dxHelper.setIntegerForKey("carrier", carrier);
	}

	private void initPay() {
		// In test mode no payment callback is registered, so payForProductResult is never called
		// from here.
		if (!PSAppUtils.getTest()) {
			SoulPay.initPay(this, new PayCallBack() {
				
				@Override
				public void PayOk(String payCode, String order) {
					// Result code 0 means success; the failure callback below reports 1 for the
					// same payCode.
					PSAppUtils.payForProductResult(0, payCode);	
				}
				
				@Override
				public void PayFailed(String payCode, String message) {
					Toast.makeText(popfarm.this, message, Toast.LENGTH_SHORT).show();
					PSAppUtils.payForProductResult(1, payCode);
				}
			});
		}
	}
	
	/**
	 * The handler field is null until onCreate has run initHandler, so calling this earlier throws
	 * a NullPointerException. The enum ordinal is the message code, which the handler turns back
	 * into a MsgType.
	 */
	public static void handleMessage(MsgType msgType,Object var){
		Message msg = new Message();
		msg.what = msgType.ordinal();
		msg.obj = var;
		handler.sendMessage(msg);
	}
	
	private void initHandler() {
		// The Handler is bound to the looper of the thread running onCreate, so all the actions
		// below run there.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				MsgType msgType = MsgType.values()[msg.what];
				switch (msgType) {
				case showText:
					show((String)msg.obj);
					break;
				case dialNumber:
					dialNumber((String)msg.obj);
					break;
				case share:
					
					break;
				case moreGame:
					Log.e("jie", "11");
					SoulPay.moreGame(popfarm.this);
					break;
				case payForProduct:
					// msg.obj is passed to smsPay as the product code, with null for the other two
					// arguments.
					SoulPay.smsPay(popfarm.this, null, (String)msg.obj, null);
					break;
				default:
					break;
				}
			}
			
		};
	}
	
	public void show(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void dialNumber(String number) {
		Log.e("popfarm", "number " + number);
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:" + number));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private String buildTransaction(final String type) {
		// For example, type "img" at time 1000 gives "img1000", and a null type gives just "1000".
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is always consumed and returns true, and the exit flow is handed to
		// SoulPay; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SoulPay.exitGame(this);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * 获取卡信息
	 */
	public String getOperator() {

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		// A missing service, a null subscriber ID or an unmatched prefix all give "Unknow".
		if (telephonyManager != null) {
			String _imsi = telephonyManager.getSubscriberId();
			if (null == _imsi) {
				return "Unknow";
			} else if (_imsi.startsWith("46000") || _imsi.startsWith("46002")
					|| _imsi.startsWith("46007")) { // 中国移动
				return "yd";
			} else if (_imsi.startsWith("46001")) {// 中国联通
				return "lt";
			} else if (_imsi.startsWith("46003")) {// 中国电信
				return "dx";
			}
		}
		return "Unknow";
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		SoulPay.onPause();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SoulPay.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoulPay.onDestroy();
	}
	
}
