/*
 * Persists game settings, progress and item counts in the libGDX Preferences store named
 * "setting", and every setter flushes at once so a value survives an abrupt exit. Getters fall
 * back to the library defaults for unwritten keys (false, 0 or an empty string), except isPresent,
 * which defaults to true. Instances come only from create(); the constructor seeds first-run
 * values and then copies the stored player flag onto Game.player, so Game.app and Game.player must
 * exist before create() is called.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

public class GameSetting {
	private String preferencesName="setting";
	private String dialog_title_present = "dialog_title_present";
	/**
	 * Runs before the constructor body, so the store is already open when isFirstRun is checked.
	 */
	private Preferences preferences = Game.app.getPreferences(preferencesName);
	
	public static GameSetting create() {
		return new GameSetting();
	}
	
	private GameSetting() {
		// On a fresh install this grants 20 diamonds and enables the player; later launches keep
		// whatever was saved.
		if (isFirstRun()) {	
				setDiamondAmount(20);
				setPlayerEnabled(true);								
		}
		
		if (isPlayerEnabled())
			Game.player.setEnabled(true);
		else
			Game.player.setEnabled(false);
	}
	
	public boolean isPresent() {		
		return preferences.getBoolean(dialog_title_present,true);
	}
	
	public void setPresent(boolean present) {
		preferences.putBoolean(dialog_title_present, present);
		preferences.flush();
	}
	
	/**
	 * Reads the flag and then always sets it, so only the very first call on a fresh store returns
	 * true; every later call, even in the same run, returns false.
	 */
	public boolean isFirstRun() {
		boolean first = preferences.getBoolean("FirstRun");		
			preferences.putBoolean("FirstRun", true);
			preferences.flush();
		return !first;
	}
	
	public void setPlayerEnabled(boolean enabled) {
		preferences.putBoolean("PlayerEnabled", enabled);
		preferences.flush();
	}

	public boolean isPlayerEnabled() {
		return preferences.getBoolean("PlayerEnabled");
	}
	public void saveBestScore(long score){
		preferences.putLong("BestScore",score);
		preferences.flush();
	}
	public long getBestScore(){
		return preferences.getLong("BestScore");		
	}
	public void saveLastScore(long score){
		preferences.putLong("LastScore", score);
		preferences.flush();
	} 
	public long getLastScore(){
		return preferences.getLong("LastScore");
	}
	public void setDiamondAmount(long amount){
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}
	public void fadePresent(){
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}
	/**
	 * Stays true until fadePresent has been called once, because the unset key reads as false.
	 */
	public boolean showPresent(){
		return !preferences.getBoolean("fadePresent");
	}
	public long getDiamondAmount(){
		return preferences.getLong("DiamondAmount");
	}
	public int getSaveLevel(){
		return preferences.getInteger("Level");
	}
	public void saveLevel(int  level){
		preferences.putInteger("Level", level);
		preferences.flush();
	}
	
	public void saveScore(long score){
		preferences.putLong("Score", score);
		preferences.flush();
	}
	public long getSaveScore(){
		return preferences.getLong("Score");
	}
	public void saveStarGrid(String starGridData){
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}
	public String getSaveStarGrid(){
		return preferences.getString("StarGrid");
	}
	public boolean starGridAlive(){
		return preferences.getBoolean("StarGridAlive");
	}
	public void setStarGridAlive(boolean set){
		preferences.putBoolean("StarGridAlive", set);
		preferences.flush();
	}
	public void setbombnum(int num) {
		preferences.putInteger("bombnum", num);
		preferences.flush();
	}
	public int getbombnum() {
		return preferences.getInteger("bombnum", 0);
	}
	public void setpaintnum(int num) {
		preferences.putInteger("paintnum", num);
		preferences.flush();
	}
	/**
	 * Adds num to the stored bomb count and writes the sum back, e.g. 3 stored plus 2 gives 5; a
	 * negative num lowers it. The paint and rainbow variants below work the same way.
	 */
	public void setobtainbombnum(int num) {
		int curbomb = Game.setting.getbombnum();
		curbomb += num;
		Game.setting.setbombnum(curbomb);
	}
	public int getpaintnum() {
		return preferences.getInteger("paintnum", 0);
	}
	public void setobtainpaintnum(int num) {
		int curpaint = Game.setting.getpaintnum();
		curpaint += num;
		Game.setting.setpaintnum(curpaint);
	}
	public void setrainbownum(int num) {
		preferences.putInteger("rainbownum", num);
		preferences.flush();
	}
	public int getrainbownum() {
		return preferences.getInteger("rainbownum", 0);
	}
	public void setobtainrainbownum(int num) {
		int currainbow = Game.setting.getrainbownum();
		currainbow += num;
		Game.setting.setrainbownum(currainbow);
	}
}
