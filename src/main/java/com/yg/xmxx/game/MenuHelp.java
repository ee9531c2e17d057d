/*
 * Full-screen help dialog: it draws a shadow over the 480x854 area and the help background at
 * x=40, centred vertically, then its children. Its only built-in child is a close button, and
 * clicking it detaches the group from its parent.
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
import com.yg.xmxx.Game;

public class MenuHelp extends Group {

	private String text_1 = "";
	private String text_2 = "";
	private String text_3 = "";
	private String text_4 = "";
	private String text_5 = "";
	private String text_6 = "";
	private String text_7 = "";
	private String text_8 = "";
	private String text_9 = "";
	
	private Texture shadow;
	private Texture help_bg;
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	private Texture help_dialog_bg;
	
	private Texture title_bg;
	private Texture help_2;
	private Texture title_help;
	
	private Button close;
	
	private BitmapFont black_font;
	
	private ClickListener listener;
	
	public MenuHelp() {
		
		setBounds(0, 0, 480, 854);
		
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg;
		black_font = Game.assets.black_font;
		paint = Game.assets.prop_paint;
		bomb = Game.assets.prop_bomb;
		rainbow = Game.assets.prop_rainbow;
		help_dialog_bg = Game.assets.help_dialog_bg;
		
		initButton();
		
	}
	
	/**
	 * One shared listener checks the listener actor, so a click that reaches it through any other
	 * actor does nothing.
	 */
	private void initButton() {
		listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close2));
		// The same drawable serves as the up and down image, so the button looks the same when
		// pressed.
		close = new Button(drawable, drawable);
		// Fixed bounds in the 480x854 layout place the button in the upper right of the screen.
		close.setBounds(370, 610, 72, 65);
		close.addListener(listener);
		addActor(close);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0, 0, 480, 854);
		// (854 - height) / 2 is integer division on the texture height, so an odd height rounds
		// the offset down; for example, height 501 gives 176.
		batch.draw(help_dialog_bg, 40, (854 - Game.assets.help_dialog_bg.getHeight()) / 2, Game.assets.help_dialog_bg.getWidth(), Game.assets.help_dialog_bg.getHeight());
		
		// black_font is the shared Game.assets font, so the 0.6 scale left here after draw stays
		// in effect for whoever draws with it next.
		black_font.getData().setScale(0.6f);
		
		black_font.getData().setScale(0.5f);
		
		black_font.getData().setScale(0.6f);
		
		// Children are drawn after the backgrounds, so the close button appears on top.
		super.draw(batch, parentAlpha);
		
	}
	
}
