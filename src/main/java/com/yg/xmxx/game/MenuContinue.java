/*
 * Asks the player to confirm before a new game starts. MenuButton adds the shared
 * Menu.mmenuContinue instance to the menu's parent. Close just removes it. Confirm switches
 * PopStar to new-game mode, sets music from the menu's sound button, clears the high-score flag
 * and then removes the dialog. draw paints a full-screen shadow, a panel and a centred tip image
 * under the two buttons.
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
import com.yg.xmxx.Game;

public class MenuContinue extends Group {
    private Texture shadow;
    private Texture bg;
    private Texture dialog_close2;
    private Texture lz_dialog_bg2;
    private Button close;
    private Button confirm_liuyan;
    private Button confirm;
    private ClickListener listener;

    private int d;
    private Texture lz_dialog_new_tip;
    private BitmapFont black_font;
    private Button sure;

    public MenuContinue() {
        setBounds(0, 0, 480, 854);

        shadow = Game.assets.dialog_shadow; // 暗黑透明背景
        bg = Game.assets.dialog_bg; // 背景
        dialog_close2 = Game.assets.dialog_close2; // 关闭按钮
        lz_dialog_new_tip = Game.assets.lz_dialog_new_tip;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor target = event.getListenerActor();
                if(target==close){
                    remove();
                }else if(target==confirm){
                    // 点击确定，再执行开始游戏
                    PopStar.showScreen(PopStar.Mode_NewGame);
                    // The menu's sound button decides: when checked, the lobby music is stopped
                    // before the stage track starts; otherwise the player is disabled and the
                    // saved flag cleared.
                    if (Menu.button.sound.isChecked()) {
                        Game.player.stopMusic();
                        Game.player.setEnabled(true);
                        Game.player
                                .playMusic(Game.assets.Cat_stage_36_wav);
                        Game.setting.setPlayerEnabled(true);
                    } else {
                        Game.player.setEnabled(false);
                        Game.player.stopMusic();
                        Game.setting.setPlayerEnabled(false);
                    }
                    PopStarScore.isHighScore = false;
                    // 清楚mmenuContinue，直接开始游戏
                    Menu.mmenuContinue.remove();
                }
            };
        };
        Drawable node = new TextureRegionDrawable(new TextureRegion(
                Game.assets.dialog_close2));
        close = new Button(node, node);
        // Close sits 140 px right of centre: a 60-wide texture gives (480-60)/2+160-20 = 350.
        close.setBounds((480 - dialog_close2.getWidth()) / 2+160-20, 558,
                dialog_close2.getWidth(), dialog_close2.getHeight());
        close.addListener(listener);

        addActor(close);

        Drawable confirmDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.lz_dialog_confirm));
        confirm = new Button(confirmDrawable, confirmDrawable);
        // Confirm is centred horizontally and 130 px below the vertical centre; a 200×80 texture
        // gives (140, 257).
        confirm.setBounds((480-Game.assets.lz_dialog_confirm.getWidth())/2,(854-Game.assets.lz_dialog_confirm.getHeight())/2-130,Game.assets.lz_dialog_confirm.getWidth(),
        Game.assets.lz_dialog_confirm.getHeight());
        confirm.addListener(listener);
        addActor(confirm);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, 480, 854);
        batch.draw(bg, 50, 230, 380, 400);
        // The tip image is centred and raised 15 px on a panel spanning Y 230–630; super.draw runs
        // last so the buttons sit on top.
        batch.draw(lz_dialog_new_tip, (480-lz_dialog_new_tip.getWidth())/2, (854-lz_dialog_new_tip.getHeight())/2+15,lz_dialog_new_tip.getWidth(),
        		lz_dialog_new_tip.getHeight());
        super.draw(batch, parentAlpha);
    }
}
