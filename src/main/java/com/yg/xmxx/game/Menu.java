/*
 * Sets up and shows the main menu screen as one lazily built instance held in a static field, and
 * publishes each dialog panel through static fields too. The constructor builds every panel but
 * attaches only the background, the buttons and the firework. Other panels are added elsewhere,
 * and this code tells whether one is open by checking its parent. The back key closes one open
 * panel, or with none open hands the exit to the payment SDK's dialog, while exit() drops the
 * instance so the next showScreen builds a fresh one.
 */
package com.yg.xmxx.game;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Timer;
import com.yg.xmxx.AndroidLauncherZSRB;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class Menu extends GameScreen.MultiScreen {
    private static Timer timer = new Timer();

    //主菜单背景
    public static MenuBg bg;

    //主菜单按钮
    public static MenuButton button;

    //排行榜
    public static Ranking rank;

    //帮助
    public static MenuHelp help;

    //退出
    public static MenuQuit quit;
    //投诉
    public static MenuTousu mtousu;
    public static MenuContinue mmenuContinue;

    //商店
    public static MenuShop shop;

    //兑换码
    public static MenuCdkey cdkey;

    //礼包
    public static MenuPresent present;

    //游魂
    private MenuNewGift youhun;

    //关于
    public static MenuAbout about;

    //金光烟花
    public static MenuFirework firework;
    //计算是否是第一次
    public static int Isone;

    public static boolean isExit = false;//判断是否退出游戏

    /**
     * Either branch starts the lobby track: the first call creates the menu and plays it through
     * playMusic, and later calls reuse the instance and play it directly.
     */
    public static void showScreen() {
        if (screen == null) {
            screen = new Menu();
            playMusic();
        } else {
            Game.player.playMusic(Game.assets.Samepang_Lobby_low_mp3);
        }
        Game.screen.setScreen(screen);
        PopStarScore.isNewGame = true;
    }

    public static void playMusic() {
        Game.player.playMusic(Game.assets.Samepang_Lobby_low_mp3);
    }

    /**
     * After this, showScreen runs the constructor again, which replaces every static panel field
     * with a new object.
     */
    public static void exit() {
        screen = null;
    }

    public static Menu screen;

    private Menu() {

        bg = new MenuBg();//动画背景必须写在button前面
        button = new MenuButton();
        firework = new MenuFirework();

        help = new MenuHelp();
        quit = new MenuQuit();
        mtousu = new MenuTousu();
        mmenuContinue = new MenuContinue();
        cdkey = new MenuCdkey();
        shop = new MenuShop();
        present = new MenuPresent();
        youhun = new MenuNewGift(3);

        about = new MenuAbout();

        // Actors draw in the order they are added, so the firework sits over the buttons and both
        // sit over the background.
        addActor(bg);
        addActor(button);
        addActor(firework);

    }

    public void removeQuit() {

    }

    //获取主题退出界面
    public void menuQuit(Texture quedingtuichu, MenuQuit.ToCallBack toCallBack) {
        if (quit.getParent() != null) {
            quit.remove();
        }
        quit = new MenuQuit(quedingtuichu, toCallBack);
    }


    @Override
    public void onBackPressed() {

        // Each press closes only the first open panel, checked in the order help, shop, about.
        if (help.getParent() != null) {
            help.remove();
        } else if (shop.getParent() != null) {
            shop.remove();
        } else if (about.getParent() != null) {
            about.remove();
        } else {
            ((Activity) AndroidLauncherZSRB.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EgamePay.exit((Activity) AndroidLauncherZSRB.context, new EgameExitListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void exit() {
                            //在此方法中释放资源，结束当前activity或退出游戏
                           AndroidLauncherZSRB.getInstance().exitGame();
                        }
                    });
                }
            });
            AndroidLauncherZSRB.showDialog();
        }
    }

}
