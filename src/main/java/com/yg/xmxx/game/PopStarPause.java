/*
 * Shows a full-screen pause dialog as a scene2d Group sized 480x854. The constructor caches
 * textures from Game.assets and builds image buttons that share one ClickListener. draw paints a
 * shadow, the centered dialog background and a title image before the child buttons. Attaching or
 * detaching the group through setParent pauses or resumes Game.player and sets the screen's pause
 * flag, so each button that calls remove() also resumes play.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class PopStarPause extends Group
{
	private Texture shadow,pause_bg,zong_dialog;
	private Texture stop_01,dagirl;
	private Texture tap001;
	private Button tap001_;
	private Button close,keep_circle,back,keep;
	private ClickListener listener;
	
	public PopStarPause() 
	{
		setBounds(0, 0, 480, 854);
		shadow = Game.assets.dialog_shadow;
		pause_bg = Game.assets.dialog_bg;
		zong_dialog = Game.assets.dialog_bg;
		stop_01 = Game.assets.stop_01;
		dagirl = Game.assets.dagril;
		tap001 = Game.assets.tap001;
		initButton();
	}

	private void initButton() 
	{
		listener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// getListenerActor returns the actor this listener is attached to, so an identity
				// comparison tells which button was pressed.
				Actor target = event.getListenerActor();
				if(target == close)
				{
					remove();
				}
				else if(target == keep_circle)
				{
					remove();
				}
				else if(target == keep)
				{
					remove();
				}
				else if(target == back)
				{
					// The remove() below triggers setParent(null), which resumes the player and
					// clears the screen pause flag before Menu.showScreen runs.
					Game.screen.pause();
					remove();
					Menu.showScreen();
				}
			}
		};
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(370, 545, 72, 65);
		close.addListener(listener);
		float circleScale = 0.7f;
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_title_01));
		keep_circle = new Button(drawable, drawable);
		// Centers the scaled image: for a 200x200 texture at 0.7 the size is 140x140, and x is
		// (480-140)/2 = 170.
		keep_circle.setBounds(((480-Game.assets.dialog_over_title_01.getWidth()*circleScale)/2f), ((854-Game.assets.dialog_over_title_01.getHeight()*circleScale)/2f), Game.assets.dialog_over_title_01.getWidth()*circleScale, Game.assets.dialog_over_title_01.getHeight()*circleScale);
		keep_circle.addListener(listener);
		addActor(keep_circle);
		
		float buttonScale = 0.88f;
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
		back = new Button(drawable, drawable);
		// The Button constructor sizes it to its drawable's preferred size, so getWidth here is
		// that size, scaled to 88%.
		back.setBounds(83, 245, back.getWidth()*buttonScale, back.getHeight()*buttonScale);
		back.addListener(listener);
		addActor(back);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
		keep = new Button(drawable, drawable);
		keep.setBounds(245, 245, keep.getWidth()*buttonScale, keep.getHeight()*buttonScale);
		keep.addListener(listener);
		addActor(keep);
	}

	public void draw(Batch batch, float parentAlpha) 
	{
		batch.draw(shadow, 0, 0, 480, 854);
		// Integer division centers the texture on the 480x854 canvas.
		batch.draw(zong_dialog, (480-zong_dialog.getWidth())/2, (854-zong_dialog.getHeight())/2, zong_dialog.getWidth(), zong_dialog.getHeight());
		batch.draw(tap001, (480-tap001.getWidth())/2, 540, tap001.getWidth(), tap001.getHeight());
		super.draw(batch, parentAlpha);
	}

	/**
	 * scene2d calls this on add and on remove; a null parent means the dialog was removed, so play
	 * resumes, otherwise it pauses.
	 */
	protected void setParent(Group parent) 
	{
		super.setParent(parent);
		if(parent == null)
		{
			Game.player.resume();
			Game.screen.setPause(false);
		}
		else
		{
			Game.player.pause();
			Game.screen.setPause(true);
		}
	}
	
}
