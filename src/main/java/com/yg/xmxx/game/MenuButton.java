/*
 * Builds the main-menu layer for a 480×854 screen: a slowly pulsing picture, the logo, and buttons
 * that open dialogs, start or resume play, toggle sound and call platform services. initButton
 * creates each actor, gives some of them looping size-and-move actions, sets fixed bounds, and
 * attaches one shared ClickListener that branches on which actor received the event. Dialogs are
 * the static instances held by Menu and are added to this group's parent, so the menu must already
 * be attached when a click arrives. Toggling sound updates both Game.player and the saved flag in
 * Game.setting.
 */
package com.yg.xmxx.game;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;
import com.yg.xmxx.sprite.Animator;

public class MenuButton extends Group {
	/**
	 * Vertical shift in pixels added to the Y of the start and continue buttons.
	 */
	private int offsetY = 55;
	private ClickListener listener;
	private Button newbrid;
	private Button start;
	private Button ctnu;
	private Button shop;
	private Button help;
	private Button about;
	private Button moreGame;
	public Button sound;
	private Button choujiang;
	private Actor presentActor;
	private Actor presentMa;
	private Button ranking;
	private Actor newbirddong;

	private Texture logo;
	private Texture daboy;
	private Texture xin;
	private Animator xinshoulibao;
	
	/**
	 * Resting Y of the floating picture: centred vertically on the 854-high screen, then raised 20
	 * pixels; a 400-high texture gives (854-400)/2+20 = 247.
	 */
	private float daboyY;
	public MenuButton() {
		setBounds(0, 0, 480, 854);

		logo = Game.assets.logo01;
		daboy = Game.assets.daboy;
		xin = Game.assets.xin;
		daboyY = (854 - daboy.getHeight()) / 2+20;
		initButton();
	}

	private void initButton() {
		Actor clereds = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
			}

			@Override
			protected void setParent(Group parent) {
				super.setParent(parent);
			}

		};

		// floating boy picture, gently growing and shrinking
		Actor qiqiu01 = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Y is reset to 220 on every draw, after the actions have run, so the vertical
				// part of the moveTo actions below is replaced each frame; size and X still come
				// from the actions.
				this.setY(220);
				batch.draw(daboy, getX(), getY(), getWidth(), getHeight());
			}

			@Override
			protected void setParent(Group parent) {
				// Size and position are read from the texture once the actor is attached, which
				// happens at addActor below.
				super.setParent(parent);
				if (parent != null) {
					setSize(daboy.getWidth(), daboy.getHeight());
					setPosition((480 - daboy.getWidth()) / 2, daboyY);
				}
			}

		};
		// The two halves alternate forever, 3 s each: one returns to the natural size and the
		// other adds 5 pixels to the height and moves up 7.
		Action qiqiu01_da_boy = Actions.parallel(
				Actions.sizeTo(daboy.getWidth(), daboy.getHeight(), 3f),
				Actions.moveTo((480 - daboy.getWidth()) / 2,daboyY , 3f));
		Action qiqiu01_xiao_boy = Actions.parallel(
				Actions.sizeTo(daboy.getWidth(), daboy.getHeight() + 5, 3f),
				Actions.moveTo((480 - daboy.getWidth()) / 2, daboyY + 7f,
						3f));

		qiqiu01.addAction(Actions.forever(Actions.sequence(qiqiu01_da_boy,
				qiqiu01_xiao_boy)));
		addActor(qiqiu01);

		// One listener serves every actor; getListenerActor() is the actor the listener was added
		// to, so each branch compares by identity against the fields.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor target = event.getListenerActor();
				if (target == start) {
					// Start only opens the confirmation dialog; that dialog starts the game.
					getParent().addActor(Menu.mmenuContinue);
				} else if (target == ctnu) {
					PopStar.showScreen(PopStar.Mode_CtnuGame);
					PopStarScore.isHighScore = false;
				} else if (target == newbrid) {
				} else if (target == shop) {
					getParent().addActor(Menu.shop);
				} else if (target == help) {
					getParent().addActor(Menu.help);
				} else if (target == about) {
					Menu.screen.addActor(Menu.about);
				} else if (target == moreGame) {
					// The cast throws ClassCastException unless the launcher context is an
					// Activity.
					EgamePay.moreGame((Activity)AndroidLauncherZSRB.context);
				} else if (target == presentMa) {
					getParent().addActor(Menu.cdkey);
				} else if (target == sound) {
					// Button's own listener, registered in its constructor, runs first and flips
					// the checked state, so isChecked() already shows the new state: checked means
					// sound on.
					if (sound.isChecked()) {
						Game.player.setEnabled(true);
						Game.player
								.playMusic(Game.assets.Samepang_Lobby_low_mp3);
						Game.setting.setPlayerEnabled(true);
					} else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				} else if (target == ranking) {
					AndroidLauncherZSRB.rankHandler.sendEmptyMessage(1);
				} else if (choujiang == target) {

				} else if (newbirddong == target) {
					getParent().addActor(Menu.present);
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Actor target = event.getListenerActor();
				if (target == ranking) {
					// Pressing ranking or choujiang grows it by 5 pixels in width and height from
					// its bottom-left corner; touchUp takes the same 5 back, so the size returns
					// after each press.
					ranking.sizeBy(5);
				} else if (target == choujiang) {
					choujiang.sizeBy(5);
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				Actor target = event.getListenerActor();
				if (target == ranking) {
					ranking.sizeBy(-5);
				} else if (target == choujiang) {
					choujiang.sizeBy(-5);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		};

		Drawable startDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_start));
		start = new Button(startDrawable, startDrawable);
		Drawable newbridDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.newbrid));
		newbrid = new Button(newbridDrawable, newbridDrawable);
		Drawable ctnuDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_ctnu));
		ctnu = new Button(ctnuDrawable, ctnuDrawable);
		Drawable shopDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_shop));
		shop = new Button(shopDrawable, shopDrawable);
		Drawable helpDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_help));
		help = new Button(helpDrawable, helpDrawable);

		Drawable soundOffDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_sound_off));
		sound = new Button(soundOffDrawable, soundOffDrawable,
				new TextureRegionDrawable(new TextureRegion(
						Game.assets.button_sound_on)));
		Drawable rankingDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.pahangban));
		ranking = new Button(rankingDrawable, rankingDrawable);
		Drawable choujiangDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.choujiang));
		Drawable aboutDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.menu_about));
		about=new Button(aboutDrawable);
		Drawable moreGameDrawable =new TextureRegionDrawable(new TextureRegion(Game.assets.menu_moreGame));
		moreGame=new Button(moreGameDrawable);
		
		choujiang = new Button(choujiangDrawable, choujiangDrawable);

		// setChecked fires no click and the listener is not yet attached, so restoring the saved
		// state starts no music here.
		if (Game.setting.isPlayerEnabled())
			sound.setChecked(true);

		// Actor.draw renders nothing, so presentMa is an invisible, pulsing tap area on the left
		// that opens the redeem-code dialog.
		presentMa = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
			}
		};
		// In each half the resize takes 1 s but the move takes 2 s; parallel ends when both
		// finish, so each half lasts 2 s.
		Action xiaoma = Actions.parallel(Actions.sizeTo(83, 75, 1f),
				Actions.moveTo(29, 486, 2));

		Action dama = Actions.parallel(Actions.sizeTo(104, 94, 1f),
				Actions.moveTo(17, 472, 2));
		presentMa.addAction(Actions.forever(Actions.sequence(xiaoma, dama)));
		presentMa.setBounds(20, 477, 104, 94);
		presentMa.addListener(listener);

		presentActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				this.setY(220);
			}
		};
		Action xiao = Actions.parallel(
				Actions.sizeTo(83, 75, 1f),
				Actions.moveTo(380.5f, 449.5f, 1f));
		Action da = Actions.parallel(
				Actions.sizeTo(104, 94, 1f),
				Actions.moveTo(370, 440, 1f));
		presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		// choujiang's origin is read here before choujiang.setBounds. On a fresh Button it is
		// presumably 0, so in practice this is texture height*1.2 + 85 + offsetY.
		start.setBounds((480 - Game.assets.button_start.getWidth() * 1.3f) / 2, choujiang.getOriginY() + Game.assets.choujiang.getHeight()*1.2f + 85+offsetY,
				Game.assets.button_start.getWidth() * 1.3f,
				Game.assets.button_start.getHeight() * 1.2f);
		// With choujiang's origin at 0 and a 100-high choujiang texture, ctnu sits at Y 100+55 =
		// 155 and start at 120+85+55 = 260.
		ctnu.setBounds((480 - Game.assets.button_ctnu.getWidth() * 1f) / 2, choujiang.getOriginY() +  Game.assets.choujiang.getHeight()*1f+offsetY,
				Game.assets.button_ctnu.getWidth() * 1f,
				Game.assets.button_ctnu.getHeight() * 1f);
		// Shop sits on the right edge at the same Y as newbrid, (854 - newbrid width)/2, so the
		// two line up across the screen.
		shop.setBounds(480 - Game.assets.button_shop.getWidth(), (854 - Game.assets.newbrid.getWidth())/2,
				Game.assets.button_shop.getWidth(),
				Game.assets.button_shop.getHeight());
		help.setBounds(480 - Game.assets.button_sound_off.getWidth() - 20, 854
				- Game.assets.button_sound_off.getHeight() - 30,
				Game.assets.button_help.getWidth(),
				Game.assets.button_help.getHeight());
		// help is 20 px from the right edge and 30 below the top; about is one sound-button width
		// plus 20 further left, so a 60-wide texture puts help at X 400 and about at 320.
		about.setBounds(480 - Game.assets.button_sound_off.getWidth() *2-40, 854
				- Game.assets.button_sound_off.getHeight() - 30,
				Game.assets.button_help.getWidth(),
				Game.assets.button_help.getHeight());
		moreGame.setBounds(380,20,75,75);
		sound.setBounds(Game.assets.button_sound_off.getWidth() - 40, 854
				- Game.assets.button_sound_off.getHeight() - 30,
				Game.assets.button_sound_off.getWidth(),
				Game.assets.button_sound_off.getHeight());
		choujiang.setBounds(8,20,
				Game.assets.choujiang.getWidth(),
				Game.assets.choujiang.getHeight());
		// Must follow choujiang.setBounds because it reads choujiang's X and width; ranking sits
		// 325 px past choujiang's right edge on the same row.
		ranking.setBounds(choujiang.getX() + choujiang.getWidth() + 325,20,
				Game.assets.pahangban.getWidth(),
				Game.assets.pahangban.getHeight());
		presentActor.setBounds(370, 227, 104, 94);

		newbrid.setBounds(Game.assets.newbrid.getWidth()-65,(854 - Game.assets.newbrid.getWidth())/2,
				Game.assets.newbrid.getWidth(),
				Game.assets.newbrid.getHeight());
		
		
		
		// Animated image of the newbrid texture whose tap opens Menu.present.
		newbirddong=new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(Game.assets.newbrid, getX(),getY(),getWidth(),getHeight());
			};
		};
		// Grows 5 px in both dimensions while moving 5 up over 0.7 s, then shrinks to 5 px under
		// natural size over 0.7 s while moving back in 0.3 s. It starts at X = width-85, so the
		// first grow also slides it 20 px right; a 100×100 texture goes from (15,377) to 105×105
		// at (35,382), then 95×95 at (35,377).
		Action xiaoma2 = Actions.parallel(Actions.sizeTo(Game.assets.newbrid.getWidth()+5, Game.assets.newbrid.getHeight()+5, 0.7f),
				Actions.moveTo(Game.assets.newbrid.getWidth()-65,(854 - Game.assets.newbrid.getWidth())/2+5,0.7f));

		Action dama2 = Actions.parallel(Actions.sizeTo(Game.assets.newbrid.getWidth()-5,Game.assets.newbrid.getHeight()-5,0.7f),
				Actions.moveTo(Game.assets.newbrid.getWidth()-65,(854 - Game.assets.newbrid.getWidth())/2,0.3f));
		newbirddong.addAction(Actions.forever(Actions.sequence(xiaoma2, dama2)));
		newbirddong.setBounds(Game.assets.newbrid.getWidth()-85,(854 - Game.assets.newbrid.getWidth())/2,
				Game.assets.newbrid.getWidth(),
				Game.assets.newbrid.getHeight());
		newbirddong.addListener(listener);
		
		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		about.addListener(listener);
		moreGame.addListener(listener);
		sound.addListener(listener);
		ranking.addListener(listener);
		choujiang.addListener(listener);
		newbrid.addListener(listener);
		addActor(start);
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(about);
		addActor(moreGame);
		addActor(sound);
		addActor(presentMa);
		if (Game.setting.showPresent())
			addActor(newbirddong);
	}

	/**
	 * remove() on an actor with no parent returns false and changes nothing, so this can run even
	 * when these actors were never added.
	 */
	public void fadePresent() {
		presentActor.remove();
		newbirddong.remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn after the children so the logo is on top, centred horizontally with its top 150 px
		// below the screen top; a 300×200 logo lands at (90, 504).
		batch.draw(logo, (480 - logo.getWidth())/2, 854 - logo.getHeight()-150);
	}
}
