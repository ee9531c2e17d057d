/*
 * Modal gift dialog: while it is attached to a parent, it pauses Game.player and the screen, and
 * it resumes both once removed. It draws a full-screen shadow beneath two buttons. Close only
 * removes the dialog; confirm removes it and then acts on giftType. For type 0, confirm sends
 * message 106 through the launcher handler, calls obtainDiamond(5), sets the paint and rainbow
 * setting values to 1 and re-inits the prop. For type 1, it sends 112 and starts a billing call;
 * any other type only closes the dialog.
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

public class MenuNewGift extends Group {

	private Texture shadow;
	private Texture kg_user_center_tiltle_button;
	private BitmapFont black_font;
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	
	private int giftType;
	private Button close, confirm;
	
	private ClickListener listener;
	
	public MenuNewGift(int type) {
		
		setBounds(0, 0, 480, 854);
		
		// giftType is read only at confirm time and never changes, so it fixes the confirm action
		// for the dialog's whole life.
		giftType = type;
		
		shadow = Game.assets.dialog_shadow;
		kg_user_center_tiltle_button = Game.assets.kg_user_center_tiltle_button;
		
		initButton();
		
	}
	
	private void initButton() {
		
		listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == confirm) {
					// remove runs first, so setParent(null) resumes the player and screen before
					// the type-specific calls run.
					remove();
					if (giftType == 0) {
						AndroidLauncherZSRB.handler.sendEmptyMessage(106);
						PopStar.prop.obtainDiamond(5);
						Game.setting.setobtainpaintnum(1);
						Game.setting.setobtainrainbownum(1);
						PopStar.prop.init();
					} else if (giftType == 1) {
						AndroidLauncherZSRB.handler.sendEmptyMessage(112);
						AndroidLauncherZSRB.PopStarYouhunBilling(30, "007", 5, "5");
					}
				}
			}
		};
		
		// The close button is drawn at 1.9 times its texture size and shifted 160 left of centre;
		// for example, a 60-wide texture gives width 114 and x (480-114)/2-160 = 23.
		float scale = 1.9f;
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.kg_user_center_tiltle_button));
		close = new Button(drawable, drawable);
		close.setBounds((480 - kg_user_center_tiltle_button.getWidth() * scale)/2 - 160, 650, kg_user_center_tiltle_button.getWidth() * scale, kg_user_center_tiltle_button.getHeight() * scale);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable drawable2 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		confirm = new Button(drawable2, drawable2);
		// getWidth() is 480 here because setBounds ran in the constructor before initButton.
		confirm.setBounds((getWidth() - Game.assets.dialog_lingqu.getWidth()) / 2, 270, Game.assets.dialog_lingqu.getWidth(), Game.assets.dialog_lingqu.getHeight());
		confirm.addListener(listener);
		addActor(confirm);
		
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent == null) {
			Game.player.resume();
			Game.screen.setPause(false);
		} else {
			Game.player.pause();
			Game.screen.setPause(true);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0, 0, 480, 854);
		
		super.draw(batch, parentAlpha);
		
	}
	
}
