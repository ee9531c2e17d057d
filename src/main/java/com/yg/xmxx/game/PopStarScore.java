/*
 * Keeps the score, best score, level and target score for a star-popping game and draws them as a
 * heads-up display, while inner actors show the level, target, bonus, combo and ready/go banners.
 * Each pop calls updateScore, which adds points and shows the level-clear badge once the target is
 * met. At the end of a board, showSurplus awards the leftover bonus, and nextLevel slides that
 * banner away and calls start. start either advances the level, runs the level and target banners
 * and then Ready, whose finish rebuilds the grid and shows Go, or saves the best score and shows
 * the game-over screen. Settings storage and the shared PopStar statics carry state between these
 * steps.
 */
package com.yg.xmxx.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.yg.xmxx.Game;

public class PopStarScore extends Actor {
	private long score=0;
	private long bestScore=0;
	private long target=0;
	public int level=0;
	/**
	 * Displayed score; act steps it toward score each frame, so the shown value counts up instead
	 * of jumping.
	 */
	private long scoreTemp=0;
	/**
	 * Leftover star count at the end of a board and the bonus it earned; both are set in
	 * showSurplus and drawn by SurplusPrompt.
	 */
	private int surplus=0;
	private int awardScore=0;
	private int findStarSum=0;
	/**
	 * Scratch string shared by the inner prompt actors, used only to measure the digit count of
	 * the value they centre.
	 */
	private String temp;
	public boolean isGiftOnce;
	private BitmapFont white_font;
	private BitmapFont y_font;
	
	private SurplusPrompt surplusPrompt=new SurplusPrompt();
	private LevelPrompt levelPrompt=new LevelPrompt();
	private TargetPrompt targetPrompt=new TargetPrompt();
	private LevelClear levelClear=new LevelClear();
	private Prompt prompt=new Prompt();
	/**
	 * One Ready actor is reused; adding it to a group starts its animation through its setParent.
	 */
	Ready readys;
	
	//==是否是新游戏//
	public static boolean isNewGame=true; 
	//==游戏是否失败//
	public static boolean isGameOver=false;
	//==是否是最高分//
	public static boolean isHighScore =false;
	//==是否是继续游戏//
	public boolean isjixuyouxi;
	public PopStarScore() {
		readys=new Ready();
		white_font=Game.assets.white_font;
		y_font=Game.assets.y_font;
		setBounds(0, 0,0,0);
	}
	
	//===加载游戏数据===//
	public void loadSaveData(){
		level=Game.setting.getSaveLevel();
		score=Game.setting.getSaveScore();
		// Score and scoreTemp load the same saved value, so the display starts there without
		// counting up.
		scoreTemp=Game.setting.getSaveScore();
		if(level==1){
			target=1000;	
		}else{
        	// Level 1 is fixed at 1000; from level 2 the target grows quadratically, e.g. level 2
        	// gives 40+3900-1440=2500 and level 3 gives 90+5850-1440=4500.
        	target=10*level*level+1950*level-1440;
        }
	}
	//===保存游戏数据
	public void saveData(){
		Game.setting.saveScore(score);
	}
	//==保存过关//
	public void nextLevelComplete(){
		// Stores the score reached at the end of a level; forcedPass later restores score from
		// this value.
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The fonts are shared with the inner prompts, which set their own scale, so each draw
		// sets the scale again before drawing.
		white_font.getData().setScale(0.5f);
		white_font.draw(batch, "最高分:"+bestScore, 131, 843);
		white_font.draw(batch, "关卡:"+level, 0, 839);
		y_font.getData().setScale(1.0f);
		y_font.draw(batch, "目标: "+target, 256, 720);
		white_font.draw(batch, "分数: "+scoreTemp, 170, 790);
	}
	public void act(float delta) {
		super.act(delta);
		// Counts up 40 per frame while more than 60 behind, then 1 per frame; e.g. from 0 toward
		// 125 it shows 40, 80, then 81, 82 and so on. When scoreTemp is not below score it snaps
		// to score, which also brings the display down after score drops.
		if(scoreTemp+60<score){
			scoreTemp+=40;
		}else if(scoreTemp<score){
			scoreTemp+=1;
		}else{
			scoreTemp=score;
		}
		// The high-score sound plays only on the first frame the displayed score passes bestScore;
		// isHighScore is static and stays true until something else clears it.
		if(scoreTemp>bestScore){
			if(!isHighScore){
				Game.player.playSound(Game.assets.highscore_sound);
				isHighScore=true;
			}
			// bestScore follows the displayed score with the same 40-then-1 stepping, so it never
			// gets ahead of scoreTemp.
			if(bestScore+60<scoreTemp){
				bestScore+=40;
			}else if(bestScore<scoreTemp){
				bestScore+=1;
			}else{
				bestScore=scoreTemp;
			}

		}
	}
	public void updateScore(int findStarSum) {
		PopStar.prop.fadePrompt();
		this.findStarSum=findStarSum;
		// Points rise with the square of the group size: 2 stars give 20, 5 give 125, 10 give 500.
		score+=findStarSum*findStarSum*5;
		// The level-clear badge is added only once per level: the getParent() check stops repeated
		// pops from re-adding it after the target is reached.
		if(score>=target&&levelClear.getParent()==null){
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			Game.player.playSound(Game.assets.sound_nextgame);
		}
	}
	public void showPrompt() {
		// Groups of 5 or more get a combo banner and fireworks; the firework count is the size
		// times 1.2 truncated, so 7 stars give 8.
		if(findStarSum>4){
			getParent().addActor(prompt);
			PopStar.firework.add((int)(findStarSum*1.2f));
		}
	}
	public void fadePrompt() {
	}
	public void showSurplus(int surplus) {
		this.surplus=surplus;
		// The bonus shrinks with the square of the leftover count: 0 left gives 2000, 3 give 1820,
		// 9 give 380; from 10 up the formula would reach 0 or below, so no bonus is given.
		if(surplus<10){
			awardScore=2000-surplus*surplus*20;
			score+=awardScore;
		}else{
			awardScore=0;
		}
		
		Action complete=Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});
		// The banner starts off-screen at x=480 and slides to 0 over 0.4 s; the board is cleared
		// only after the slide ends.
		surplusPrompt.clearActions();
		
		surplusPrompt.setPosition(480, 0);
		
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f),complete));
			
		getParent().addActor(surplusPrompt);
	}
	public void nextLevel() {
		Action level=Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
				surplusPrompt.remove();
			}
		});
		// Clearing actions here drops any part of showSurplus's slide still running, including its
		// clearAll step.
		surplusPrompt.clearActions();
		// Fewer leftovers wait longer before the slide-out: 0 left waits 1.2 s, 10 left wait 0.4
		// s; at 15 the delay would reach 0, so larger counts slide out at once.
		if(surplus<15){
			surplusPrompt.addAction(Actions.sequence(
					Actions.delay(1.2f-surplus*0.08f),
					Actions.moveTo(-480, 0, 0.4f),level));
		}else{
			surplusPrompt.addAction(Actions.sequence(
					Actions.moveTo(-480, 0, 0.4f),
					level));
		}
		getParent().addActor(surplusPrompt);
	}
	public void start() {
		// isGiftOnce is raised at every start, whether the level advances or the run ends.
		isGiftOnce=true;
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();
		// Passing the target advances the level and recomputes the target; otherwise the run ends,
		// the best score is saved, the saved level is reset to 0 and the game-over dialog shows.
		if(score>=target){
			level++;
			if(level==1){
				target=1000;	
			}else{
	        	target=10*level*level+1950*level-1440;
	        }
			// Runs when the target banner has left; it removes both banners and adds Ready, which
			// rebuilds the grid and adds Go.
			Action level_start=Actions.run(new Runnable() {
				@Override
				public void run() {
					levelPrompt.remove();
					targetPrompt.remove();
					PopStarScore.this.getParent().addActor(readys);
				}
			});
			Action ready=Actions.run(new Runnable() {
				@Override
				public void run() {
				}
			});
			levelPrompt.clearActions();
			levelPrompt.setPosition(480, 0);
			// The level banner takes 2.0 s (in, hold, out) while the target banner's sequence ends
			// at 1.6 s, so level_start removes the level banner before its slide-out finishes.
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f,Interpolation.pow2In),
									Actions.delay(1.2f),
									Actions.moveTo(-480, 0, 0.4f,Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);

			targetPrompt.setPosition(480, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f),
					Actions.moveTo(0, 0, 0.4f,Interpolation.pow2In),
					ready,
					Actions.delay(0.4f),
					Actions.moveTo(-480, 0, 0.4f,Interpolation.pow2Out),
					level_start));
			getParent().addActor(targetPrompt);
			Log.i("tag", "11111111111111111111111111111");
			
			// For a resumed game, PopStar's continue flag is cleared unless this start came from
			// forcedPass, which sets isjixuyouxi; that flag is consumed here, so it covers only
			// one start.
			if(!isNewGame){
				Log.i("tag", "22222222222222222222222222222");
				if(!isjixuyouxi){
					PopStar.isContinue=false;
				}
				else{
					isjixuyouxi=false;
				}	
			}
			
			
		}else{
			// The run's score is saved as best and the saved level set to 0, then a new game-over
			// actor is added.
			Game.setting.saveBestScore(score);
			Game.setting.saveLevel(0);
			Log.i("tag", "3333333333333333333333");
			getParent().addActor(new PopStarOver());
		}
		
	}
	
	public void forcedPass() {
		// Below level 2 everything goes to 0, so the following start sees 0>=0 and enters level 1
		// with target 1000. Otherwise score comes back from the last saved level-end score and the
		// level drops by one, so start re-tests that score against the earlier target and, when it
		// is met, climbs back to the current level.
		if(level<2){
			level=0;
			score=0;
			target=0;
		}else{
			score=Game.setting.getLastScore();
			level--;
			if(level==1){
				target=1000;	
			}else{
	        	target=10*level*level+1950*level-1440;
	        }
		}
		PopStar.score.isjixuyouxi=true; 
		start();
	}
	
	public void reset() {
		// Clears the counters and pulls every banner, with its actions, off the stage; the static
		// isHighScore flag is left as it is.
		bestScore=Game.setting.getBestScore();
		score=0;
		target=0;
		level=0;
		scoreTemp=0;
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();
		prompt.clearActions();
		prompt.remove();
	}
	
	class LevelPrompt extends Actor{
		public LevelPrompt(){
			
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			// Centres the text by moving it 15 pixels left per digit; e.g. level 12 draws at
			// x+155.
			temp=level+"";
			white_font.draw(batch, "关卡"+level, getX()+185-temp.length()*15, 460);
		}
	}
	class TargetPrompt extends Actor{
		public TargetPrompt(){
			
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp=target+"";
			white_font.draw(batch, "目标分数"+target, getX()+150-temp.length()*15, 380);
		}
	}
	/**
	 * Draws the bonus and leftover lines relative to its own x, so sliding the actor moves both
	 * lines together.
	 */
	class SurplusPrompt extends Actor{
		public SurplusPrompt(){}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			y_font.getData().setScale(1.8f);
			temp=awardScore+"";
			y_font.draw(batch, "奖励"+awardScore+"分", getX()+155-temp.length()*15, 460);
			temp=surplus+"";
			y_font.draw(batch, "剩余"+surplus+"颗钻石", getX()+100-temp.length()*15, 380);
		}
	}
	
	/**
	 * Shows the group size and its points by the same n*n*5 rule as updateScore, e.g. 6 stars give
	 * 180.
	 */
	class HitPrompt extends Actor{
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			white_font.draw(batch,""+(findStarSum)+"连消"+findStarSum*findStarSum*5+"分 ", 135, 545);
		}
	}
	
	class LevelClear extends Actor{
		private Texture levelClear;
		private Color color;
		
		public LevelClear(){
			levelClear=Game.assets.prompt_level_clear;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color=batch.getColor();
			batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(),  getWidth() , getHeight());
			batch.setColor(color);
		}
		
		/**
		 * setParent runs on both add and remove; only on add does it reset the badge to 2.5 times
		 * its texture size at (110,320), flash it four times, then shrink it to natural size while
		 * moving it to (250,555). It stays there until start or reset removes it.
		 */
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent!=null){
				clearActions();
				setSize(levelClear.getWidth()*2.5f, levelClear.getHeight()*2.5f);
				setPosition(110, 320);
				addAction(Actions.sequence(
						Actions.fadeIn(0.1f),
						Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
						Actions.parallel(Actions.moveTo(250, 555,0.3f, Interpolation.pow2In),Actions.sizeTo(levelClear.getWidth(), levelClear.getHeight(),0.3f))
						));
			}
		}
	}
	
	class Go extends Actor{
		private Texture go;
		private Color color;
		
		public Go(){
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color=batch.getColor();
			batch.setColor(getColor());
			batch.draw(go, getX(), getY(),  getWidth() , getHeight());
			batch.setColor(color);
		}
		
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent!=null){
	        	clearActions();
	        	// When Go's fade finishes it removes itself and the shared Ready actor, ending the
	        	// ready/go sequence.
	        	Action removeGo=Actions.run(new Runnable() {
					@Override
					public void run() {
						Go.this.remove();
						readys.remove();
					}
				});
	        	setSize(0, 0);
	        	setPosition(250, 350);
	        	go=Game.assets.go;
	        	addAction(Actions.sequence(
	        			Actions.fadeIn(0.1f),
	        			Actions.repeat(0, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
	        			Actions.parallel(Actions.moveTo(120, 350,0.3f),Actions.sizeTo(go.getWidth(), go.getHeight(),0.3f)),
	        			Actions.fadeOut(0.8f),removeGo
	        			));
	        	Game.player.playSound(Game.assets.Go_002);
	        }
		}
	}
	
	class Ready extends Actor{
		private Texture ready;
		private Color color;
		
		public Ready(){
			
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color=batch.getColor();
			batch.setColor(getColor());
			batch.draw(ready, getX(), getY(),  getWidth() , getHeight());
			batch.setColor(color);
		}
		
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent!=null){
	        	clearActions();
	        	// At the end of Ready's grow-and-fade the grid is rebuilt and a new Go actor is
	        	// added, whose own setParent plays the go animation.
	        	Action go=Actions.run(new Runnable() {
					@Override
					public void run() {
						PopStar.starWorld.birthGridStar();
						Go go=new Go();
						getParent().addActor(go);
					}
				});
	        	setSize(0, 0);
	        	setPosition(250, 350);
	        	ready=Game.assets.ready;
	        	
	        	addAction(Actions.sequence(
	        			Actions.fadeIn(0.1f),
	        			Actions.repeat(0, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
	        			Actions.parallel(Actions.moveTo(120, 350,0.3f),Actions.sizeTo(ready.getWidth(), ready.getHeight(),0.3f)),
	        			Actions.fadeOut(0.4f),go
	        			));
	        	Game.player.playSound(Game.assets.sound_readygo);
	        }
		}
	}
	
	class Prompt extends Actor{
		private Texture prompt;
		private Color color;
		
		public Prompt(){
		
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color=batch.getColor();
			batch.setColor(getColor());
			batch.draw(prompt, getX(), getY(),  getWidth() , getHeight());
			batch.setColor(color);
		}
		
		protected void setParent(Group parent) {
			super.setParent(parent);
			
			if(parent!=null){
	        	clearActions();
	        	final Action removePrompt=Actions.run(new Runnable() {
					@Override
					public void run() {
						Prompt.this.remove();
					}
				});
				
				// Picks one of three banners at random, each with its own texture, sound and start
				// point; each flashes, shrinks to half texture size while moving, fades and
				// removes itself.
				switch (MathUtils.random(1, 3)) {
				case 1:
					setPosition(-10, 222);
					prompt=Game.assets.prompt_diaozhatian;
					setSize(prompt.getWidth()*1.2f, prompt.getHeight()*1.2f);
					
					
					addAction(Actions.sequence(Actions.fadeIn(0.1f),
			        		Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
			        		Actions.parallel(Actions.moveTo(135, 307,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2,0.3f)),
			        		Actions.fadeOut(0.5f),removePrompt));
					Game.player.playSound(Game.assets.sound_combo_3);
					break;
				case 2:
					setSize(480, 300);
					setPosition(-10, 222);
					prompt=Game.assets.prompt_niub;
					setSize(prompt.getWidth()*1.2f, prompt.getHeight()*1.2f);
					
					addAction(Actions.sequence(Actions.fadeIn(0.1f),
			        		Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
			        		Actions.parallel(Actions.moveTo(135, 307,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2,0.3f)),
			        		Actions.fadeOut(0.5f),removePrompt));
					Game.player.playSound(Game.assets.sound_combo_2);
					break;
				case 3:
					prompt=Game.assets.prompt_zhan;
					setSize(prompt.getWidth()*1.2f, prompt.getHeight()*1.2f);
					setPosition(-25, 222);
					addAction(Actions.sequence(Actions.fadeIn(0.1f),
			    			Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
			    			Actions.parallel(Actions.moveTo(125, 307,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2,0.3f)),
			    			Actions.fadeOut(0.5f),removePrompt));
					Game.player.playSound(Game.assets.sound_combo_1);
					break;
				default:
					break;	
				}
				
			}

		}
	}

}
