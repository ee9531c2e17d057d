/*
 * Draws a full-screen About dialog: a shadow over the whole 480 by 854 area, a dialog background
 * and a close button, with fixed text lines painted on top in draw.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class MenuAbout extends Group {
    private BitmapFont about_font;

    /**
     * Entry 0 is the title and entries 1 to 10 are body lines; each entry is drawn on its own line
     * with no wrapping, so the long disclaimer is split by hand across entries 6 to 9.
     */
    private String[] text = {"关于游戏","游戏名称: 布丁爱消除","游戏类型: 益智休闲","公司名称: 示例工作室",
            "客服电话: 4000000000","客服邮箱: service@studio.example","免责声明: 本游戏的版权归示例工作室",
            "所有，游戏中的文字、图片等内","容均为游戏版权所有者的个人态度或立场，中","国电信对此不承担任何法律责任。","游戏版本: 1.0"};

    private Image shadow;

    private Image bg;
    private Button close;

    public MenuAbout(){
        setBounds(0, 0, 480, 854);

        about_font = Game.assets.about_font;

        shadow = new Image(Game.assets.dialog_shadow);
        bg = new Image(Game.assets.dialog_bg);
        TextureRegionDrawable closeDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close2));
        close = new Button(closeDrawable);
        shadow.setBounds(0, 0, 480, 854);
        bg.setBounds(50, 200, 380, 500);
        close.setBounds(375,645,50,50);
        close.addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuAbout.this.remove();
                return true;
            }
        });

        addActor(shadow);
        addActor(bg);
        addActor(close);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children are drawn first so the text lands on top of the dialog background. The title
        // uses scale 1 and the body half scale, and the shared font is left at 0.5 when this
        // returns. Body lines start at y 600, then 560, then step down by 35 each to 280.
        super.draw(batch, parentAlpha);
        about_font.getData().setScale(1);
        about_font.draw(batch, text[0], 170, 670);
        about_font.getData().setScale(0.5f);
        about_font.draw(batch,text[1],70,600);
        about_font.draw(batch,text[2],70,560);
        about_font.draw(batch,text[3],70,525);
        about_font.draw(batch,text[4],70,490);
        about_font.draw(batch,text[5],70,455);
        about_font.draw(batch,text[6],70,420);
        about_font.draw(batch,text[7],70,385);
        about_font.draw(batch,text[8],70,350);
        about_font.draw(batch,text[9],70,315);
        about_font.draw(batch, text[10], 70, 280);
    }
}
