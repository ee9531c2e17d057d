/*
 * Plays whole games through the launcher and checks the scoring rules: a group of n stars scores
 * 5n², stars left at a level's end earn a bonus, and a game under its target ends in the over
 * dialog. Boards come from continueWith, and time passes in real frames.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarStar;

import org.junit.Test;

public class GameplayTest extends PhoneTest {

	@Test
	public void newGameStartsLevelOneWithReadyGoAndTheBoardFallingIn() throws Exception {
		// Start asks first through the continue dialog; its confirm opens level 1 with a target of
		// 1000.
		phone.tap(actor(Menu.button, "start"));
		assertNotNull(Menu.mmenuContinue.getParent());
		phone.tap(actor(Menu.mmenuContinue, "confirm"));
		assertTrue(Game.screen.getScreen() instanceof PopStar);
		assertEquals(1, PopStar.score.level);
		assertEquals(1000, target());
		assertTrue(Game.assets.Cat_stage_36_wav.isPlaying());
		phone.waitSeconds(2);
		assertNotNull(onStage("Ready"));
		phone.waitSeconds(1.5);
		assertEquals(100, stars());
		assertEquals(1, Game.setting.getSaveLevel());
	}

	@Test
	public void poppingAGroupScoresFiveNSquaredAndTheBoardFallsAndCloses() throws Exception {
		continueWith(1, 0, "32", "33", "343", "3412");
		// (3,0) is a lone 2, and a single star does not pop, so the score and the board stay as
		// they were.
		tapStar(3, 0);
		assertEquals(0, score());
		assertEquals("32......../33......../343......./3412......", bottom(4));
		// five red stars: (2,1) only touches the group at a corner
		tapStar(0, 0);
		phone.waitSeconds(0.3);
		assertEquals(125, score());
		assertNotNull(onStage("Prompt"));
		assertTrue(((SnapshotArray<?>) Phone.field(PopStar.firework, "particleChildren")).size > 0);
		phone.waitSeconds(1);
		// Column 0 empties, column 1 falls to 4,4,2, and the columns close up to the left.
		assertEquals("........../2........./43......../412.......", bottom(4));
	}

	@Test
	public void levelEndGivesTheBonusForWhatIsLeftThenTheNextLevel() throws Exception {
		continueWith(1, 990, "..3", "1102020202");
		// The two 1s give 5 × 2² = 20 and leave nine stars.
		tapStar(0, 0);
		phone.waitSeconds(1);
		// nine left: 2000 - 20 * 9 * 9
		assertEquals(990 + 20 + 380, score());
		phone.waitSeconds(7);
		// 1390 passes the 1000 target, so level 2 follows with a full board and a 2500 target.
		assertEquals(2, PopStar.score.level);
		assertEquals(2500, target());
		assertEquals(100, stars());
		assertEquals(2, Game.setting.getSaveLevel());
	}

	/** A level-2 game that ends under its target with ten stars left; 1500 cleared level 1. */
	private Actor gameOver() throws Exception {
		Game.setting.saveLastScore(1500);
		continueWith(2, 0, "..3.4", "1102020202");
		// 20 is far under 2500; the 3, the 4 and the eight bottom stars make ten left.
		tapStar(0, 0);
		phone.waitSeconds(3.5);
		// ten left give no bonus
		assertEquals(20, score());
		assertEquals(0, Game.setting.getSaveLevel());
		assertEquals(20, Game.setting.getBestScore());
		return onStage("PopStarOver");
	}

	@Test
	public void gameOverCloseGoesToTheMenu() throws Exception {
		phone.tap(actor(gameOver(), "close"));
		assertTrue(Game.screen.getScreen() instanceof Menu);
	}

	@Test
	public void gameOverKeepSpendsFiveDiamondsAndReplaysTheLastClearedLevel() throws Exception {
		Actor over = gameOver();
		Game.setting.setDiamondAmount(4);
		// Four diamonds buy nothing; five are all spent, and level 2 restarts from the 1500 saved
		// as the last score.
		phone.tap(actor(over, "keep"));
		assertNotNull(over.getParent());
		assertEquals(4, Game.setting.getDiamondAmount());
		Game.setting.setDiamondAmount(5);
		phone.tap(actor(over, "keep"));
		assertNull(over.getParent());
		assertEquals(0, Game.setting.getDiamondAmount());
		assertEquals(2, PopStar.score.level);
		assertEquals(1500, score());
	}

	@Test
	public void gameOverCountdownPaysOnceAtZero() throws Exception {
		Actor over = gameOver();
		// Left alone, the countdown closes the dialog and takes five of the 20 diamonds just once.
		phone.waitSeconds(9.5);
		assertNull(over.getParent());
		assertEquals(15, Game.setting.getDiamondAmount());
		assertEquals(2, PopStar.score.level);
	}

	@Test
	public void pauseStopsTheGameKeepResumesAndBackSavesAndGoesToTheMenu() throws Exception {
		continueWith(1, 0, "11");
		// Pause sets GameScreen's private pause flag and keep clears it; back in a game opens the
		// same dialog.
		phone.tap(actor(PopStar.prop, "pause"));
		assertNotNull(PopStar.pause.getParent());
		assertEquals(true, Phone.field(Game.screen, "pause"));
		phone.tap(actor(PopStar.pause, "keep"));
		assertNull(PopStar.pause.getParent());
		assertEquals(false, Phone.field(Game.screen, "pause"));
		phone.back();
		phone.tap(actor(PopStar.pause, "back"));
		assertTrue(Game.screen.getScreen() instanceof Menu);
		assertTrue(Game.setting.starGridAlive());
	}

	@Test
	public void continueRestoresTheLevelScoreAndBoardAsSaved() throws Exception {
		continueWith(3, 0, "3", "1122");
		assertEquals(4500, target());
		// After the 1s pop, the 3 falls in column 0 and the two 2s move left into columns 1 and 2.
		tapStar(0, 0);
		phone.waitSeconds(1);
		phone.back();
		phone.tap(actor(PopStar.pause, "back"));
		// column by column from the left, bottom up, 9 for an empty cell
		assertEquals("3999999999" + "2999999999" + "2999999999" + "9".repeat(70), Game.setting.getSaveStarGrid());
		phone.tap(actor(Menu.button, "ctnu"));
		phone.waitSeconds(0.5);
		assertEquals(3, PopStar.score.level);
		assertEquals(20, score());
		assertEquals("322.......", bottom(1));
	}

	@Test
	public void hintPulsesTheLargestGroupAfterIdling() throws Exception {
		// The three 1s at (1,0), (2,0) and (2,1) are the largest group, so after 2.5 idle seconds
		// only they carry actions.
		continueWith(1, 0, "2.1", "2113");
		phone.waitSeconds(2.5);
		for (PopStarStar star : (PopStarStar[]) Phone.field(PopStar.starWorld, "stars"))
			if (star.isVisible())
				assertEquals(star.getGridX() + "," + star.getGridY(), star.getStarColor() == 1,
						star.getActions().size > 0);
	}
}
