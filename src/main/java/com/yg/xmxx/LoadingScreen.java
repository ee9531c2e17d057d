/*
 * Shows a screen holding only the menu background; the instance is built on the first showScreen
 * call and reused on every later one.
 */
package com.yg.xmxx;

import com.yg.xmxx.game.MenuBg;

public class LoadingScreen extends GameScreen.MultiScreen {

	public static LoadingScreen screen;
	private MenuBg bg = null;
	
	
	public static void showScreen() {
		if (screen == null) {
			screen = new LoadingScreen();
		}
					
		Game.screen.setScreen(screen);
	}
	
	private LoadingScreen() {
				
		bg = new MenuBg();
		addActor(bg);

	} 
}
