/*
 * Shows the in-game prop bar: pulsing bomb, paint and rainbow icons, a pause button, an add button
 * and the diamond balance. Prop counts and the balance are stored in Game.setting. The update and
 * diamond methods read the stored value, apply a delta, write it back and cache the result in
 * fields. A click on a prop icon sets propType and shows a PropPrompt hint, or opens a MenuNewGift
 * dialog when neither an owned prop nor 5 diamonds are available. getPropType exposes the choice,
 * and spendPropOrDiamonds takes one owned prop or 5 diamonds for it.
 */
package com.yg.xmxx.game;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class PopStarProp extends Group
{
	/**
	 * Values of propType; prop_normal means no prop is selected.
	 */
	public static final int prop_normal = 0;
	public static final int prop_bomb = 1;
	public static final int prop_paint = 2;
	public static final int prop_rainbow = 3;
	
	private int propType;
	private Button pause,diamond,add;
	private Actor bomb,paint,rainbow;
	private Actor bombnum1,paintnum1,rainbownum1;
	/**
	 * Cached balance, refreshed from Game.setting by init, reset and each diamond method; the
	 * click checks read this copy, not the store.
	 */
	private long diamondAmount=0;
	private int bombnum=0;
	private int paintnum=0;
	private int rainbownum=0;
	private String temp;
	private ClickListener listener;
	private PropPrompt prompt=new PropPrompt();
	private String paintText="选择需要变色的布丁,只需5个钻石";
	private String paintTextTip="不能改为相同的布丁";
	private String bombText="炸掉3x3的布丁,只需5个钻石";
	private String rainbowText="点击任意布丁打乱布丁,只需5个钻石";
	private BitmapFont white_font,prop_white;
	
	public PopStarProp() 
	{
		// The group origin sits at y=625, so children use negative y: the bomb at -573 ends up at
		// screen y 52.
		setBounds(0, 625, 480, 320);
		white_font=Game.assets.white_font;
		prop_white=Game.assets.prop_white;
		initButton();
		// Adding 0 loads each stored count into its field and writes it back unchanged.
		updateBombnum(0);
		updatepaintnum(0);
		updaterainbownum(0);
	}
	/**
	 * Reloads all four cached values from the store without writing anything.
	 */
	public void init()
	{
		bombnum=Game.setting.getbombnum();
		paintnum=Game.setting.getpaintnum();
		rainbownum=Game.setting.getrainbownum();
		diamondAmount=Game.setting.getDiamondAmount();
	}
	public void updateBombnum(int bombnum)
	{
		// The delta is applied to the stored count, not the cached field: with 2 stored and -1
		// passed, 1 is both cached and saved.
		this.bombnum=Game.setting.getbombnum()+bombnum;
		Game.setting.setbombnum(this.bombnum);
	}
	public void updatepaintnum(int paintnum)
	{
		this.paintnum=Game.setting.getpaintnum()+paintnum;
		Game.setting.setpaintnum(this.paintnum);
	}
	public void updaterainbownum(int rainbownum)
	{
		this.rainbownum=Game.setting.getrainbownum()+rainbownum;
		Game.setting.setrainbownum(this.rainbownum);
	}

	public int getPropType() 
	{
		return propType;
	}

	public void setPropTypeToNormal() 
	{
		propType = prop_normal;
	}

	private void initButton() 
	{
		listener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				Actor target = event.getListenerActor();
				if(target == bomb)
				{
					if(PopStar.starWorld.starsAlive())
					{
						if(propType == prop_bomb)
						{//如果已经使用，则再点击是取消此道具的使用--
							propType = prop_normal;
							fadePrompt();
						}
						else
						{
							// The purchase dialog opens only when both diamonds are under 5 and no
							// bombs are owned; nothing is spent here, spending happens in
							// spendPropOrDiamonds.
							if(diamondAmount<5 && Game.setting.getbombnum()<=0){
								getParent().addActor(new MenuNewGift(1));
							}else{
								propType = prop_bomb;
							prompt.setDetails(bombText);
							prompt.setX(10);
							// The score's own prompt is faded before this hint is added.
							PopStar.score.fadePrompt();
							// Adding an actor that already has a parent moves it, so the single
							// shared prompt shows only the latest hint.
							addActor(prompt);
							}
						}
					}
				}
				else if(target == paint)
				{
					if(PopStar.starWorld.starsAlive())
					{
						if(propType == prop_paint)
						{
							propType = prop_normal;
							fadePrompt();
						}
						else
						{
							if(diamondAmount<5 && Game.setting.getpaintnum()<=0){
								getParent().addActor(new MenuNewGift(1));
							}else{
								propType = prop_paint;
							prompt.setDetails(paintText);
							prompt.setX(10);
							PopStar.score.fadePrompt();
							addActor(prompt);
							}
							
						}
					}
				}
				else if(target == rainbow)
				{
					if(PopStar.starWorld.starsAlive())
					{
						// Unlike bomb and paint, a second tap on rainbow does not deselect it;
						// propType stays prop_rainbow.
						if(diamondAmount<5 && Game.setting.getrainbownum()<=0){
							getParent().addActor(new MenuNewGift(1));
						}else{
						propType = prop_rainbow;
						prompt.setDetails(rainbowText);
						prompt.setX(10);
						PopStar.score.fadePrompt();
						addActor(prompt);//打乱全部布丁
						}
					}
				}
				else if(target == pause)
				{
					Game.onBackPressed();
				}
				else if(target == diamond)
				{
					
				}
				else if(target == add)
				{
					getParent().addActor(new MenuNewGift(1));
				}
			}
		};
		
		bomb = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				batch.draw(Game.assets.prop_bomb, this.getX(), this.getY(), this.getWidth(), this.getHeight());
			}
		};
		// xiao shrinks to 80% and da grows to 90% of the texture size over one second each, both
		// moving to the same point, so the forever sequence makes the icon pulse.
		Action xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_bomb.getWidth()*0.8f, Game.assets.prop_bomb.getHeight()*0.8f, 1f), Actions.moveTo(200, -603, 1f));
		Action da = Actions.parallel(Actions.sizeTo(Game.assets.prop_bomb.getWidth()*0.9f, Game.assets.prop_bomb.getHeight()*0.9f, 1f), Actions.moveTo(200, -603, 1f));
		bomb.addAction(Actions.forever(Actions.sequence(xiao, da)));
		bomb.setBounds(201, -603+30, 48, 48);
		bomb.addListener(listener);
		addActor(bomb);
		
		paint = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				batch.draw(Game.assets.prop_paint, this.getX(), this.getY(), this.getWidth(), this.getHeight());
			}
		};
		xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_paint.getWidth()*0.8f, Game.assets.prop_paint.getHeight() *0.8f, 1f), Actions.moveTo(300, -603, 1f));
		da = Actions.parallel(Actions.sizeTo(Game.assets.prop_paint.getWidth()*0.9f, Game.assets.prop_paint.getHeight() *0.9f, 1f), Actions.moveTo(300, -603, 1f));
		// Paint starts with da, so its pulse runs opposite to the bomb and rainbow icons.
		paint.addAction(Actions.forever(Actions.sequence(da,xiao)));
		paint.setBounds(300, -603+30, 48, 48);
		paint.addListener(listener);
		addActor(paint);
		
		rainbow = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				batch.draw(Game.assets.prop_rainbow, this.getX(), this.getY(), this.getWidth(), this.getHeight());
			}
		};
		xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_rainbow.getWidth()*0.8f, Game.assets.prop_rainbow.getHeight()*0.8f, 1f), Actions.moveTo(381, -603, 1f));
		da = Actions.parallel(Actions.sizeTo(Game.assets.prop_rainbow.getWidth()*0.9f, Game.assets.prop_rainbow.getHeight()*0.9f, 1f), Actions.moveTo(381, -603, 1f));
		rainbow.addAction(Actions.forever(Actions.sequence(xiao,da)));
		rainbow.setBounds(381, -603, 48, 48);
		rainbow.addListener(listener);
		addActor(rainbow);
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
		pause = new Button(drawable, drawable);
		pause.addListener(listener);
		pause.setBounds(30, -603-16, 70, 70);
		addActor(pause);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
		diamond = new Button(drawable, drawable);
		diamond.addListener(listener);
		// Two thirds of the button's preferred size.
		diamond.setBounds(315, 179, 2f*diamond.getWidth()/3f, 2f*diamond.getHeight()/3f);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
		add = new Button(drawable, drawable);
		add.addListener(listener);
		add.setBounds(445, 183, Game.assets.prop_add.getWidth(), Game.assets.prop_add.getHeight());
		addActor(add);
		bombnum1 = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				white_font.draw(batch, String.valueOf(bombnum), 251, -573);
			}
		};
		paintnum1 = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				white_font.draw(batch, String.valueOf(paintnum), 330, -573);
			}
		};
		rainbownum1 = new Actor()
		{
			public void draw(Batch batch, float parentAlpha) 
			{
				white_font.draw(batch, String.valueOf(rainbownum), 426, -573);
			}
		};
	}

	public void draw(Batch batch, float parentAlpha) 
	{
		// The scale is set on the shared asset font before each draw rather than once.
		white_font.getData().setScale(0.72f);
		temp = String.valueOf(diamondAmount);
		// Shifts left 10 px per digit: a balance of 25 is drawn at x = 120 - 20 + 300 = 400.
		white_font.draw(batch, "" + diamondAmount, 120 - temp.length()*10+300, 840);//账户显示
		super.draw(batch, parentAlpha);
	}
	public void spendPropOrDiamonds(int id)
	{//如果有对应id的道具则道具-1，否则扣5个钻石
		switch (id) 
		{
		case prop_bomb:
			if(Game.setting.getbombnum()>0){
				updateBombnum(-1);
				Log.i("updateBombnum", "updateBombnum-------------");
			}else{
				// The spendDiamond result is ignored; with fewer than 5 diamonds the balance is
				// left unchanged.
				spendDiamond(5);
			}
			break;
		case prop_paint:
			if(Game.setting.getpaintnum()>0){
				updatepaintnum(-1);
				Log.i("updatepaintnum", "updatepaintnum-------------");
			}
			else{
				spendDiamond(5);
			}
			break;
		case prop_rainbow:
			if(Game.setting.getrainbownum()>0){
				updaterainbownum(-1);
				Log.i("updaterainbownum", "updaterainbownum-------------");
			}
			else{
				spendDiamond(5);
			}
			break;
		// prop_normal and unknown ids spend nothing.
		default:
			break;
		}
	}

	public void fadePrompt()
	{
		prompt.remove();
	}

	/**
	 * Hint text drawn at the prompt's x and a fixed y of -20, which is screen y 605 given the
	 * group origin.
	 */
	class PropPrompt extends Actor
	{
		private String details = "";
		
		public void draw(Batch batch, float parentAlpha) 
		{
			prop_white.getData().setScale(0.85f);
			prop_white.draw(batch, details, this.getX(), -20);
		}

		public String getDetails() 
		{
			return details;
		}

		public void setDetails(String details) 
		{
			this.details = details;
		}
	}

	public void obtainDiamond(int amount)
	{
		diamondAmount=Game.setting.getDiamondAmount();
		diamondAmount += amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	/**
	 * Same as obtainDiamond but also returns the amount it was given.
	 */
	public int Diamond(int count)
	{
		diamondAmount=Game.setting.getDiamondAmount();
		diamondAmount+=count;
		Game.setting.setDiamondAmount(diamondAmount);
		return count;
	}

	/**
	 * Works from the stored balance, not the cached one; it deducts only when the balance covers
	 * amount: 7 with 5 leaves 2 and returns true, 3 with 5 leaves 3 and returns false.
	 */
	public boolean spendDiamond(int amount)
	{
		boolean purchaseSuccess;
		diamondAmount=Game.setting.getDiamondAmount();
		if(diamondAmount >= amount)
		{
			diamondAmount -= amount;
			Game.setting.setDiamondAmount(diamondAmount);
			purchaseSuccess = true;
		}
		else
		{
			purchaseSuccess = false;
		}
		
		
		return purchaseSuccess;
	}

	/**
	 * Reloads the balance, clears any prop selection and removes the hint.
	 */
	public void reset() 
	{
		diamondAmount=Game.setting.getDiamondAmount();
		propType = prop_normal;
		fadePrompt();
	}
	/**
	 * Replaces the prompt text with the same-color warning and removes it after about one second.
	 */
	public void sameColorPaintTip(){
		new Thread(){
			@Override
		public void run() {
				try {
					prompt.setDetails(paintTextTip);
					// Only the wait runs on this thread; the prompt is removed on the render thread.
					sleep(1000);
					Game.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// Fades only if the text is still the warning, so a hint set by a
							// newer tap during the wait stays visible.
							if(prompt.getDetails().equals(paintTextTip)){
								fadePrompt();
							}
						}
					});
				} 
				catch (InterruptedException e) {
					// An interrupted sleep skips the posted fade, so the warning stays until
					// something else replaces or removes it.
					e.printStackTrace();
				}		
			}
		}.start();
	}
}
