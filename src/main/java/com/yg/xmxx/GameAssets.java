/*
 * Loads the fonts, music tracks, sound effects and textures the rest of the game reads, and holds
 * them in public fields. loadLoadingMenu loads only the menu background, so it can be shown before
 * the main load. loadAssets then loads everything else in one blocking pass on the calling thread.
 * Both build libGDX textures, so they need a running application with a GL context and must run on
 * its render thread. Most textures get linear filtering through setFilter right after creation.
 * Nothing is disposed here.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so instances come only from create(). Every field except
 * jewel_combosound stays null until a load method fills it.
 */
public class GameAssets {

	/**
	 * Bitmap fonts built from .fnt/.png pairs under font/. white_font, black_fontnew, black_font
	 * and y_font get linear filtering on their page texture. about_font, present_font and
	 * prop_white keep their texture's default filter.
	 */
	public BitmapFont black_fontnew;
	public BitmapFont white_font;
	public BitmapFont black_font;
	public BitmapFont y_font;
	public BitmapFont about_font;
	public BitmapFont present_font;
	public BitmapFont prop_white;
	/**
	 * Music objects stream from their file rather than being decoded into memory up front, unlike
	 * the Sound fields below. None of them is started here.
	 */
	public Music Carol_A;
	public Music Candy_Pang_003;
	public Music Samepang_Lobby_low_mp3;
	public Music Cat_stage_36_wav;
	public Music music_bgm;
	/**
	 * Gdx.audio.newSound loads the whole clip into memory, so each of these can be replayed at
	 * once and overlap with itself.
	 */
	public Sound combo_firemode;
	/**
	 * Initialised at declaration, so it is non-null even before loading. After one loadAssets
	 * call, indices 0 to 2 hold jewel_combosound_1..3 and index 3 holds Item_Bomb.
	 */
	public List<Sound> jewel_combosound = new ArrayList<Sound>();
	public Sound sound_combo_1;
	public Sound sound_combo_2;
	public Sound sound_combo_3;
	public Sound sound_select;
	public Sound sound_nextgame;
	public Sound sound_fireworks_01;
	public Sound sound_fireworks_02;
	public Sound sound_fireworks_03;
	public Sound pop;
	public Sound sound_pop;
	public Sound sound_beep;
	public Sound sound_clear;
	public Sound sound_coin;
	public Sound sound_coinsin;
	public Sound sound_propbomb;
	public Sound sound_proppaint;
	public Sound sound_proprainbow;
	public Sound sound_landing;
	public Sound sound_readygo;
	public Sound highscore_sound;
	public Sound Go_002;
	public Texture button_help;
	public Texture daboy;
	public Texture dagril;

	/**
	 * Only constructs the object. Nothing is read from disk until loadLoadingMenu or loadAssets is
	 * called.
	 */
	static GameAssets create() {
		return new GameAssets();
	}

	private GameAssets() {

	}

	/**
	 * loadAssets never assigns bg_menu, so this call is the only place it becomes non-null. It
	 * must run before bg_menu is drawn.
	 */
	public void loadLoadingMenu() {
		bg_menu = new Texture("image/bg_menu.jpg");
		setFilter(bg_menu);
	}

	/**
	 * Each call creates new objects and overwrites the fields without disposing the ones they
	 * held. It also appends four more sounds to jewel_combosound, so after a second call the list
	 * has eight entries and indices 0 to 3 still refer to the first set.
	 */
	public void loadAssets() {

		// The false argument leaves glyphs unflipped, which suits a y-up camera.
		black_fontnew = new BitmapFont(
				Gdx.files.internal("font/black_fontnew.fnt"),
				Gdx.files.internal("font/black_fontnew.png"), false);
		// The font's texture is reached through its region, so the same linear filter as the plain
		// textures is applied and scaled text stays smooth instead of blocky.
		setFilter(black_fontnew.getRegion().getTexture());
		white_font = new BitmapFont(Gdx.files.internal("font/h.fnt"),
				Gdx.files.internal("font/h.png"), false);
		prop_white = new BitmapFont(Gdx.files.internal("font/prop_white.fnt"),
				Gdx.files.internal("font/prop_white.png"), false);
		
		// white_font is filtered only after prop_white has been built. prop_white's own texture is
		// never passed to setFilter.
		setFilter(white_font.getRegion().getTexture());
		black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"),
				Gdx.files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
		// These two are built from a FileHandle, while the textures further down use a path
		// string. The String constructor also resolves the path as an internal file, so both forms
		// read the same location.
		menu_about = new Texture(Gdx.files.internal("image/button_about.png"));
		menu_moreGame = new Texture(Gdx.files.internal("image/gengduo_btn.png"));

		y_font = new BitmapFont(Gdx.files.internal("font/h2.fnt"),
				Gdx.files.internal("font/h2.png"), false);
		setFilter(y_font.getRegion().getTexture());

		about_font = new BitmapFont(Gdx.files.internal("font/about.fnt"),
				Gdx.files.internal("font/about.png"), false);

		present_font = new BitmapFont(
				Gdx.files.internal("font/present_font.fnt"),
				Gdx.files.internal("font/present_font.png"), false);
		Carol_A = Gdx.audio.newMusic(Gdx.files.internal("music/Carol_A.mp3"));
		Candy_Pang_003 = Gdx.audio.newMusic(Gdx.files
				.internal("music/Candy_Pang_003.mp3"));
		Samepang_Lobby_low_mp3 = Gdx.audio.newMusic(Gdx.files
				.internal("music/Samepang_Lobby_low_mp3.mp3"));
		Cat_stage_36_wav = Gdx.audio.newMusic(Gdx.files
				.internal("music/Cat_stage_36_wav.mp3"));

		// combo_firemode is a .wav, the fireworks and prop sounds are .ogg, and most others are
		// .mp3. All of them go through the same newSound call regardless of format.
		combo_firemode = Gdx.audio.newSound(Gdx.files
				.internal("music/combo_firemode.wav"));
		sound_combo_1 = Gdx.audio.newSound(Gdx.files
				.internal("music/Manyblock_001.mp3"));
		sound_combo_2 = Gdx.audio.newSound(Gdx.files
				.internal("music/Manyblock_002.mp3"));
		sound_combo_3 = Gdx.audio.newSound(Gdx.files
				.internal("music/Manyblock_003.mp3"));
		sound_fireworks_01 = Gdx.audio.newSound(Gdx.files
				.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = Gdx.audio.newSound(Gdx.files
				.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = Gdx.audio.newSound(Gdx.files
				.internal("music/fireworks_03.ogg"));
		pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
		sound_nextgame = Gdx.audio.newSound(Gdx.files
				.internal("music/Candy_002.mp3"));

		sound_propbomb = Gdx.audio.newSound(Gdx.files
				.internal("music/propbomb.ogg"));
		sound_proppaint = Gdx.audio.newSound(Gdx.files
				.internal("music/proppaint.ogg"));
		sound_proprainbow = Gdx.audio.newSound(Gdx.files
				.internal("music/proprainbow.ogg"));

		sound_readygo = Gdx.audio.newSound(Gdx.files
				.internal("music/Ready_001.wav"));
		highscore_sound = Gdx.audio.newSound(Gdx.files
				.internal("music/highscore_sound.mp3"));
		Go_002 = Gdx.audio.newSound(Gdx.files.internal("music/Go_002.mp3"));

		// three numbered combo sounds, followed by the bomb sound
		for (int i = 1; i < 4; i++) {
			// i takes the values 1, 2 and 3, loading jewel_combosound_1.mp3 to
			// jewel_combosound_3.mp3 into list indices 0, 1 and 2.
			jewel_combosound.add(Gdx.audio.newSound(Gdx.files
					.internal("music/jewel_combosound_" + i + ".mp3")));
		}
		// Added after the loop, so on a first call it lands at index 3.
		jewel_combosound.add(Gdx.audio.newSound(Gdx.files
				.internal("music/Item_Bomb.wav")));

		bg_popstar = new Texture("image/bg_popstar.jpg");
		setFilter(bg_popstar);

		// The star textures are created here but filtered further down. A texture's filter can be
		// changed at any time before it is drawn, so splitting creation and filtering does not
		// change the result.
		star_blue = new Texture("image/star_blue.png");
		star_green = new Texture("image/star_green.png");
		star_purple = new Texture("image/star_purple.png");
		star_red = new Texture("image/star_red.png");
		star_yellow = new Texture("image/star_yellow.png");
		ready = new Texture("image/ready.png");
		// These dialog textures are filtered immediately after creation, whereas ready, created
		// above, is only filtered a few lines later.
		qiut = new Texture("image/qiut.png");
		setFilter(qiut);
		quding = new Texture("image/quding.png");
		setFilter(quding);
		quedingtuichu = new Texture("image/quedingtuichu.png");
		setFilter(quedingtuichu);
		quxiao = new Texture("image/quxiao.png");
		setFilter(quxiao);
		dialog_buy_01 = new Texture("image/dialog_buy_01.png");
		setFilter(dialog_buy_01);

		setFilter(ready);
		go = new Texture("image/go.png");
		setFilter(go);

		setFilter(star_blue);
		setFilter(star_green);
		setFilter(star_purple);
		setFilter(star_red);
		setFilter(star_yellow);

		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");

		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);

		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		dialog_close2 = new Texture("image/dialog_close2.png");
		setFilter(dialog_close2);
		goumai_001 = new Texture("image/goumai_001.png");
		setFilter(goumai_001);
		xinshoulibao = new Texture("image/xinshoulibao.png");
		setFilter(xinshoulibao);

		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		
		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_add = new Texture("image/prop_add.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		dialog_over_title_01 = new Texture("image/dialog_over_title_01.png");

		setFilter(dialog_over_title_01);
		
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_add);
		setFilter(prop_pause);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(prop_paint_back);

		dialog_bg = new Texture("image/dialog_bg.png");

		// The field name and the file name differ: help_dialog_bg reads image/help.png.
		help_dialog_bg = new Texture("image/help.png");
		
		newbrid = new Texture("image/newbrid.png");
		setFilter(newbrid);
		
		// Like bg_menu and bg_popstar, this one is a JPEG, so it carries no alpha channel.
		shop_dialog_bg = new Texture("image/shop_dialog_bg.jpg");
		setFilter(shop_dialog_bg);
		
		lz_dialog_new_tip = new Texture("image/lz_dialog_new_tip.png");
		setFilter(lz_dialog_new_tip);
		
		lz_dialog_confirm = new Texture("image/lz_dialog_confirm.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		// This reads dialog_close2.png a second time. dialog_close and dialog_close2 are therefore
		// two separate Texture objects, each with its own GPU memory, holding the same image.
		dialog_close = new Texture("image/dialog_close2.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dianjilingqu = new Texture("image/dianjilingqu.png");
		kg_user_center_tiltle_button = new Texture("image/kg_user_center_tiltle_button.png");

		setFilter(help_dialog_bg);
		setFilter(dialog_bg);
		setFilter(dialog_bg2);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_present);
		setFilter(dianjilingqu);
		setFilter(kg_user_center_tiltle_button);

		dialog_pause_back = new Texture("image/dialog_pause_back.png");
		dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
		// tap001 is never passed to setFilter, so it keeps the default filter. The same holds for
		// dialog_bg_10, lz_dialog_confirm, menu_about and menu_moreGame.
		tap001 = new Texture("image/tap001.png");

		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);

		dialog_over_title = new Texture("image/dialog_over_title.png");
		dialog_over_keep = new Texture("image/dialog_over_keep.png");

		setFilter(dialog_over_title);
		setFilter(dialog_over_keep);

		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");

		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);

		dialog_bg_10 = new Texture("image/dialog_bg_10.png");
		lingqu = new Texture("image/lingqu.png");
		setFilter(lingqu);
		
		// The field is daboy, but the file it reads is image/boyda.png.
		daboy = new Texture("image/boyda.png");
		setFilter(daboy);
		
		choujiang = new Texture("image/choujiang.png");
		setFilter(choujiang);
		
		logo01 = new Texture("image/logo01.png");
		setFilter(logo01);
		
		pahangban = new Texture("image/pahangban.png");
		setFilter(pahangban);
		
		xin = new Texture("image/xin.png");
		setFilter(xin);
	}

	/**
	 * Sets both minification and magnification to Linear, so a texture drawn larger or smaller
	 * than its pixel size is blended between neighbouring texels instead of showing hard pixel
	 * steps. The texture must already exist, because a null argument throws NullPointerException.
	 */
	private void setFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * These fields are declared after the methods. Java allows fields anywhere in the class body,
	 * so loadAssets can assign them even though they appear below it.
	 */
	public Texture menu_about;
	public Texture menu_moreGame;
	public Texture shop_dialog_bg;
	// -------------------textures-------------------------
	public Texture bg_menu;
	public Texture bg_popstar;
	public Texture star_blue;
	public Texture star_green;
	public Texture star_purple;
	public Texture star_red;
	public Texture star_yellow;
	public Texture elves_04;
	public Texture ready;
	public Texture go;
	public Texture number_3;
	public Texture number_10;
	public Texture prompt_zhan;
	public Texture prompt_diaozhatian;
	public Texture prompt_level_clear;
	public Texture prompt_niub;
	public Texture panghangbang;
	public Texture me_di;
	public Texture fenshu_dikuang;
	public Texture paihangbang_di;
	public Texture button_start;
	public Texture lz_dialog_confirm;
	public Texture button_ctnu;
	public Texture button_shop;
	public Texture button_sound_on;
	public Texture button_sound_off;
	public Texture duihuanma;
	public Texture qiut;
	public Texture quding;
	public Texture quedingtuichu;
	public Texture quxiao;
	public Texture kefu_022;
	public Texture goumai_001;
	public Texture xinshoulibao;
	public Texture zeng;

	public Texture prop_diamond;
	public Texture shoufeilibao;
	public Texture jinjie;
	public Texture prop_diamond_bg;
	public Texture prop_add;
	public Texture prop_pause;
	public Texture prop_bomb;
	public Texture prop_paint;
	public Texture prop_paint_arrow;
	public Texture prop_paint_bg;
	public Texture prop_paint_back;
	public Texture prop_rainbow;

	public Texture stop_01;
	public Texture daoju_dikuang;

	public Texture jiang008;
	public Texture kefu_021;

	public Texture zhuanpan003;
	public Texture zhuanpan001;
	public Texture zhongjijiangli;
	public Texture kefu;
	public Texture jiangzi001;
	public Texture jiangzi002;
	public Texture jiangzi003;
	public Texture jiangzi004;
	public Texture jiangzi005;
	public Texture jiangzi006;
	public Texture dibiao;

	public Texture tousu;
	public Texture dianjilingqu;
	public Texture jiangpin_08;
	public Texture jiangpin_07;
	public Texture jiangpin_06;
	public Texture jiangpin_04;
	public Texture jiangpin_02;
	public Texture jiangpin_01;

	public Texture light_lan;
	public Texture light_jin;

	public Texture daojulibao;
	public Texture help_dialog_bg;
	public Texture dialog_bg;
	public Texture dialog_close;
	public Texture dialog_shadow;
	public Texture dialog_lingqu;
	public Texture dialog_text_bg;
	public Texture dialog_bg2;
	public Texture dialog_title_present;
	public Texture dialog_title_shop;
	public Texture dialog_pause_back;
	public Texture dialog_pause_keep;

	public Texture dialog_over_title;
	public Texture dialog_over_keep;
	public Texture dialog_shop_item;
	public Texture dialog_shop_money;
	public Texture dialog_bg4;
	public Texture dialog_bg_15;
	public Texture dialog_bg_10;

	public Texture lz_quit_title;
	public Texture lz_ctn_title;

	public Texture star_red_heart;
	public Texture star_blue_heart;
	public Texture star_green_heart;
	public Texture star_purple_heart;
	public Texture star_yellow_heart;
	public Texture kg_user_center_tiltle_button;
	public Texture dialog_buy_01;
	public Texture qiut_bg;
	public Texture ui_light;

	public Texture lz_dialog_bg2;
	public Texture dialog_over_title_01;
	public Texture jiangzi007;
	public Texture dialog_close2;

	public Texture tap001;
	public Texture lingqu;
	public Texture lz_dialog_new_tip;

	public Texture newbrid;
	
	public Texture choujiang;
	public Texture logo01;
	public Texture pahangban;
	public Texture xin;
}
