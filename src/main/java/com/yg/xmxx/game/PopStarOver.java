/*
 * A game-over dialog with a ten-second countdown. Close removes it and returns to the menu. Keep,
 * or the countdown reaching zero, tries to spend five diamonds through PopStar.prop and, on
 * success, forces a pass on PopStar.score and removes the dialog.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;

public class PopStarOver extends Group {
	
	private Button close;
	private Button keep;
	
	private ClickListener listener;
	private float duration=10;
	/**
	 * Whole seconds shown in the dialog; zero also stops the countdown in act.
	 */
	private int time=10;

	private BitmapFont white_font;
	private BitmapFont black_font;
	private String text_1="继续通关打爆机！";
	private String text_2="挑战一次需要五颗钻石。";
	private Texture shadow;
	private Texture over_bg;
	private Texture title;
	
	public PopStarOver() {
		setBounds(0, 0, 480, 854);
		white_font = Game.assets.white_font;
		black_font=Game.assets.black_fontnew;
		shadow=Game.assets.dialog_shadow;
		over_bg = Game.assets.dialog_bg;
		title = Game.assets.dialog_over_title;
		AndroidLauncherZSRB.andActor( null);
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close) {
					PopStarOver.this.remove();
					Menu.showScreen();
				}else if (actor==keep){

					// Zeroing time first stops act from attempting a second spend. If the spend
					// fails, the dialog stays with the countdown stopped.
					time=0;
					if (PopStar.prop.spendDiamond(5)) {
						PopStar.score.forcedPass();
						PopStarOver.this.remove();
					}
				}
			}
			
		};
		

		TextureRegion tr = new TextureRegion(Game.assets.dialog_close);
		TextureRegionDrawable trd = new TextureRegionDrawable(tr);
		close = new Button(trd, trd);
		// Places the close button 80 pixels left of the right edge of the centred background,
		// keeping its current size.
		close.setBounds(over_bg.getWidth()+(480-over_bg.getWidth())/2-80, over_bg.getHeight()+(854-over_bg.getHeight())/2-100, close.getWidth(), close.getHeight());
		close.addListener(listener);
		addActor(close);

		TextureRegion tr1 = new TextureRegion(Game.assets.dialog_over_keep);
		TextureRegionDrawable trd1=new TextureRegionDrawable(tr1);
		keep = new Button(trd1, trd1);
		keep.setBounds((480-Game.assets.dialog_over_keep.getWidth())/2, (854-over_bg.getHeight())/2+10, Game.assets.dialog_over_keep.getWidth(), Game.assets.dialog_over_keep.getHeight());
		keep.addListener(listener);
		addActor(keep);
	}
	


	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(over_bg,50,242,380,370);
		batch.draw(title, (480-title.getWidth())/2,562, title.getWidth(), title.getHeight());
		// The fonts are shared assets, so the scales set here remain on them after draw returns.
		black_font.getData().setScale(1.4f);
		super.draw(batch, parentAlpha);
		black_font.getData().setScale(0.7f);
		black_font.draw(batch,time+"秒",290, 307);
		black_font.draw(batch,"继续通关挑战需要5个钻石.",(480-Game.assets.dialog_over_keep.getWidth())/2-20, (854-over_bg.getHeight())/2+10+90);
		batch.draw(Game.assets.dialog_over_title_01,(480-Game.assets.dialog_over_title_01.getWidth())/2+5, (854-Game.assets.dialog_over_title_01.getHeight())/2,Game.assets.dialog_over_title_01.getWidth()-10,Game.assets.dialog_over_title_01.getHeight()-10);
		white_font.getData().setScale(0.5f);
	}



	@Override
	public void act(float delta) {
		super.act(delta);
		if (time!=0){
			duration-=delta;
			// Truncation drops the fraction: 9.5 shows 9, and any duration below 1 gives 0, which
			// triggers the automatic spend once. If that spend fails, the dialog stays open at 0.
			time=(int)(duration);
			if (time==0){

				if (PopStar.prop.spendDiamond(5)) {
					PopStar.score.forcedPass();
					remove();
				}
			}
		}
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Resets the countdown on both attach and removal, so each showing starts again at 10.
		duration=10;
		time=10;
	}
	
}
