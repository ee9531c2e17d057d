/*
 * Shows a full-screen redeem-code dialog over the menu. Attaching it makes the launcher show its
 * native text field and detaching hides it, so both close paths go through remove(). draw paints a
 * shadow, a panel, a field background and a prompt image, then the buttons on top. The claim
 * button reads the launcher's field: non-empty text closes the dialog, null or empty text shows a
 * toast and keeps it open.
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;

public class MenuCdkey extends Group {
	private Texture shadow;
	private Texture cdkey_bg;
	private Texture text_bg;
	private Texture title_bg;
	private Texture title_cdkey;
	private BitmapFont black_font;
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	private String text_1 = "输入兑换码,点击领取，即可获得兑换礼包！";
	private String text_2 = "输入内容测试:";
	private Texture dianjilingqu;

	public MenuCdkey() {
		// Bounds must be set before initButton, because lingqu's centring reads getWidth(), which
		// would still be 0.
		setBounds(0, 0, 480, 854);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg;
		text_bg = Game.assets.dialog_text_bg;
		dianjilingqu = Game.assets.dianjilingqu;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor target = event.getListenerActor();
				if (target == close) {
					remove();
				} else if (target == lingqu) {
					String s = AndroidLauncherZSRB.cdkeyInput.getText();
					// Only null and "" count as empty; text made only of spaces passes and closes
					// the dialog.
					if (s != null && !s.equals("")) {
						remove();
					}else{
						AndroidLauncherZSRB.showToast("兑换码不能为空！");
					}

				}
			}
		};
		Drawable node = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_close));
		close = new Button(node, node);
		close.setBounds(360, 580, Game.assets.dialog_close.getWidth(),
				Game.assets.dialog_close.getHeight());
		close.addListener(listener);
		addActor(close);
		Drawable lingquDrawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_lingqu));
		lingqu = new Button(lingquDrawable, lingquDrawable);
		lingqu.setBounds((getWidth() - Game.assets.dialog_lingqu.getWidth()) / 2, 290,
				Game.assets.dialog_lingqu.getWidth(),
				Game.assets.dialog_lingqu.getHeight());
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The shadow covers the whole screen and the panel spans X 50–430, Y 275–640; super.draw
		// comes last so the buttons sit above the background.
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(cdkey_bg, 50, 275, 380, 365);
		batch.draw(text_bg, 100, 410, 280, 52);
		black_font.getData().setScale(0.8f);
		batch.draw(dianjilingqu, 140,520,dianjilingqu.getWidth()*1.2f,dianjilingqu.getHeight()*1.2f);
		super.draw(batch, parentAlpha);
	}

	// the native code input field is shown only while this dialog is attached
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent==null)
		{
			// remove() calls setParent(null), so closing by either button ends here and hides the
			// field.
			AndroidLauncherZSRB.fadeCdkeyInput();
		}else{
			AndroidLauncherZSRB.showCdkeyInput();
		}
	}

}
