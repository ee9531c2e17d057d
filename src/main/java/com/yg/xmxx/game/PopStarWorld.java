/*
 * Runs a 10 by 10 star-clearing board as a scene2d Group. A fixed pool of 100 star actors is
 * created once and reused: a visible star is an occupied cell, and its gridX/gridY give that cell.
 * A touch is routed by the current prop mode to a flood-fill clear of same-coloured neighbours, a
 * 3×3 bomb, a repaint panel or a rainbow rebirth. After a clear, stars fall, empty columns close
 * to the left, and then a scan for any adjacent same-colour pair ends the level when none remains.
 * Each stage is started from the completion callbacks of the previous stage's move actions, and
 * actionSum counts those actions so the next stage runs only when the count is back to zero. act
 * shows an idle hint on the largest group, and draw renders pooled particle effects over the
 * stars.
 */
package com.yg.xmxx.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏世界,消星星算法核心在此
 */
public class PopStarWorld extends Group {

	public static final int offset_y = 100;
	private PopStarStar[] stars; // 100个星星
	/**
	 * Indexed [column][row]: column 0 is at the left and row 0 at the bottom, because a cell's
	 * pixel position is (gridX*48, gridY*48). Only updateGrid fills it, so it is a snapshot that
	 * goes stale after any visibility or grid-coordinate change until updateGrid runs again.
	 */
	private PopStarStar[][] grid; // 二维数组的星星
	private PopStarStar[] findStars; // 存放所有要消失的星星,一次性消失
	/**
	 * Visited marks for the flood fill. Every search needs it cleared first; clearTips and act
	 * both clear it.
	 */
	private boolean[][] findPosition; // 用于查找相同星星时的路径

	/**
	 * Each row holds {group size, start index into findStars} for one hint candidate found by act.
	 */
	private int[][] starGroup; // 记录连续块的起始位置和个数
    /**
     * Set true when the last star of a drop-in animation lands, and false by notClear when no
     * adjacent pair is left. saveData uses it to decide whether the board is worth saving.
     */
    private boolean starsAlive;// 判断是否存活
    /**
     * Seconds since the hint timer was last reset. act shows a hint once this passes 8.
     */
    private float duration;  //tips显示等待时间 
	private int findStarSum; // findStars的容量
	/**
	 * Each scheduled move or pop action adds one here and its completion callback subtracts one.
	 * Every board-changing method returns early unless this is 0.
	 */
	private int actionSum; // 正在执行的动作数

	private PopStarStarTouchListener popStarStarTouchListener; // 触屏事件

	// 粒子效果
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_shang;
	private ParticleEffectPool effectPool_xiabian;
	private ParticleEffectPool effectPool_zuobian;
	private ParticleEffectPool effectPool_youbian;
	private ParticleEffectPool effectPool_xinxin;
	private ParticleEffectPool effectPool_lv;
	private ParticleEffect effect_blue;
	private ParticleEffect effect_shang;
	private ParticleEffect effect_xiabian;
	private ParticleEffect effect_zuobian;
	private ParticleEffect effect_youbian;
	private ParticleEffect effect_xinxin;
	private ParticleEffect effect_lv;
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren_xing;
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren_xinxin;
	boolean clearSameColorStar; // 同颜色消失
	private PaintStarColorPanel paintPanel; // 变色时呼出的颜色面板
	private long playTime;
	int starIndex;

	public PopStarWorld() {
		stars = new PopStarStar[100];
		grid = new PopStarStar[10][10];
		findStars = new PopStarStar[100];
		findPosition = new boolean[10][10];
		starGroup = new int[100][2];
		actionSum = 0;
		starsAlive = false;
        duration = 6;
		findStarSum = 0;
		clearSameColorStar = false;
		paintPanel = new PaintStarColorPanel();
		popStarStarTouchListener = new PopStarStarTouchListener();
		particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(
				true, 4, ParticleEffectPool.PooledEffect.class);
		particleChildren_xing = new SnapshotArray<ParticleEffectPool.PooledEffect>(
				true, 4, ParticleEffectPool.PooledEffect.class);
		particleChildren_xinxin = new SnapshotArray<ParticleEffectPool.PooledEffect>(
				true, 4, ParticleEffectPool.PooledEffect.class);

		initStars(); // 加载100个星星
		initParticleEffect(); // 加载粒子

		// 480 is exactly 10 cells of 48 px. The y offset shifts every star 100 px up on the stage.
		setBounds(0, offset_y, 480, 580);

	}

	/**
	 * 初始化星星,创建100个星星并加入世界
	 */
	private void initStars() {
		PopStarStar star;

		// 创建100个星星
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				stars[y * 10 + x] = star = new PopStarStar();
				star.addListener(popStarStarTouchListener);
				addActor(star); // 添加到世界中
			}
		}

	} // end initStars

	/**
	 * 初始化粒子效果
	 */
	private void initParticleEffect() {
		effect_blue = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/daixin"),
				Game.files.internal("particle"));
		// Each pool starts with room for 8 effects and keeps at most 15 freed ones.
		effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
		effect_shang = new ParticleEffect();
		effect_xiabian = new ParticleEffect();
		effect_zuobian = new ParticleEffect();
		effect_youbian = new ParticleEffect();
		effect_xinxin = new ParticleEffect();

		effect_shang.load(Game.files.internal("particle/shang"),
				Game.files.internal("particle"));
		effect_xiabian.load(Game.files.internal("particle/xiabian"),
				Game.files.internal("particle"));
		effect_zuobian.load(Game.files.internal("particle/zuobian"),
				Game.files.internal("particle"));
		effect_youbian.load(Game.files.internal("particle/youbian"),
				Game.files.internal("particle"));
		effect_xinxin.load(Game.files.internal("particle/xingguang"),
				Game.files.internal("particle"));

		effectPool_shang = new ParticleEffectPool(effect_shang, 8, 15);
		effectPool_xiabian = new ParticleEffectPool(effect_xiabian, 8, 15);
		effectPool_zuobian = new ParticleEffectPool(effect_zuobian, 8, 15);
		effectPool_youbian = new ParticleEffectPool(effect_youbian, 8, 15);
		effectPool_xinxin = new ParticleEffectPool(effect_xinxin, 8, 15);
	}

	/**
	 * 加载上一次保存过的星星布局,一共重生
	 */
	public void loadSaveData() {
		// Expects at least 100 characters, written by saveData in the same x-outer, y-inner order.
		String grid = Game.setting.getSaveStarGrid(); // 10*10的空间,9表示空位,
														// 0~4表示5种颜色的星星
		PopStarStar star;

		char[] colors = grid.toCharArray();
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				// 首先设置星星的网格位置
				star = stars[x * 10 + y];
				star.rebirth(x, y); // 重生,并设置好x,y轴坐标

				// Character index x*10+y maps to cell (x, y); for example index 23 is column 2,
				// row 3.
				char color = colors[x * 10 + y];
				
					if (color == '9') {
						star.setVisible(false); // 空的位置
					} else {
						// Turns a single digit character into its numeric colour value, e.g. '3'
						// becomes 3.
						star.setStarColor(Integer.parseInt(String.valueOf(color)));
					}
			}
		}

		// 查看已经就位的星星
		updateGrid();

		// 跳跃式显示
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				// Only the stars left visible after decoding take part in the drop.
				if (Game.exist(this.grid[x][y])) {
					PopStarStar popStarStar = this.grid[x][y];
					// Each star starts above the board at y=800 and is moved down to its cell over
					// 0.3 s.
					popStarStar.setPosition(popStarStar.getGridX() * 48, 800);
					MoveToAction moveTo = Actions.moveTo(
							popStarStar.getGridX() * 48,
							popStarStar.getGridY() * 48, 0.3f); // 从屏幕上方落到网格位置

					Action action = Actions.run(new Runnable() {
						@Override
						public void run() {
							actionSum--;
							// Only the last drop to finish sees the count reach 0, so the board
							// becomes playable once, after every star has landed.
							if (actionSum == 0) {
								starsAlive=true;
							}
						}
					});
					popStarStar.addAction(Actions.sequence(moveTo, action));
					// All drops are added in the same frame, so they run together rather than one
					// after another.
					actionSum++;
				}
			}
		}
	} // End loadSaveData

	/**
	 * 保存数据,比分数据通过调用PopStarScore对象获得
	 */
	public void saveData() {
		// Nothing is written when the board is not live; only the alive flag is cleared.
		if (starsAlive) {
			
		Game.setting.setStarGridAlive(true);
		
		String grid = "";
		// x-outer, y-inner order, so the character at x*10+y is cell (x, y), matching
		// loadSaveData.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (Game.exist(this.grid[x][y])) {
					grid += this.grid[x][y].getStarColor();
				} else {
					// An empty cell is written as '9'.
					grid += '9';
				}
			}
		}
		Game.setting.saveStarGrid(grid);
		}else {
			Game.setting.setStarGridAlive(false);
		}
	} // end saveData
	  
	public boolean starsAlive(){
		return starsAlive;
	}

	/**
	 * 重生全部星星并从上方落下
	 */
	public void birthGridStar() {
		PopStarStar star;

		// 将100个星星平铺到10*10的二维数组里
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				star = stars[x * 10 + y];
				// rebirth receives the same cell coordinates that the other loops use for
				// stars[x*10+y].
				star.rebirth(x, y); // 重生,并设置好x,y轴坐标
			}
		}

		// 刷新网格
		updateGrid();

		// 跳跃式显示
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				// grid cells are read here without an exist check, so this relies on all 100 stars
				// being visible after rebirth.
				PopStarStar popStarStar = this.grid[x][y];
				popStarStar.setPosition(popStarStar.getGridX() * 48, 800);
				MoveToAction moveTo = Actions.moveTo(
						popStarStar.getGridX() * 48,
						popStarStar.getGridY() * 48, 0.3f); // 从屏幕上方落到网格位置

				Action action = Actions.run(new Runnable() {
					@Override
					public void run() {
						actionSum--;
						if (actionSum == 0) {
							starsAlive = true;
							// Unlike loadSaveData, a fresh board also tells the score that the
							// next level has started, once the last drop ends.
							PopStar.score.nextLevelComplete();
						}
					}
				});
				popStarStar.addAction(Actions.sequence(moveTo, action));
				actionSum++;
			}
		}
	} // end birthGridStar

	
	/**
	 * Chooses which combo sound plays. It counts clears that follow the previous one within a
	 * second.
	 */
	private int playSoundIndex = 0;
	
	private void countCombo(){
		long now = System.currentTimeMillis();
		if(playTime <= 0){
			playTime = now;
		}
		
		// playTime starts at 0, so the first call sets it to now and still counts as quick, giving
		// 1. A clear 0.6 s later gives 2; one 1.4 s after that resets to 0.
		if(now - playTime < 1000){
			playSoundIndex ++;
		} else {
			playSoundIndex = 0;
		}
		
		playTime = now;
	}
	
	/**
	 * 寻找并消除所有相同颜色的星星
	 * 
	 * @param star
	 */
	private void clearSameColorStar(PopStarStar star) {
		// Also blocks touches while stars are still falling or sliding.
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		// clearTips also clears findPosition, which the flood fill below needs.
		clearTips(); // 清楚所有星星的提示

        findStarSum = 0;
		// The touched star is marked and stored first, because findSameColorStar only adds
		// neighbours.
		findPosition[star.getGridX()][star.getGridY()] = true;
		findStars[findStarSum++] = star;

		// 寻找相连的同色星星
		findSameColorStar(star);

		// A lone star is not removed and scores nothing.
		if (findStarSum > 1) { // 少于两个的没法消除
			// 加载消除音效 + 效果
			countCombo();
			// Sorting puts the stars in left-to-right, bottom-to-top order, so the score numbers
			// shown below follow that order.
			sortFindStars(); // 将findStars排序

			for (int i = 0; i < findStarSum; i++) {
				PopStarStar popStarStar = findStars[i];

				// Score labels count up from 1 in sorted order, e.g. 1, 2, 3 for a three-star
				// group.
				int n = i + 1;
				popStarStar.showHeart(true); // 显示心
				showParticleEffect(popStarStar);// 显示粒子效果
				popStarStar.setVisible(false);
				popStarStar.showScore(n);

				actionSum--;
				gridGravity();
				
				if(getOnHalf() && PopStar.score.level >= 3 && PopStar.score.isGiftOnce){  //弹出礼包的设置
					
					Log.i("stardebug","弹礼包------");
					
				}
				actionSum++;
			}
			
			float delayHalf = 0.08f;
		// A delay of zero means showPrompt runs on the star's next act, not during this touch.
		Action delayAction = Actions.delay(delayHalf * 0);
		Action action = Actions.run(new Runnable() {
			public void run() {
				PopStar.score.showPrompt();
			}
		});
		// The action runs from the touched star, which is hidden by now but still acted on as a
		// child of this group.
		star.addAction(Actions.sequence(delayAction, action));

		// Combo counts 0 to 3 pick the matching sound. Any higher count plays the last sound in
		// the list and also fires four edge effects.
		if (playSoundIndex < 4) {
			Game.player.playSound(Game.assets.jewel_combosound.get(playSoundIndex));
		} else {
			Game.player.playSound(Game.assets.jewel_combosound.get(Game.assets.jewel_combosound.size() - 1));
				ParticleEffectPool.PooledEffect effect_shang = effectPool_shang
						.obtain();
				ParticleEffectPool.PooledEffect effect_xiabian = effectPool_xiabian
						.obtain();
				ParticleEffectPool.PooledEffect effect_zuobian = effectPool_zuobian
						.obtain();
				ParticleEffectPool.PooledEffect effect_youbian = effectPool_youbian
						.obtain();

				particleChildren_xing.add(effect_xiabian);
				particleChildren_xing.add(effect_shang);
				particleChildren_xing.add(effect_youbian);
				particleChildren_xing.add(effect_zuobian);

				// Fixed spots along the bottom edge, top, right side and left side of the board
				// area.
				effect_shang.setPosition(250, 0); // 定位中心为起始位置
				effect_xiabian.setPosition(250, 750 - 235);
				effect_zuobian.setPosition(480 - 10, 500 / 2);
				effect_youbian.setPosition(0, 500 / 2);
		  
				Game.player.playSound(Game.assets.combo_firemode);

			}

			// Starts the gravity, then column-shift, then end-check chain for the removed stars.
			gridGravity();
			// 得分,显示
			PopStar.score.updateScore(findStarSum);
		}
	} // end clearSameColorStar

	/**
	 * 让所有可能悬空的星星统一下落,有空格高度则自动下移
	 */
	private void gridGravity() {
		// Returns while any earlier move is still running; the last move callback calls the next
		// stage instead.
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		updateGrid();

		for (int x = 0; x < 10; x++) {
			// 记录空的列向下移动的格子数
			int n = 0, j = -1;
			for (int y = 0; y < 10; y++) {
				if (j == -1) { // 找到第一个空格子
					if (!Game.exist(grid[x][y])) {
						j = y;
					} else
						j = -1;
				} else {
					PopStarStar popStarStar = grid[x][y];
                    if (Game.exist(popStarStar)) {
						// Example: stars at rows 0, 1, 4 and 5 with rows 2 and 3 empty give j=2,
						// so row 4 moves to row 2 and row 5 to row 3.
						popStarStar.setGridY(j + n);
						// Duration is 0.1 s per cell fallen, measured from the current pixel y,
						// e.g. from y=240 to row 2 (y=96) is 3 cells, 0.3 s.
						MoveToAction moveTo = Actions.moveTo(
								popStarStar.getGridX() * 48,
								popStarStar.getGridY() * 48,
								((popStarStar.getY() - popStarStar.getGridY()
										* 48) / 48) * 0.10f);
						// Every finished fall tries the column shift, but it only proceeds once
						// the last fall has brought actionSum to 0.
						Action action = Actions.run(new Runnable() {
							@Override
							public void run() {
								actionSum--;
								shiftColumnsLeft();
							}
						});
						popStarStar.addAction(Actions.sequence(moveTo, action));
						// If no star moves in any column, actionSum stays 0 and the direct call to
						// shiftColumnsLeft after the loops runs the next stage at once.
						actionSum++;
						++n;
					}
				}
			}
		}

		// 如果有空的一列,则右侧的列整体左移
		shiftColumnsLeft();
	} // end gridGravity

	/**
	 * 将右侧的列左移,填补空出的列
	 */
	private void shiftColumnsLeft() {
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		updateGrid();

		// 记录已经左移到位的列数
		int n = 0, j = -1;
		// Gravity has already run, so a column is empty exactly when its bottom cell is empty;
		// only row 0 is tested.
		for (int x = 0; x < 10; x++) {
			if (j == -1) {
				// 寻找可以移动的起始位置
				if (!Game.exist(grid[x][0])) {
					j = x;
				} else {
					j = -1;
				}
			} else {
				// 移动整列
				if (Game.exist(grid[x][0])) {
					for (int y = 0; y < 10; y++) {
						PopStarStar popStarStar = grid[x][y];
                        if (Game.exist(popStarStar)) {
							// Example: columns 0 and 1 filled, 2 empty and 3 filled give j=2, so
							// column 3 moves to column 2.
							popStarStar.setGridX(j + n);
							// Duration is 0.1 s per column moved, taken from the current pixel x.
							MoveToAction moveTo = Actions.moveTo(
									popStarStar.getGridX() * 48,
									popStarStar.getGridY() * 48,
									((popStarStar.getX() - popStarStar
											.getGridX() * 48) / 48) * 0.10f);
							// As with gravity, only the last finished slide reaches the
							// end-of-level check with actionSum at 0.
							Action action = Actions.run(new Runnable() {
								@Override
								public void run() {
									actionSum--;
                                    notClear();
								}
							});
							popStarStar.addAction(Actions
									.sequence(moveTo, action));
							actionSum++;
						}
					}
					// n grows only for filled columns, so further empty columns are skipped and
					// closed up too.
					++n;
				}
			}
		}

		// 判断是否还能消除
        notClear();
	} // end shiftColumnsLeft

	/**
	 * 判断是否已经没有可消除的星星
	 */
	private void notClear() {
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		updateGrid();

		// 判断是否还有相邻的同色星星
		gameOver: {
			// Checking only the right and upper neighbour of every star covers each adjacent pair
			// once.
			for (int x = 0; x < 10; x++) {
				for (int y = 0; y < 10; y++) {
					if (Game.exist(grid[x][y])) {
						if (x < 9 && Game.exist(grid[x + 1][y])) {
							if (grid[x][y].getStarColor() == grid[x + 1][y]
									.getStarColor()) {
								break gameOver;
							}
						}

						if (y < 9 && Game.exist(grid[x][y + 1])) {
							if (grid[x][y].getStarColor() == grid[x][y + 1]
									.getStarColor()) {
								break gameOver;
							}
						}
					}
				}
			}

            // Reached only when the loops finish without breaking out, meaning no same-colour
            // neighbours remain.
            starsAlive = false;
			//剩余的星星
			int surplus = 0;
			for (int x = 0; x < 10; x++) {
				for (int y = 9; y >= 0; y--) {
					if (Game.exist(grid[x][y])) {
						surplus++;
					}
				}
			}

			// The number of stars left over is passed to the score for the level-end display.
			PopStar.score.showSurplus(surplus);
		} // loop gameOver
	} // end notClear

	// 判断剩余星星是否是双数且少于60个
	private boolean getOnHalf() {
		// 剩余的星星
		int surplus = 0;
		for (int x = 0; x < 10; x++) {
			for (int y = 9; y >= 0; y--) {
				if (Game.exist(grid[x][y])) {
					surplus++;
				}
			}
		}
		// True for an even count below 60, e.g. 58 gives true, 59 and 60 give false.
		return surplus %2 == 0 && surplus < 60;
	} // end getOnHalf

	/**
	 * 逐个消除剩余的星星,全部消除后进入下一关
	 */
	public void clearAll() {
		// The stars still on the board are popped one after another with a 0.1 s gap, and the next
		// level starts after the last one.
		Game.player.pauseLoopingSound(); 
		for (int x = 0; x < 10; x++) {
			// Goes column by column from the left, and top to bottom inside each column; this is
			// the pop order.
			for (int y = 9; y >= 0; y--) {
				if (Game.exist(grid[x][y])) {
					final PopStarStar popStarStar = grid[x][y];

					Action action = Actions.run(new Runnable() {
						@Override
						public void run() {
							starIndex++;
							showParticleEffect(popStarStar); 
							// starIndex counts up and wraps back to 0 once it reaches 7.
							if (starIndex >= 7) {
								starIndex = 0;
							}
							Game.player.playSound(Game.assets.pop);
							popStarStar.setVisible(false);
							actionSum--;
							// Only the final pop finds the count at 0 and starts the next level.
							if (actionSum == 0) {
								PopStar.score.nextLevel();
							}
						}
					});
					// actionSum is the number of pops already scheduled, so the k-th star waits
					// 0.1*k seconds, e.g. the fourth waits 0.3 s.
					popStarStar.addAction(Actions.sequence(
							Actions.delay(0.1f * actionSum), action));
					actionSum++;
				}
			}
		} // loop clear

		// With an empty board no pop is scheduled, so the next level is started from an action on
		// the world itself.
		if (actionSum == 0) {
			addAction(Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.score.nextLevel();
				}
			}));
		}
	} // end clearAll

	/**
	 * 寻找质点四周所有相同颜色的星星
	 * 
	 * @param popStarStar
	 */
	private void findSameColorStar(PopStarStar popStarStar) {
		// Recursive four-way flood fill. Each matching neighbour is marked in findPosition before
		// recursing, so no cell is added twice and findStars never holds more than 100 entries.
		PopStarStar starStar;

		// 左
		if ((popStarStar.getGridX() > 0)
				&& (!findPosition[popStarStar.getGridX() - 1][popStarStar
						.getGridY()])) {
			// Left neighbour, in grid coordinates.
			starStar = grid[popStarStar.getGridX() - 1][popStarStar.getGridY()];
			if (Game.exist(starStar)
					&& starStar.getStarColor() == popStarStar.getStarColor()) {
				findPosition[popStarStar.getGridX() - 1][popStarStar
						.getGridY()] = true;
				findStars[findStarSum++] = starStar;
				findSameColorStar(starStar);
			}
		}

		// 右
		if ((popStarStar.getGridX() < 9)
				&& (!findPosition[popStarStar.getGridX() + 1][popStarStar
						.getGridY()])) {
			starStar = grid[popStarStar.getGridX() + 1][popStarStar.getGridY()];
			if (Game.exist(starStar)
					&& starStar.getStarColor() == popStarStar.getStarColor()) {
				findPosition[popStarStar.getGridX() + 1][popStarStar
						.getGridY()] = true;
				findStars[findStarSum++] = starStar;
				findSameColorStar(starStar);
			}
		}

		// 下
		if ((popStarStar.getGridY() > 0)
				&& (!findPosition[popStarStar.getGridX()][popStarStar
						.getGridY() - 1])) {
			starStar = grid[popStarStar.getGridX()][popStarStar.getGridY() - 1];
			if (Game.exist(starStar)
					&& starStar.getStarColor() == popStarStar.getStarColor()) {
				findPosition[popStarStar.getGridX()][popStarStar.getGridY() - 1] = true;
				findStars[findStarSum++] = starStar;
				findSameColorStar(starStar);
			}
		}

		// 上
		if ((popStarStar.getGridY() < 9)
				&& (!findPosition[popStarStar.getGridX()][popStarStar
						.getGridY() + 1])) {
			starStar = grid[popStarStar.getGridX()][popStarStar.getGridY() + 1];
			if (Game.exist(starStar)
					&& starStar.getStarColor() == popStarStar.getStarColor()) {
				findPosition[popStarStar.getGridX()][popStarStar.getGridY() + 1] = true;
				findStars[findStarSum++] = starStar;
				findSameColorStar(starStar);
			}
		}

	} // end findSameColorStar

	/**
	 * 将要消除的星星按x坐标、再按y坐标排序
	 */
	private void sortFindStars() {
		PopStarStar popStarStar;
		// Bubble sort, ascending by pixel x, then by pixel y for stars in the same column.
		for (int x = 0; x < findStarSum - 1; x++) {
			for (int y = 0; y < findStarSum - 1 - x; y++) {
				if (findStars[y].getX() > findStars[y + 1].getX()) {
					popStarStar = findStars[y];
					findStars[y] = findStars[y + 1];
					findStars[y + 1] = popStarStar;
				} else if (findStars[y].getX() == findStars[y + 1].getX()) {
					if (findStars[y].getY() > findStars[y + 1].getY()) {
						popStarStar = findStars[y];
						findStars[y] = findStars[y + 1];
						findStars[y + 1] = popStarStar;
					}
				}
			}
		}
	} // end sortFindStars

	/**
	 * 清除周围一圈所有的星星
	 * 
	 * @param star
	 */
	private void bombClearStars(PopStarStar star) {
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		clearTips(); // 清除提示按钮

		findStarSum = 0;
		// Covers the 3×3 block around the touched star, clipped at the edges, e.g. a corner star
		// clears at most 4 cells.
		for (int x = star.getGridX() - 1; x <= star.getGridX() + 1; x++) {
			for (int y = star.getGridY() - 1; y <= star.getGridY() + 1; y++) {
				if ((x > -1) && (x < 10)) {
					if ((y > -1) && (y < 10)) {
						if (Game.exist(grid[x][y])) {
							findStars[findStarSum++] = grid[x][y];
						}
					}
				}
			}

		}
		// The prop is spent and gravity run only if at least one star was hit; the bomb sound
		// plays either way.
		if(findStarSum >0){  
			for (int i = 0; i < findStarSum; i++) {
				showParticleEffect(findStars[i]); // 显示效果
				findStars[i].setVisible(false);
			}

			PopStar.prop.setPropTypeToNormal(); // 设置道具为普通模式
			PopStar.prop.fadePrompt(); // 取消提示
			 PopStar.prop.spendPropOrDiamonds(PopStarProp.prop_bomb);
			// 下落重设
			gridGravity();
		}
		Game.player.playSound(Game.assets.sound_propbomb);
	} // end bombClearStars

	/**
	 * 重生二维数组中所有存在的星星
	 */
	public void rainbowClearStars() {
		// Ignores which star was touched and affects the whole board.
		if (actionSum != 0)
			return; // 如果有一个动作在做就不进行操作

		updateGrid();

		// Each visible star is reborn in its own cell, so the layout stays the same.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (Game.exist(grid[x][y]))
					grid[x][y].rebirth(x, y); // 重生
			}
		}
		PopStar.prop.setPropTypeToNormal(); // 设置道具为普通模式
		PopStar.prop.fadePrompt(); // 取消提示
		 PopStar.prop.spendPropOrDiamonds(PopStarProp.prop_rainbow);
		// 判断是否还能消除
		notClear();
		Game.player.playSound(Game.assets.sound_proprainbow);
	} // end rainbowClearStars

	/**
	 * 将所有存在的星星放置到二维数组,不存在的弹出数组
	 */
	private void updateGrid() {
		// 重置二维数组
		for (int x = 0; x < 10; x++) {
			// Every cell is cleared first, so hidden stars drop out of the grid.
			for (int y = 0; y < 10; y++) {
				grid[x][y] = null;
			}
		}
		PopStarStar star;

		// 重新将有色星放回二维数组
		for (int i = 0; i < 100; i++) {
			star = stars[i];
			// Visibility is the only occupancy test. A visible star lands at its own gridX/gridY,
			// and if two share a cell the later index wins.
			if (star.isVisible()) {
				grid[star.getGridX()][star.getGridY()] = star;
			}
		}
	} // end updateGrid

	int curColor = 0;
	int oleColor = -1;
	private List<PopStarStar> olefindStars = new ArrayList<PopStarStar>();
	
	public void clearTips() {
		updateGrid();

        // Clears the flood-fill marks and calls reset on every visible star.
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                findPosition[x][y] = false;
                if (Game.exist(grid[x][y])) {
					grid[x][y].reset();
				}
			}
		}
        // Starting at 6 instead of 0 means the next hint appears after about 2 idle seconds, since
        // act waits for more than 8.
        duration = 6;
	} // end clearTips

	public void act(float delta) {
		super.act(delta); // 绝不能少
        // Counts idle time every frame, including while stars are animating.
        duration += delta;

        // Hints only when the board is live, the idle time has passed and no move is running.
        if(starsAlive && duration > 8 && actionSum == 0){
			updateGrid();

            // Clears the visited marks, because this scan reuses the flood fill.
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
					findPosition[i][j] = false;
				}
			}

            int sum = 0; // 记录连续块的个数

            findStarSum = 0; // 所有星星
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    // Each unvisited star seeds one flood fill. The groups are stored back to back
                    // in findStars, so their total never passes 100.
                    if (!findPosition[i][j] && Game.exist(grid[i][j])) {
                        int start = findStarSum; // 记录起始坐标位置
                        findPosition[i][j] = true;
						findStars[findStarSum++] = grid[i][j];
						findSameColorStar(grid[i][j]);

                        // Single stars are skipped; only groups that could be cleared are
                        // recorded.
                        if (findStarSum - start > 1) {
                            // 发现一个没有扫面过的连续块
							starGroup[sum][0] = findStarSum - start;
							starGroup[sum][1] = start;
							sum++;
						}
					}
				}

			}

            int max = 0, position = 0;
            for (int i = 0; i < sum; i++) {
                // Strict > keeps the first group found among equally large ones, which is the one
                // whose seed comes first by column, then row.
                if (starGroup[i][0] > max) {
					max = starGroup[i][0];
					position = starGroup[i][1];
				}
			}

            // If no group was recorded, max stays 0 and nothing is animated.
            for (int i = position; i < position + max; i++) {
				PopStarStar popStarStar = findStars[i];
				popStarStar.reset();
                // Shrinking 48 to 40 and moving by 4 px keeps the star centred in its cell (8 px
                // spare, half on each side).
                Action action_max = Actions.parallel(
						Actions.sizeTo(40, 40, 0.8f),
						Actions.moveTo(popStarStar.getX() + 4,
								popStarStar.getY() + 4, 0.8f));
                Action action_min = Actions.parallel(
						Actions.sizeTo(48, 48, 0.8f),
						Actions.moveTo(popStarStar.getX(), popStarStar.getY(),
								0.8f));
				// One pulse lasts 0.8 + 0.8 + 0.4 = 2 s, so three pulses run for 6 s.
				popStarStar.addAction(Actions.repeat(3,
						Actions.sequence(action_max, action_min, Actions.delay(0.4f))));
				}
			// After a hint the timer restarts at 0, so the next hint needs more than 8 more idle
			// seconds.
			duration = 0;
		}
	} // end act

	/**
	 * 将所有星星隐藏并重置计数
	 */
	public void reset() {
		// Only visibility is cleared; grid keeps old entries until the next updateGrid.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				stars[x * 10 + y].setVisible(false);
			}
		}

        duration = 6;
        findStarSum = 0;
        // Pending move callbacks can no longer reach zero from a higher count, because the counter
        // is forced back to 0 here.
        actionSum = 0;
	} // end reset

	private void showParticleEffect(PopStarStar popStarStar) {
		ParticleEffectPool.PooledEffect effect = effectPool_blue.obtain();
		// This is the cell's centre in parent coordinates, adding the world's vertical offset
		// offset_y: cell (2,3) is at (120, 268).
		effect.setPosition(popStarStar.getGridX() * 48 + 24, popStarStar
				.getGridY() * 48 + 24 + offset_y);
		// Effects drawn from this list are positioned in the world's parent coordinates.
		particleChildren.add(effect);
	} // showParticleEffectPool
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha); // 绝不能少

		// 显示蓝色染星粒子效果
		ParticleEffectPool.PooledEffect[] effects_blue = particleChildren
				.begin();
		// begin/end give a snapshot, so removing finished effects inside the loop does not skip
		// entries.
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			ParticleEffectPool.PooledEffect effect = effects_blue[i];
			effect.draw(batch, Game.graphics.getDeltaTime());
			if (effect.isComplete()) {
				// A finished effect is dropped from the list and no longer drawn.
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
		// 显示彩色
		ParticleEffectPool.PooledEffect[] effects_xing = particleChildren_xing
				.begin();
		for (int i = 0, n = particleChildren_xing.size; i < n; i++) {
			ParticleEffectPool.PooledEffect effect = effects_xing[i];
			effect.draw(batch, Game.graphics.getDeltaTime());
			if (effect.isComplete()) {
				particleChildren_xing.removeValue(effect, true);
			}
		}
		particleChildren_xing.end();
	} // end draw

	// 星星触摸监听器(0)同色消除,(1)炸弹,(2)染色,(3)彩虹
	private class PopStarStarTouchListener extends InputListener {
		/**
		 * Every star shares this one listener; the star is taken from getListenerActor.
		 */
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			Actor actor = event.getListenerActor();
			PopStarStar star;
			// Hidden stars and touches during running animations are ignored.
			if (actor.isVisible() && actionSum == 0) {
				if (PopStar.prop.getPropType() == PopStarProp.prop_normal) {
					star = (PopStarStar) event.getListenerActor();
					clearSameColorStar(star);
				} else if (PopStar.prop.getPropType() == PopStarProp.prop_bomb) {
					star = (PopStarStar) event.getListenerActor();
                    bombClearStars(star);
                } else if (PopStar.prop.getPropType() == PopStarProp.prop_paint) {
					// The panel is added to the world's parent so it covers the whole screen, not
					// just the board.
					paintPanel.setStar((PopStarStar) event.getListenerActor());
					getParent().addActor(paintPanel);
				} else if (PopStar.prop.getPropType() == PopStarProp.prop_rainbow) {
					rainbowClearStars();
				}
			}
			// Returning false does not claim the touch, so later events of this touch are not
			// delivered to this listener.
			return false;
		}
	} // end PopStarStarTouchListener

	/**
	 * 设置染色板,染色前或染色后需要remove()
	 * 
	 */
	class PaintStarColorPanel extends Group {
		private Texture paint_bg;
		private Texture paint_arrow;
		private float paint_arrow_x;
		private float paint_arrow_y;
		private float paint_bg_x;
		private float paint_bg_y;
		private StarButton blue;
		private StarButton green;
		private StarButton purple;
		private StarButton red;
		private StarButton yellow;
		private StarButton back;
		private InputListener buttonlistener;

		/**
		 * The star the panel will repaint, set by setStar before the panel is shown.
		 */
		private PopStarStar star;
		private float offset; // 界面偏移量

		class StarButton extends Button {
			private int starColor;

			public StarButton(TextureRegionDrawable up,
					TextureRegionDrawable down) {
				super(up, down);
			}

			public int getStarColor() {
				return starColor;
			}

			public void setStarColor(int starColor) {
				this.starColor = starColor;
			}
		}

		/**
		 * Full-screen bounds let the panel receive touches anywhere over the board.
		 */
		public PaintStarColorPanel() {
			setBounds(0, 0, 480, 800);
			paint_bg = Game.assets.prop_paint_bg;
			paint_arrow = Game.assets.prop_paint_arrow;

			buttonlistener = new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// With no target star, the panel only cancels the paint mode and closes.
					if (star == null) {
                        PopStar.prop.setPropTypeToNormal(); // 设置道具状态解除
						PopStar.prop.fadePrompt(); // 取消显示
						remove(); // 取消显示

					} else {
						StarButton starButton = (StarButton) event.getListenerActor();
						// Back is tested before the colour compare, so it only cancels the prompt.
						if (starButton == back) {
                            PopStar.prop.fadePrompt(); // 取消显示
						} else if (starButton.getStarColor() == star
								.getStarColor()) {
							// Picking the star's own colour shows a tip and closes the panel
							// without spending the prop.
							PopStar.prop.sameColorPaintTip(); // 相同颜色不能染色
						} else {
							if (starButton == blue) {
								star.setStarColor(PopStarStar.color_blue);
							} else if (starButton == green) {
								star.setStarColor(PopStarStar.color_green);
							} else if (starButton == purple) {
								star.setStarColor(PopStarStar.color_purple);
							} else if (starButton == red) {
								star.setStarColor(PopStarStar.color_red);
							} else if (starButton == yellow) {
								star.setStarColor(PopStarStar.color_yellow);
							}

							// The prop is spent only after a real colour change.
							PopStar.prop.spendPropOrDiamonds(PopStarProp.prop_paint);

							// The recolour can create or remove pairs, so the hint is reset and
							// the end-of-level check runs again.
							clearTips(); // 染色后重置
                            notClear();
                            PopStar.prop.fadePrompt();
                            Game.player.playSound(Game.assets.sound_proppaint);
                        }

                        // In every branch with a target star, the prop mode returns to normal and
                        // the panel closes.
                        PopStar.prop.setPropTypeToNormal();
						remove(); // 取消显示
					}
					return false;
				}

			}; // buttonlistener

			initButton();
		}

		private void initButton() {
			TextureRegionDrawable up = new TextureRegionDrawable(
					new TextureRegion(Game.assets.star_blue));
			TextureRegionDrawable down = new TextureRegionDrawable(
					new TextureRegion(Game.assets.star_blue));
			blue = new StarButton(up, down);
			blue.setStarColor(PopStarStar.color_blue);
			blue.addListener(buttonlistener);
			addActor(blue);

			up = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_green));
			down = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_green));
			green = new StarButton(up, down);
			green.setStarColor(PopStarStar.color_green);
			green.addListener(buttonlistener);
			addActor(green);

			up = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_purple));
			down = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_purple));
			purple = new StarButton(up, down);
			purple.setStarColor(PopStarStar.color_purple);
			purple.addListener(buttonlistener);
			addActor(purple);

			up = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_red));
			down = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_red));
			red = new StarButton(up, down);
			red.setStarColor(PopStarStar.color_red);
			red.addListener(buttonlistener);
			addActor(red);

			up = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_yellow));
			down = new TextureRegionDrawable(new TextureRegion(
					Game.assets.star_yellow));
			yellow = new StarButton(up, down);
			yellow.setStarColor(PopStarStar.color_yellow);
			yellow.addListener(buttonlistener);
			addActor(yellow);

			up = new TextureRegionDrawable(new TextureRegion(
					Game.assets.prop_paint_back));
			down = new TextureRegionDrawable(new TextureRegion(
					Game.assets.prop_paint_back));
			back = new StarButton(up, down);
			// Back carries 99 as its colour and is told apart from the colour buttons by identity,
			// not by this value.
			back.setStarColor(99);
			back.addListener(buttonlistener);
			addActor(back);
		}

		public void setStar(PopStarStar popStarStar) {
			this.star = popStarStar;

			// 界面偏移量
			if (popStarStar.getGridX() == 0)
				offset = -20;
			else if (popStarStar.getGridX() == 9)
				offset = 20;
			else
				offset = 0;

			paint_arrow_x = popStarStar.getGridX() * 48;
			// Rows are offset by 2 cells, 96 px, which matches the world's offset_y of 100 only
			// roughly: row 0 puts the arrow at 132.
			paint_arrow_y = (popStarStar.getGridY() + 2) * 48 + (48 - 12);
			// The panel is shifted 20 px right for column 0 and 20 px left for column 9, and
			// centred otherwise.
			paint_bg_x = offset + 10;
			paint_bg_y = (popStarStar.getGridY() + 2) * 48 + 74;

			// Buttons sit 72 px apart from x = offset+34, i.e. 34, 106, 178, 250, 322 and 394. For
			// row 3 their y is (3+2)*48+104 = 344, inside the 100 px background that starts at
			// 314.
			blue.setBounds(offset + 34, (popStarStar.getGridY() + 2) * 48 + 104,
					48, 48);
			green.setBounds(offset + 106, (popStarStar.getGridY() + 2) * 48 + 104,
					48, 48);
			purple.setBounds(offset + 178, (popStarStar.getGridY() + 2) * 48 + 104,
					48, 48);
			red.setBounds(offset + 250, (popStarStar.getGridY() + 2) * 48 + 104,
					48, 48);
			yellow.setBounds(offset + 322, (popStarStar.getGridY() + 2) * 48
					+ 104, 48, 48);
			back.setBounds(offset + 394, (popStarStar.getGridY() + 2) * 48 + 104,
					48, 48);
		}

		public void draw(Batch batch, float parentAlpha) {
			// The background and arrow are drawn before the children, so the colour buttons appear
			// on top.
			batch.draw(paint_bg, paint_bg_x, paint_bg_y, 460, 100);
			batch.draw(paint_arrow, paint_arrow_x, paint_arrow_y, 48, 48);
			super.draw(batch, parentAlpha); // 绝不能少
		} // end draw
	} // end PaintStarColorPanel

}
