/*
 * Robolectric tests drive the popfarm activity through a shadowed telephony service and check what
 * it leaves in the engine's key store, toasts, started intents, logs and finishing state. The
 * unpaid hook clears the payment flag after each test so that a paid state never carries over.
 */
package mobi.welnedor.popanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.soulsdk.pay.SoulPay;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopfarmTest {

	@After
	public void unpaid() {
		SoulPay.setPaidForTest(false);
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The subscriber id and SIM operator are set before the activity is built, because creation
	 * reads them.
	 */
	private static popfarm start(String subscriberId, String simOperator) {
		shadowOf(telephony()).setSubscriberId(subscriberId);
		shadowOf(telephony()).setSimOperator(simOperator);
		return Robolectric.buildActivity(popfarm.class).setup().get();
	}

	/**
	 * Opens the same preferences file that Cocos2dxHelper writes to, so stored values can be read
	 * back.
	 */
	private static SharedPreferences keyStore() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(Cocos2dxHelper.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void handle(popfarm.MsgType type, Object value) {
		popfarm.handleMessage(type, value);
		// Idling lets any work posted to the main looper run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startStoresOperatorAndCarrierOfTheSim() {
		start("460011234567890", "46001");
		assertEquals("lt", keyStore().getString("operator", null));
		assertEquals(2, keyStore().getInt("carrier", -1));
	}

	@Test
	public void operatorFollowsTheSubscriberIdPrefix() {
		// The loop changes the id on the live shadow, so each getOperator call has to read the
		// current value; for example, 310260000000000 and null both expect Unknow.
		popfarm activity = start(null, null);
		String[][] cases = {{"460001234567890", "yd"}, {"460021234567890", "yd"},
				{"460071234567890", "yd"}, {"460011234567890", "lt"}, {"460031234567890", "dx"},
				{"310260000000000", "Unknow"}, {null, "Unknow"}};
		for (String[] c : cases) {
			shadowOf(telephony()).setSubscriberId(c[0]);
			assertEquals(c[0], c[1], activity.getOperator());
		}
	}

	@Test
	public void carrierFollowsTheSimOperator() {
		Object[][] cases = {{"46000", 1}, {"46002", 1}, {"46007", 1}, {"46001", 2}, {"46003", 3},
				{"31026", 0}, {null, 0}};
		for (Object[] c : cases) {
			// A fresh activity per case, since the carrier is written during creation.
			start(null, (String) c[0]);
			// The default of -1 tells a missing key apart from carrier 0.
			assertEquals(String.valueOf(c[0]), c[1], keyStore().getInt("carrier", -1));
		}
	}

	@Test
	public void showTextShowsAToast() {
		start(null, null);
		handle(popfarm.MsgType.showText, "hello farm");
		assertEquals("hello farm", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialNumberOpensTheDialerWithoutCalling() {
		popfarm activity = start(null, null);
		handle(popfarm.MsgType.dialNumber, "10086");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:10086", intent.getDataString());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void payForProductReportsFailureThenSuccess() {
		start(null, null);
		// Unpaid, the failure message is toasted and code A is stored as 1; once paid, B is stored
		// as 0.
		handle(popfarm.MsgType.payForProduct, "A");
		assertEquals(SoulPay.UNPAID_MESSAGE, ShadowToast.getTextOfLatestToast());
		assertEquals(1, keyStore().getInt("A", -1));

		SoulPay.setPaidForTest(true);
		handle(popfarm.MsgType.payForProduct, "B");
		assertEquals(0, keyStore().getInt("B", -1));
	}

	@Test
	public void backKeyExitsThroughThePaymentSdkAndOtherKeysGoOn() {
		popfarm activity = start(null, null);
		// Other keys return false and leave the activity running; back returns true and finishes
		// it.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(activity.isFinishing());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameReachesThePaymentSdk() {
		start(null, null);
		handle(popfarm.MsgType.moreGame, null);
		// moreGame shows up only as an info log under the SoulPay tag.
		assertTrue(ShadowLog.getLogsForTag("SoulPay").stream()
				.anyMatch(log -> log.type == Log.INFO && log.msg.startsWith("moreGame")));
	}
}
