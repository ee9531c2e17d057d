/*
 * Buys from the menu shop and the new-player gift through the pay SDK, which each test sets to
 * answer paid or unpaid, and checks the diamonds given.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuShop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends PhoneTest {

	@Test
	public void unpaidPackLeavesTheDiamondsAndTheShopTakesClicksAgain() throws Exception {
		phone.tap(actor(Menu.button, "shop"));
		phone.tap(Menu.shop.findActor("item_2"));
		// The pay answer is posted to the GL thread, so one more frame is needed before anything
		// changes.
		phone.frame();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Game.setting.getDiamondAmount());
		// isBilling is set again on failure too, so the shop takes clicks.
		assertTrue(MenuShop.isBilling);
	}

	@Test
	public void eachPaidPackGivesItsDiamonds() throws Exception {
		EgamePay.answerPaid(true);
		phone.tap(actor(Menu.button, "shop"));
		long diamonds = 20;
		for (int i = 0; i < 6; i++) {
			phone.tap(Menu.shop.findActor("item_" + i));
			phone.frame();
			diamonds += MenuShop.mai[i];
			assertEquals(diamonds, Game.setting.getDiamondAmount());
			assertEquals(diamonds, Phone.field(Menu.shop, "diamondAmount"));
		}
	}

	@Test
	public void newPlayerGiftGivesEightDiamondsAndGoesForGood() throws Exception {
		EgamePay.answerPaid(true);
		phone.tap(actor(Menu.button, "newbirddong"));
		assertNotNull(Menu.present.getParent());
		phone.tap(actor(Menu.present, "buy"));
		phone.frame();
		// The gift pays 8 on top of 20, and its button stays gone after a new start.
		assertEquals(28, Game.setting.getDiamondAmount());
		assertNull(actor(Menu.button, "newbirddong").getParent());
		assertFalse(Game.setting.showPresent());
		new Phone();
		assertNull(actor(Menu.button, "newbirddong").getParent());
	}
}
