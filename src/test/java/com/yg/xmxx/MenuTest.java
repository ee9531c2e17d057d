/*
 * Drives the main menu through taps and back presses: the sound toggle kept in settings, the help
 * and about dialogs, and the redeem-code field shown over the game. It also checks back, which
 * closes an open dialog or else brings up the quit dialog, whose confirm finishes the activity.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuQuit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends PhoneTest {

	@Test
	public void soundToggleIsKeptAfterANewStart() throws Exception {
		// Sound off persists: a new Phone, which runs create() again, starts with the toggle
		// unchecked and the lobby music silent.
		phone.tap(Menu.button.sound);
		assertFalse(Game.player.isEnabled());
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		new Phone();
		assertFalse(Menu.button.sound.isChecked());
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		phone.tap(Menu.button.sound);
		assertTrue(Game.setting.isPlayerEnabled());
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
	}

	@Test
	public void helpAndAboutOpenAndCloseAndMoreGamesGoesToTheSdk() throws Exception {
		phone.tap(actor(Menu.button, "help"));
		assertNotNull(Menu.help.getParent());
		phone.tap(actor(Menu.help, "close"));
		assertNull(Menu.help.getParent());
		phone.tap(actor(Menu.button, "about"));
		assertNotNull(Menu.about.getParent());
		phone.tap(actor(Menu.about, "close"));
		assertNull(Menu.about.getParent());
		phone.tap(actor(Menu.button, "moreGame"));
		// The pay SDK logs the call under the tag EgamePay.
		assertEquals("moreGame", ShadowLog.getLogsForTag("EgamePay").get(0).msg);
	}

	@Test
	public void redeemCodeFieldShowsWithTheDialogAndNeedsACode() throws Exception {
		phone.tap(actor(Menu.button, "presentMa"));
		assertNotNull(Menu.cdkey.getParent());
		assertTrue(phone.cdkeyInputShown());
		Actor claim = actor(Menu.cdkey, "lingqu");
		// Claiming with the field empty shows a toast and keeps the dialog; once text is typed,
		// the claim closes the dialog and hides the native field.
		phone.tap(claim);
		assertEquals("兑换码不能为空！", ShadowToast.getTextOfLatestToast());
		assertNotNull(Menu.cdkey.getParent());
		phone.type("A1B2C3");
		phone.tap(claim);
		assertNull(Menu.cdkey.getParent());
		assertFalse(phone.cdkeyInputShown());
	}

	@Test
	public void backClosesADialogElseAsksToQuit() throws Exception {
		phone.tap(actor(Menu.button, "shop"));
		// Back first closes the open shop without asking to quit; the next two backs log the SDK's
		// exit cancel and put the quit dialog up.
		phone.back();
		assertNull(Menu.shop.getParent());
		assertNull(onStage("MenuQuit"));
		phone.back();
		phone.back();
		assertEquals("exit: cancel", ShadowLog.getLogsForTag("EgamePay").get(0).msg);
		phone.tap(actor(onStage("MenuQuit"), "quxiao_btn"));
		assertNull(onStage("MenuQuit"));
		assertFalse(phone.activity.isFinishing());
		// a quit dialog made without a callback draws, and its buttons do nothing
		MenuQuit bare = new MenuQuit();
		Menu.screen.addActor(bare);
		phone.tap(actor(bare, "quding_btn"));
		phone.tap(actor(bare, "quxiao_btn"));
		assertFalse(phone.activity.isFinishing());
		bare.remove();
		// Confirm runs exitGame, which finishes the activity.
		phone.back();
		phone.tap(actor(onStage("MenuQuit"), "quding_btn"));
		assertTrue(phone.activity.isFinishing());
		// back after the screen is gone is dropped
		Game.screen.dispose();
		phone.back();
	}
}
