/*
 * Purchase dialog centred on a 480x854 screen. draw paints a shadow, background, diamond icon,
 * price string, two count labels taken from split, a title and a wrapped notice line, then its
 * child actors on top. The constructor picks the price string and notice text according to isCTCC
 * on the launcher instance, then builds the buttons. The buy button starts billing with fixed
 * arguments and removes the dialog; close only removes it. Positions are derived from offsetY and
 * from the size of the goumai_001 texture, which the decorative actor and the text labels share.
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;

public class MenuPresent extends Group {
	
	private BitmapFont present_font;
	private BitmapFont black_font;
	private Texture shadow;
	private String text_1="点击领取需要信息费元(不含通信费)";
	/**
	 * text_font is indexed by the carrier check: index 1 when isCTCC is true, index 0 otherwise.
	 */
	public String[] text_font = {"0.1", "0.1"};
	public String text_font_insert = "";
	/**
	 * The constructor copies split[0] and split[1] into diamondCount and diamondCount2, so
	 * changing split afterwards does not alter the drawn counts.
	 */
	public String[] split = {"4", "4"};

	private ClickListener listener;
	private Button close;
	private Button buy;
	
	private int valuOf3;
	
	private Texture prop_diamond;
    private int offsetY;
    private Texture xinshou;
    private Texture goumai_001;
    private Texture dialog_bg2;
    private BitmapFont white_font;
    private String diamondCount;
    private String diamondCount2;
    private Texture dialog_title_present;
    private Texture diamond;
    private Texture tap001;
    
	public MenuPresent() {
		
		// offsetY must be set before initButton, which adds it to the close and buy y positions.
		offsetY=50;
		
    	setBounds(0, 0, 480, 854);
    	
    	present_font= Game.assets.present_font;
    	black_font = Game.assets.black_font;
    	shadow = Game.assets.dialog_shadow; 
    	
    	prop_diamond = Game.assets.prop_diamond;
    	// xinshou holds the same texture as goumai_001 and supplies only the wrap width and x
    	// offset of the notice text.
    	xinshou = Game.assets.goumai_001;
    	goumai_001 = Game.assets.goumai_001;
    	dialog_bg2 = Game.assets.dialog_bg2;
    	
    	white_font=Game.assets.white_font;
    	diamondCount= split[0];
    	diamondCount2= split[1];
 
     	dialog_title_present = Game.assets.xinshoulibao;
    	
    	diamond=Game.assets.prop_diamond;
    	
    	tap001=Game.assets.tap001;
        // Both branches assign the same notice text; only the index into text_font differs.
        if(AndroidLauncherZSRB.getInstance().isCTCC()) {
			
			text_font_insert=text_font[1];
			text_1 = "点击购买需要信息费0.1元(不含通信费)";
			
		}else{
			
			text_font_insert=text_font[0];
			text_1 = "点击购买需要信息费0.1元(不含通信费)";
			
		}
    	initButton();
    	
    }
    
    private void initButton() {
    	listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == buy) {
					AndroidLauncherZSRB.Billing(8, "001", 0,"");
					remove();
			    }
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		// A new Button is already sized to its drawable's preferred size, so getWidth and
		// getHeight keep that size.
		close.setBounds(376, offsetY+481, close.getWidth(), close.getHeight());
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable drawable3 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		buy = new Button(drawable3, drawable3);
		// Centred horizontally on the group's 480 width; y is offsetY+220, which is 270.
		buy.setBounds((getWidth()-Game.assets.dialog_lingqu.getWidth())/2, offsetY+220, Game.assets.dialog_lingqu.getWidth(), Game.assets.dialog_lingqu.getHeight());
		buy.addListener(listener);
		addActor(buy);
		
		// A plain actor with no listener that only paints goumai_001 at its bounds. As a child it
		// draws after the group's own texts, so it appears over them.
		Actor goumai = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				
				batch.draw(goumai_001, getX(), getY(),getWidth(), getHeight());   //购买按钮
			}
		};
		// Sits 30 left of centre and vertically centred; the price and count labels in draw use
		// the same centring, so they line up with it.
		goumai.setBounds((480-Game.assets.goumai_001.getWidth())/2-30, (854-Game.assets.goumai_001.getHeight())/2, Game.assets.goumai_001.getWidth(),Game.assets.goumai_001.getHeight());
		addActor(goumai);
		
	}
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, 480, 854);
        
        // Centring uses integer division on texture sizes, so odd sizes round the offset down.
        batch.draw(Game.assets.dialog_bg2, (480-dialog_bg2.getWidth())/2, (854-dialog_bg2.getHeight())/2, dialog_bg2.getWidth(), dialog_bg2.getHeight());
        batch.draw(Game.assets.prop_diamond, (480-prop_diamond.getWidth())/2-30, (854-prop_diamond.getHeight())/2+90, prop_diamond.getWidth(), prop_diamond.getHeight());
        // Sets the shared white font's scale to 0.6 and leaves it there for later users.
        white_font.getData().setScale(0.6f);
        // For example, with a 200x100 goumai_001 the base point is (140, 377). The price sits at
        // (100, 427), the first count at (208, 427) and the second count at (131, 397).
        white_font.draw(batch,  text_font_insert, (480-(Game.assets.goumai_001.getWidth()))/2 -40, (854-(Game.assets.goumai_001.getHeight()))/2+50 );
        white_font.draw(batch,  diamondCount+"个", (480-(Game.assets.goumai_001.getWidth()))/2 +68, (854-(Game.assets.goumai_001.getHeight()))/2+50 );     //钻石的数量
        white_font.draw(batch,  diamondCount2+"个", (480-(Game.assets.goumai_001.getWidth()))/2 -9, (854-(Game.assets.goumai_001.getHeight()))/2-30+50 );     //钻石的数量
        batch.draw(dialog_title_present, (getWidth() - dialog_title_present.getWidth()) / 2f+8, (854-dialog_title_present.getHeight())/2+150, dialog_title_present.getWidth(), dialog_title_present.getHeight());
        
	    black_font.getData().setScale(0.5f);
		// Wraps text_1 to xinshou's width, left-aligned, with y centred on the font's line height
		// at 0.5 scale and then lowered by 40.
		black_font.draw(batch, text_1, (480-(xinshou.getWidth()))/2 -50, (854f - black_font.getLineHeight()) / 2f - 40,xinshou.getWidth(), Align.left, true);    //购买
  
        // Buttons and the decorative actor are drawn last, over everything above.
        super.draw(batch, parentAlpha);
    }
   
}
