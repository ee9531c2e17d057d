/*
 * Represents one star cell on a 48-pixel grid: it holds a colour index 0 to 4 and its grid column
 * and row, and draws the matching star texture, or its heart variant while showHeart is set.
 * rebirth gives a star a random colour and places it at its grid cell, and reset puts it back
 * there after animations. A private Score actor holds a points label for the star.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class PopStarStar extends Actor {
	public static final int color_blue=0;
	public static final int color_green=1;
	public static final int color_purple=2;
	public static final int color_red=3;
	public static final int color_yellow=4;
	
	/**
	 * Colour index; values outside 0 to 4 draw as blue in both texture lookups.
	 */
	private int color=0;
	private Score score=new Score();
	
	private boolean showHeart=false;
	
	private int gridX=0;
	private int gridY=0;
	
	public PopStarStar(){
		setSize(48, 48);
		// Stars stay hidden until rebirth makes them visible.
		setVisible(false);
	}
	
	public int getStarColor(){
		return color;
	}

	public void setStarColor(int color) {
		this.color = color;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}
	
	public void setGridX(int gridX) {
		this.gridX = gridX;
	}
	
	public void setGridY(int gridY) {
		this.gridY = gridY;
	}

	public void showHeart(boolean showHeart) {
		this.showHeart = showHeart;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(showHeart){
			// Heart textures replace the normal ones while showHeart is set. rebirth always clears
			// it.
			batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
		}else{
			batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
		}
		
	}
	
	private static Texture getColor(PopStarStar star) {
		Texture starTexture=null;
		switch (star.getStarColor()) {
		case color_blue:
			starTexture=Game.assets.star_blue;
			break;
		case color_green:
			starTexture=Game.assets.star_green;
			break;
		case color_purple:
			starTexture=Game.assets.star_purple;
			break;
		case color_red:
			starTexture=Game.assets.star_red;
			break;
		case color_yellow:
			starTexture=Game.assets.star_yellow;
			break;
		default:
			starTexture=Game.assets.star_blue;
			break;
		}
		return starTexture;
	}
	
	private static Texture getHeartColor(PopStarStar star) {
		Texture starTexture=null;
		switch (star.getStarColor()) {
		case color_blue:
			starTexture=Game.assets.star_blue_heart;
			break;
		case color_green:
			starTexture=Game.assets.star_green_heart;
			break;
		case color_purple:
			starTexture=Game.assets.star_purple_heart;
			break;
		case color_red:
			starTexture=Game.assets.star_red_heart;
			break;
		case color_yellow:
			starTexture=Game.assets.star_yellow_heart;
			break;
		default:
			starTexture=Game.assets.star_blue_heart;
			break;
		}
		return starTexture;
	}
	
	public void rebirth(int x, int y) {
		clearActions();
		// MathUtils.random with ints includes both ends, so all five colours can come up.
		color=MathUtils.random(color_blue, color_yellow);
		this.gridX=x;
		this.gridY=y;
		// Pixel position is grid position times 48, e.g. cell (3,5) sits at (144,240).
		setPosition(this.gridX*48, this.gridY*48);
		setSize(48,48);
		showHeart=false;
		setVisible(true);
	}

	public void showScore(int number) {
		score.clearActions();
		score.setPosition(getX(), getY());
		// The label reads number*10-5, e.g. 4 gives 35.
		score.setScore((number*10-5)+"");
	}
	
	public void reset() {
		clearActions();
		// Cancels any running action and snaps the bounds back to the grid cell, undoing moves or
		// resizes from earlier actions.
		setBounds(gridX*48, gridY*48, 48, 48);
	}

	private class Score extends Actor{
		private String score;
		private BitmapFont white_font = Game.assets.white_font;
		public Score(){
			setSize(0, 0);
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// Text is offset by 24, half a cell, from the label's position.
			white_font.draw(batch, score, getX()+24, getY()+24);

		}
		public void setScore(String score){
			this.score=score;
		}
		
	}
}
