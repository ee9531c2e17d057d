/*
 * A full-screen dialog that dims the screen with the shadow texture, centres the kefu image, and
 * offers a close button whose click removes the dialog from its parent.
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

public class MenuTousu extends Group {
    private ClickListener listener;
    private int d;
    private Texture shadow;
    private Button close;
    private BitmapFont black_font;
    private Texture kefu;
    private Texture dialog_close2;
    private Button confirm;
    private Button confirm_liuyan;
    public MenuTousu(){
        this.setBounds(0,0,480,854);
        shadow=Game.assets.dialog_shadow;
        kefu = Game.assets.kefu;
        dialog_close2 = Game.assets.dialog_close2;
        initButton();
    }

    private void initButton() {
        listener=new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                // The listener is matched by actor identity rather than by name, so only the close
                // button reacts.
                if (actor==close){
                    MenuTousu.this.remove();
                }
            }
        };
        TextureRegion tr = new TextureRegion(Game.assets.dialog_close2);
        TextureRegionDrawable trd=new TextureRegionDrawable(tr);
        close = new Button(trd,trd);
        // The close button is shifted 190 pixels right of centre. For a 72-pixel-wide texture, x =
        // (480-72)/2+190 = 394.
        close.setBounds((480-dialog_close2.getWidth())/2+160+30,650,dialog_close2.getWidth(),dialog_close2.getHeight());
        close.addListener(listener);
        addActor(close);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,480,854);
        // Integer centring: a 400-pixel-wide image gets x = 40.
        batch.draw(kefu,(480-kefu.getWidth())/2,(854-kefu.getHeight())/2,kefu.getWidth(),kefu.getHeight());
        super.draw(batch, parentAlpha);
    }

}
