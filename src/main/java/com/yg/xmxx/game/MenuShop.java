/*
 * A full-screen shop dialog listing six diamond packs, each row with an icon, a count label, a
 * price label and a buy button, plus a close button. The close button and all six item buttons
 * share one ClickListener that branches on the actor's name. An item click, while the static
 * isBilling flag is set, clears the flag and passes the pack's total mai[i]+song[i] and a code
 * string to AndroidLauncherZSRB.Billing. The displayed balance is read from Game.setting when the
 * dialog is built and each time it is attached.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;

public class MenuShop extends Group {
    /**
     * Static, so every shop instance shares it; each item branch clears it before billing, and
     * item clicks do nothing while it stays false.
     */
    public static boolean isBilling=true;
    /**
     * Base diamond count per row; song holds a per-row bonus that starts at zero. Row i bills and
     * shows mai[i]+song[i], for example 60 for row 1 with no bonus.
     */
    public static int[] mai = new int[]{20 ,60,140,220,380,580,820};
    public static int[] song = new int[7];
    private long diamondAmount=0;
    private int y = 28;
    /**
     * Price per row, drawn as the yuan label.
     */
    private int[] money = {1,2,4,6,8,10,15};
    /**
     * rowShift takes y's initial 28 here; the constructor copies it back into y, and draw reads
     * rowShift as the shared vertical shift for every row.
     */
    private int rowShift = y;
    private Button close;
    private ClickListener listener;
    private BitmapFont white_font;
    private Texture shop_dialog_bg;
    private BitmapFont w_font;
    private Texture shadow;
    private Texture diamond;
    public MenuShop() {
        y = rowShift;
        this.setBounds(0, 0, 480, 854);
        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        shop_dialog_bg = Game.assets.shop_dialog_bg;
        w_font = Game.assets.white_font;
        shadow = Game.assets.dialog_shadow;
        diamond = Game.assets.prop_diamond;
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                String key = event.getListenerActor().getName();
                if (key.equals("close")) {
                    MenuShop.this.remove();
                } else if (key.equals("item_0")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.Billing(mai[0]+song[0], "002", 0, "");
                        AndroidLauncherZSRB.getInstance().order(1);
                    }
                } else if (key.equals("item_1")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.Billing(mai[1] +song[1], "003", 0, "");
                        AndroidLauncherZSRB.getInstance().order(2);
                    }
                } else if (key.equals("item_2")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.getInstance().order(3);
                        AndroidLauncherZSRB.Billing(mai[2]+song[2], "004", 0, "");
                    }
                } else if (key.equals("item_3")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.getInstance().order(4);
                        AndroidLauncherZSRB.Billing(mai[3]+song[3], "005", 0, "");
                    }

                } else if (key.equals("item_4")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.getInstance().order(5);
                        AndroidLauncherZSRB.Billing(mai[4]+song[4], "006", 0, "");
                    }
                } else if (key.equals("item_5")) {
                    if (isBilling) {
                        isBilling = false;
                        AndroidLauncherZSRB.Billing(mai[5]+song[5], "007", 0, "");
                    }
                }
            }

        };
        TextureRegionDrawable trd1 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close2));
        close = new Button(trd1, trd1);
        close.setBounds(400, 780, 72, 65);
        close.setName("close");
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
        for (int i = 0; i < 6; i++) {
            Button btn = new Button(trd, trd);
            btn.setName("item_" + i);
            // Rows step down the screen by 83 pixels, shifted down by y (28): row 0 sits at 620-28
            // = 592 and row 5 at 620-415-28 = 177.
            btn.setBounds(325, 620 - i * 83-y, Game.assets.dialog_shop_money.getWidth(), Game.assets.dialog_shop_money.getHeight());
            btn.addListener(listener);
            addActor(btn);
        }
    }

    /**
     * Reloads the stored balance before adding, so a change saved elsewhere is kept: a stored 100
     * plus 20 saves 120, which also becomes the value drawn.
     */
    public void obtainDiamond(int amount) {
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount += amount;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The backdrop and icons are drawn before super.draw so the buttons cover them, and the
        // labels are drawn afterwards so they sit on the buttons.
        batch.draw(shadow, 0, 0, 480, 854);
        batch.draw(shop_dialog_bg,1,1,480,854);
        // This local shadows the field y and starts from rowShift, so both loops line up with the
        // buttons placed in initButton.
        int y = rowShift;
        for (int i=0;i<6;i++){
            // Icons climb from 177 (i=0) to 592 (i=5), so icon i lines up with button 5-i.
            batch.draw(diamond,50,i*83+200-y+5,diamond.getWidth(),
                    diamond.getHeight());
        }
        super.draw(batch, parentAlpha);
        // white_font and w_font are the same Game.assets font, so this scale applies to both and
        // remains on the shared font after draw returns.
        white_font.getData().setScale(0.7f);
        y+=2;
        // The label baseline for row i is 640-i*83-30+5 = 615-i*83, so row 0 sits at 615.
        for (int i=0;i<6;i++){
            // With no bonus, one total is drawn. Otherwise the base count moves up 20 pixels, with
            // a zeng icon and the bonus number below it.
            if (song[i]==0){
                w_font.draw(batch,"X"+(mai[i]+song[i]),115,640-i*83-y+5);
            }else {
                w_font.getData().setScale(0.7f);
                w_font.draw(batch,"X"+(mai[i]),115,640-i*83-y+25);
                batch.draw(Game.assets.zeng,105,640-i*83-y-5-22,30,30);
                w_font.draw(batch,""+(song[i]),135,640-i*83-y-5);
            }
            batch.draw(Game.assets.dialog_buy_01,200,640-i*83-y-20,Game.assets.dialog_buy_01.getWidth(),Game.assets.dialog_buy_01.getHeight());
            white_font.draw(batch,"￥ "+money[i]+ "元",215,640-i*83-y+5);
        }
        w_font.getData().setScale(0.7f);
        w_font.draw(batch, diamondAmount + "", 350, 132);
    }

    /**
     * Runs on attach and on removal; the null check skips the reload on removal.
     */
    protected void setParent(Group parent) {
        super.setParent(parent);
        if (parent != null) {
            diamondAmount = Game.setting.getDiamondAmount();
        }
    }
}
