package com.yg.xmxx;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each test starts the real launcher on a 480x854 phone, at the menu, with a seeded board and a
 * pay SDK that answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public abstract class PhoneTest {

	Phone phone;

	@Before
	public void startPhone() throws Exception {
		// Each test starts unpaid. Tests that need a payment switch this themselves.
		EgamePay.answerPaid(false);
		// Seeded before the launcher starts, so the first board is always the same.
		MathUtils.random.setSeed(1);
		phone = new Phone();
	}

	/** A private part of the game's own objects, as the game holds it. */
	static Actor actor(Object owner, String name) throws Exception {
		return (Actor) Phone.field(owner, name);
	}

	static long score() throws Exception {
		return (Long) Phone.field(PopStar.score, "score");
	}

	static long target() throws Exception {
		return (Long) Phone.field(PopStar.score, "target");
	}

	/** Start, confirm, and the frames until the board has fallen in. */
	void newGame() throws Exception {
		phone.tap(actor(Menu.button, "start"));
		phone.tap(actor(Menu.mmenuContinue, "confirm"));
		// 2 s until Ready, then 1.5 s for the board to fall in.
		phone.waitSeconds(3.5);
	}

	/**
	 * Continues a saved game at a level and score, on the bottom rows of a board given top row
	 * first: a colour digit a star, '.' or nothing an empty cell.
	 */
	void continueWith(int level, long score, String... rows) throws Exception {
		StringBuilder grid = new StringBuilder();
		// The saved grid is column by column from the left, bottom up, with 9 for an empty cell.
		// For example, "11" gives "1999999999" twice, then 80 nines.
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++) {
				// The last row given is y 0. Rows past those given are empty.
				String row = y < rows.length ? rows[rows.length - 1 - y] : "";
				grid.append(x < row.length() && row.charAt(x) != '.' ? row.charAt(x) : '9');
			}
		Game.setting.saveLevel(level);
		Game.setting.saveScore(score);
		Game.setting.saveStarGrid(grid.toString());
		// Without this flag the menu's continue has nothing to restore.
		Game.setting.setStarGridAlive(true);
		phone.tap(actor(Menu.button, "ctnu"));
		phone.waitSeconds(0.5);
	}

	void tapStar(int x, int y) {
		// Cells are 48 px, with the board's bottom at y 100. Star (3,0) is tapped at 168, 124.
		phone.tap(x * 48 + 24, 100 + y * 48 + 24);
	}

	/** The actor of that class (simple name) on the current screen's stage, or null. */
	static Actor onStage(String type) {
		for (Actor actor : ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage().getRoot().getChildren())
			if (actor.getClass().getSimpleName().equals(type))
				return actor;
		return null;
	}

	/** How many stars stand on the board now. */
	static int stars() throws Exception {
		return String.join("", Phone.board()).replace(".", "").length();
	}

	/** The bottom rows of the board, top row first, as the game holds it now. */
	static String bottom(int rows) throws Exception {
		String[] board = Phone.board();
		return String.join("/", java.util.Arrays.copyOfRange(board, 10 - rows, 10));
	}
}
