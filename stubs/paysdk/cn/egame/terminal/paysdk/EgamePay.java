/*
 * Stand-in for the carrier pay SDK, which no registry serves. There is no carrier here: a charge
 * answers unpaid (only a test's own call to answerPaid changes that), the exit dialog answers
 * cancel, and "more games" has nothing to open. Each call is logged under the tag EgamePay.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

public final class EgamePay {

	private static final String TAG = "EgamePay";
	private static boolean answersPaid;

	private EgamePay() {
	}

	/** For tests only: makes later charges answer paid (true) or unpaid (false). */
	public static void answerPaid(boolean paid) {
		answersPaid = paid;
	}

	public static void pay(Activity activity, String payCode, EgamePayListener listener) {
		Log.i(TAG, "pay " + payCode + (answersPaid ? ": paid" : ": unpaid"));
		if (answersPaid)
			listener.paySuccess(payCode);
		else
			listener.payFailed(payCode);
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		Log.i(TAG, "exit: cancel");
		listener.cancel();
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}
}
