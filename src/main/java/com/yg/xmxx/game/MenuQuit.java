/*
 * Quit-confirmation dialog covering the 480x854 screen: draw paints a shadow and the quedingtuichu
 * image, then the two button children. All clicks go through one listener. When a ToCallBack was
 * given, the listener forwards the confirm button to confirm_CallBack and the cancel button to
 * cancel_CallBack. The dialog does not remove itself on those two clicks, so the callbacks decide
 * what happens to it.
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

public class MenuQuit extends Group {

	/**
	 * Implementations are called from the shared click listener, at most one method per click, and
	 * only when passed to the two-argument constructor.
	 */
	public interface ToCallBack {

		public void confirm_CallBack();

		public void cancel_CallBack();
	}
	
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
	private Texture qiut_bg;
	private Texture qiut;
	private Texture quding;
	private Texture quxiao;
    private Texture quedingtuichu;
    private ToCallBack toCallBack;

	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	private BitmapFont black_font;
	
	private Button close;
    private Button quding_btn;
    private Button quxiao_btn;
	
	private ClickListener listener;
	
	public MenuQuit() {
		
		setBounds(0, 0, 480, 854);
		shadow = Game.assets.dialog_shadow;
		qiut = Game.assets.qiut;
		qiut_bg = Game.assets.qiut_bg;
		quding = Game.assets.quding;
		quxiao = Game.assets.quxiao;
		quedingtuichu = Game.assets.quedingtuichu;
		initButton();
		
	}
	/**
	 * The only constructor that sets toCallBack; without it the buttons report nothing. The other
	 * one draws Game.assets.quedingtuichu.
	 */
	public MenuQuit(Texture quedingtuichu, ToCallBack toCallBack) {
		setBounds(0, 0, 480, 854);
		shadow = Game.assets.dialog_shadow;
		qiut = Game.assets.qiut;
		qiut_bg = Game.assets.qiut_bg;
		quding = Game.assets.quding;
		this.toCallBack = toCallBack;
		// The passed texture is what gets drawn, but draw takes its position and size from
		// Game.assets.quedingtuichu, so a texture of another size is scaled to that one's size.
		this.quedingtuichu = quedingtuichu;
		quxiao = Game.assets.quxiao;
		
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == quding_btn && toCallBack != null) {
					toCallBack.confirm_CallBack();
				} else if (actor == quxiao_btn && toCallBack != null) {
					toCallBack.cancel_CallBack();
				}
			}
		};

		// the close button is set up but never added to the group
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds( 370, 610, 72, 65);
		close.addListener(listener);
		
		// Only the confirm button is scaled; cancel keeps its preferred size.
		float scale = 1.2f;
		
		TextureRegionDrawable drawable3 = new TextureRegionDrawable(new TextureRegion(Game.assets.quxiao));
		quxiao_btn = new Button(drawable3, drawable3);
		// Cancel sits 80 below the vertical centre; its x is centred on the quxiao texture width
		// while its size is the button's preferred size.
		quxiao_btn.setBounds((480-quxiao.getWidth())/2, (854-quxiao.getHeight())/2-80, quxiao_btn.getWidth(),quxiao_btn.getHeight());
		quxiao_btn.addListener(listener);
        addActor(quxiao_btn);
		
		TextureRegionDrawable drawable2 = new TextureRegionDrawable(new TextureRegion(Game.assets.quding));
		quding_btn = new Button(drawable2, drawable2);
		// Width and height are scaled by 1.2, but y is centred on the unscaled height, so the
		// enlarged button grows upward; for example, a 100-high button starts at y 377 and reaches
		// 497.
		quding_btn.setBounds((480-quding_btn.getWidth()*scale)/2, (854-quding_btn.getHeight())/2, quding_btn.getWidth()*scale, quding_btn.getHeight()*scale);
		quding_btn.addListener(listener);
        addActor(quding_btn);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0, 0, 480, 854);
		// The image is placed 10 right of centre and 130 above it, over the two buttons.
		batch.draw(quedingtuichu, (480 - Game.assets.quedingtuichu.getWidth()) / 2+10, (854 - Game.assets.quedingtuichu.getHeight()) / 2+130, Game.assets.quedingtuichu.getWidth(), Game.assets.quedingtuichu.getHeight());
		// Buttons are drawn after the shadow and image, so they stay on top and receive clicks.
		super.draw(batch, parentAlpha);
		
	}
	
}
