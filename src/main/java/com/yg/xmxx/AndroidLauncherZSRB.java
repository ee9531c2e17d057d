package com.yg.xmxx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuQuit;
import com.yg.xmxx.game.MenuShop;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.Ranking;

/**
 * The launcher activity. It runs Game and does for it what needs the Android side: billing,
 * toasts, the code redeem field, the quit dialog's exit and the rank list.
 */
public class AndroidLauncherZSRB extends AndroidApplication {

	/**
	 * Used as the toast context; null until onCreate has run.
	 */
	public static Context context;
	/** Messages 106, 107 and 112 come here; nothing is done with them. */
	public static Handler handler;
	/** Message 1 starts the rank list. */
	public static Handler rankHandler;
	public static CdkeyInput cdkeyInput;
	private static AndroidLauncherZSRB instance;

	/**
	 * Null until onCreate has run. Every static helper below reads it, so none may be called
	 * before then.
	 */
	public static AndroidLauncherZSRB getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		// Both handlers use the main looper, so a message sent from the GL thread is handled on
		// the UI thread.
		handler = new Handler(Looper.getMainLooper());
		rankHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1)
					startActivity(new Intent(AndroidLauncherZSRB.this, Ranking.class));
			}
		};
		// initialize() sets the GL view as the content view, so the field must be added after it.
		// Added before, it would be replaced rather than laid over the game.
		initialize(new Game(), new AndroidApplicationConfiguration());

		// The code redeem field lies over the game view, hidden until MenuCdkey is shown.
		EditText field = new EditText(this);
		field.setSingleLine();
		field.setVisibility(View.GONE);
		addContentView(field, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		cdkeyInput = new CdkeyInput(field);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity here. Only exitGame() does, from the quit dialog's
		// confirm.
		Game.onBackPressed();
	}

	public void exitGame() {
		finish();
	}

	public boolean isCTCC() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		return TelephonyMgr.getOperator(tm.getSimOperator()) == TelephonyMgr.Operator.CTCC;
	}

	public void order(int item) {
	}

	public static void andActor(Actor actor) {
	}

	public static void showToast(final String text) {
		// Callers are on the GL thread, and a Toast must be made on a thread with a Looper.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showCdkeyInput() {
		setCdkeyInputVisibility(View.VISIBLE);
	}

	public static void fadeCdkeyInput() {
		setCdkeyInputVisibility(View.GONE);
	}

	private static void setCdkeyInputVisibility(final int visibility) {
		// A view may only be changed on the UI thread, and the game calls this from the GL thread.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cdkeyInput.field.setVisibility(visibility);
			}
		});
	}

	/**
	 * The game's own quit dialog, on the menu: confirm leaves the game, cancel closes the dialog.
	 */
	public static void showDialog() {
		Menu.screen.menuQuit(Game.assets.quedingtuichu, new MenuQuit.ToCallBack() {
			@Override
			public void confirm_CallBack() {
				instance.exitGame();
			}

			@Override
			public void cancel_CallBack() {
				Menu.quit.remove();
			}
		});
		// The callbacks are handed over before the dialog is put on the stage.
		Menu.screen.addActor(Menu.quit);
	}

	/**
	 * Buys diamonds for the shop, or the new-player gift (pay code "001"), which also goes for
	 * good once paid. The last two arguments are not read.
	 */
	public static void Billing(final int diamond, final String payCode, int type, String extra) {
		pay(payCode, new Runnable() {
			@Override
			public void run() {
				Menu.shop.obtainDiamond(diamond);
				if ("001".equals(payCode)) {
					Game.setting.fadePresent();
					Menu.button.fadePresent();
				}
			}
		});
	}

	/**
	 * Buys diamonds from inside a game (MenuNewGift). The last two arguments are not read.
	 */
	public static void PopStarYouhunBilling(final int diamond, String payCode, int type, String extra) {
		pay(payCode, new Runnable() {
			@Override
			public void run() {
				PopStar.prop.obtainDiamond(diamond);
			}
		});
	}

	/**
	 * Asks the pay SDK on the UI thread. Its answer goes back to the GL thread: the shop takes
	 * clicks again, and what was paid for is given.
	 */
	private static void pay(final String payCode, final Runnable paid) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.pay(instance, payCode, new EgamePayListener() {
					@Override
					public void paySuccess(String code) {
						answer(paid);
					}

					@Override
					public void payFailed(String code) {
						// A failed payment still goes through answer(), so the shop takes clicks
						// again. Only the reward is withheld.
						answer(null);
						showToast("支付失败");
					}
				});
			}
		});
	}

	private static void answer(final Runnable paid) {
		// The result runs on the GL thread at its next frame, so game objects are only touched
		// there. Until a frame is drawn, nothing is given.
		instance.postRunnable(new Runnable() {
			@Override
			public void run() {
				// This is set before the reward and on both outcomes.
				MenuShop.isBilling = true;
				if (paid != null)
					paid.run();
			}
		});
	}

	/**
	 * The code redeem field: a native EditText whose text the game reads as a String.
	 */
	public static class CdkeyInput {
		private final EditText field;

		CdkeyInput(EditText field) {
			this.field = field;
		}

		public String getText() {
			return field.getText().toString();
		}
	}
}
