/*
 * Draws the full-screen game background and, at a fixed top-right spot, the backing for the
 * diamond counter.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class PopStarBg extends Actor {
    private Texture bg_popstar;
    private Texture daoju_dikuang;
    private Texture fenshu_dikuang;
    private Texture diamond_bg;

    /**
     * daoju_dikuang and fenshu_dikuang are loaded here, but draw uses only the other two textures.
     */
    public PopStarBg(){
        this.setBounds(0,0,480,854);
        bg_popstar=Game.assets.bg_popstar;
        daoju_dikuang = Game.assets.daoju_dikuang;
        fenshu_dikuang = Game.assets.fenshu_dikuang;
        diamond_bg = Game.assets.prop_diamond_bg;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.draw(bg_popstar,0,0,480,854);
        batch.draw(diamond_bg,330,811,diamond_bg.getWidth(),diamond_bg.getHeight());
    }
}
