/*
 * Checks the three props in a running game: bomb clears a 3x3 square clipped at the board's edge,
 * paint recolours one star, and rainbow recolours the board. A stored prop is used before
 * diamonds, a prop otherwise costs five, and with neither the buy dialog opens.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.PopStar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PropTest extends PhoneTest {

	/**
	 * Counts the stars standing in column x; a full column holds 10.
	 */
	private static int height(int x) throws Exception {
		int height = 0;
		for (String row : Phone.board())
			if (row.charAt(x) != '.')
				height++;
		return height;
	}

	@Test
	public void bombClearsItsThreeByThreeUsingAStoredBombFirstThenFiveDiamonds() throws Exception {
		Game.setting.setbombnum(1);
		newGame();
		// a corner: four stars
		phone.tap(actor(PopStar.prop, "bomb"));
		tapStar(0, 0);
		phone.waitSeconds(1);
		// The stored bomb is spent instead of diamonds, and columns 0 and 1 each lose two stars.
		assertEquals(96, stars());
		assertEquals(8, height(0));
		assertEquals(8, height(1));
		assertEquals(0, Game.setting.getbombnum());
		assertEquals(20, Game.setting.getDiamondAmount());
		// an edge: six stars
		phone.tap(actor(PopStar.prop, "bomb"));
		tapStar(5, 0);
		phone.waitSeconds(1);
		assertEquals(90, stars());
		// Columns 4 to 6 lose two stars each and column 7 none; with no bomb stored, five diamonds
		// pay.
		assertEquals(8, height(4));
		assertEquals(10, height(7));
		assertEquals(15, Game.setting.getDiamondAmount());
	}

	@Test
	public void paintRefusesTheSameColourThenRecoloursForFiveDiamonds() throws Exception {
		continueWith(1, 0, "11", "23");
		Object panel = Phone.field(PopStar.starWorld, "paintPanel");
		phone.tap(actor(PopStar.prop, "paint"));
		// (1,0) holds a 3; red is refused as its own colour and costs nothing, while blue makes it
		// 0 for five diamonds.
		tapStar(1, 0);
		phone.tap(actor(panel, "red"));
		phone.waitSeconds(0.1);
		assertEquals("不能改为相同的布丁", Phone.field(Phone.field(PopStar.prop, "prompt"), "details"));
		assertEquals(20, Game.setting.getDiamondAmount());
		phone.tap(actor(PopStar.prop, "paint"));
		tapStar(1, 0);
		phone.tap(actor(panel, "blue"));
		assertEquals("11......../20........", bottom(2));
		assertEquals(15, Game.setting.getDiamondAmount());
	}

	@Test
	public void rainbowRecoloursEveryStarUsingAStoredRainbow() throws Exception {
		Game.setting.setrainbownum(1);
		continueWith(1, 0, "1111111111", "1111111111");
		phone.tap(actor(PopStar.prop, "rainbow"));
		tapStar(4, 0);
		// The board's colours change, but none of its 20 stars is removed.
		String board = bottom(2);
		assertNotEquals("1111111111/1111111111", board);
		assertEquals(20, board.replace(".", "").replace("/", "").length());
		assertEquals(0, Game.setting.getrainbownum());
		assertEquals(20, Game.setting.getDiamondAmount());
	}

	@Test
	public void withNeitherPropNorDiamondsTheBuyDialogOpensAndPauses() throws Exception {
		Game.setting.setDiamondAmount(4);
		continueWith(1, 0, "11");
		// Four diamonds and no stored bomb cannot pay for a bomb, so the buy dialog opens and
		// pauses the screen.
		phone.tap(actor(PopStar.prop, "bomb"));
		Actor buy = onStage("MenuNewGift");
		assertNotNull(buy);
		assertEquals(true, Phone.field(Game.screen, "pause"));
		phone.tap(actor(buy, "confirm"));
		phone.frame();
		// An unpaid answer shows the pay failure toast and unpauses the screen; a paid one adds
		// 30, seen both in the settings and in the prop bar's own count.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNull(buy.getParent());
		assertEquals(false, Phone.field(Game.screen, "pause"));
		assertEquals(4, Game.setting.getDiamondAmount());
		EgamePay.answerPaid(true);
		phone.tap(actor(PopStar.prop, "add"));
		phone.tap(actor(onStage("MenuNewGift"), "confirm"));
		phone.frame();
		assertEquals(34, Game.setting.getDiamondAmount());
		assertEquals(34L, Phone.field(PopStar.prop, "diamondAmount"));
	}
}
