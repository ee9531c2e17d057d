/*
 * A single game screen that owns the background, firework, star grid, prop, score and pause parts
 * in static fields. showScreen builds the screen once, makes it current, and then starts it in
 * new-game or continue mode. Building it replaces all the static parts.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class PopStar extends GameScreen.MultiScreen {

	public static int Mode_NewGame = 0;
	public static int Mode_CtnuGame = 1;
	
	private static PopStar screen;
	
	public static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarProp prop;
	public static PopStarScore score;
	public static PopStarPause pause;
	public static boolean isContinue;
	public static void showScreen(int startMode) {
		if(screen == null)
			screen = new PopStar();
		Game.screen.setScreen(screen);
		screen.start(startMode);
	}
	
	public static void exit() {
		// Clears the cached screen, so the next showScreen builds fresh parts.
		screen = null;
	}
	
	private  PopStar(){
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
	}
	
	public void start(int startMode) {
		// All three parts are reset before either mode loads or starts a round.
		score.reset();
		starWorld.reset();
		prop.reset();
		prop.init();
		if(startMode == Mode_NewGame) {
			Game.setting.saveLevel(0);
			score.start();
		}
		else if(startMode == Mode_CtnuGame) {
			if(Game.setting.getSaveLevel() == 0) {
				score.start();
			}
			else {
				AndroidLauncherZSRB.handler.sendEmptyMessage(107);
				isContinue=true;
				// If a saved grid is alive, both the grid and the score are restored. Otherwise
				// only the score is restored, and a new round is started from it.
				if (Game.setting.starGridAlive()) {
					starWorld.loadSaveData();
					score.loadSaveData();
				} else {
					score.loadSaveData();
					score.start();
				}
			}
		}
	}
	
	
	@Override
	public void pause() {
		score.saveData();
		starWorld.saveData();
	}
	
	@Override
	public void onBackPressed() {
		// Toggles the pause overlay, which is not added in the constructor.
		if(pause.getParent() == null)
			addActor(pause);
		else
			pause.remove();
	}
}
