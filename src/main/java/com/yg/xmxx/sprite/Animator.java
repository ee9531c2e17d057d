/*
 * Splits a one-row sprite sheet into equal-width frames and plays them by counting draw calls, not
 * elapsed time. A create overload must run before draw, which indexes walkFrames, and further
 * create calls do nothing until clean runs. Playback repeats forever after setLoop(true) or makes
 * a single pass after setLoop(false), which isOver then reports as finished.
 */
package com.yg.xmxx.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Animator {

    private SpriteBatch batch1;
    //    绘制动画
    Animation walkAnimation;
    TextureRegion[] walkFrames;
    TextureRegion currentFrame;

    float stateTime;
    private int width;
    private int height;
    private static final int FRAME_ROWS = 1;
    private boolean isCreate = false;
    float x;
    float y;
    boolean isLoop;
    boolean isPos;
    boolean loop;
    int index = 0;
    int randomIndex = 10;
    /**
     * Because time starts equal to stopTime, the first draw advances at once, so playback opens on
     * frame 1, not frame 0.
     */
    int time = randomIndex;
    int stopTime = randomIndex;
    Random random = new Random();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Frame width uses integer division of the sheet width, so a 500-pixel sheet with 4 columns
     * gives 125-pixel frames at full sheet height.
     */
    public void create(Texture walkSheet, int cols) {
        if (isCreate) {
            return;
        }
        int FRAME_COLS = cols;
        width = walkSheet.getWidth() / cols;
        height = walkSheet.getHeight();
        TextureRegion[][] tmp = TextureRegion.split(walkSheet, width, height);
        walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                walkFrames[index++] = tmp[i][j];
            }
        }
        isCreate = true;
    }

    // the sheet is always split into ten frames of one row
    public void create(Texture walkSheet, int width, int height) {
        if (isCreate) {
            return;
        }
        int FRAME_COLS = 10;
        this.width = width / FRAME_COLS;
        this.height = height;
        TextureRegion[][] tmp = TextureRegion.split(walkSheet, this.width, height);
        walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
        int index = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
            for (int j = 0; j < FRAME_COLS; j++) {
                walkFrames[index++] = tmp[i][j];
            }
        }
        isCreate = true;
    }

    public void setPosition(float x, float y, boolean pos) {
        this.x = x;
        this.y = y;
        isPos = pos;
    }

    /**
     * Passing false arms a single pass by setting loop; passing true leaves loop as it was, and
     * index is never reset here.
     */
    public void setLoop(boolean loop) {
        isLoop = loop;
        if (!this.isLoop) {
            this.loop = true;
        }
    }

    /**
     * Each frame stays for time + 1 draws: with 3, the counter climbs 0 to 3 over three draws and
     * the fourth shows the next frame.
     */
    public void setTime(int time) {
        this.time = time;
        stopTime = time;
    }

    public void draw(Batch batch, float x, float y, float width, float height) {
        // When isPos is set, the position from setPosition wins and the x and y passed here are
        // ignored.
        if (!isPos) {
            this.x = x;
            this.y = y;
        }
        if (isLoop) {
            if (time < stopTime)
                time++;
            else {
                index++;
                time = 0;
            }
            if (index >= walkFrames.length) {
                index = 0;
            }
            batch.draw(walkFrames[index], this.x, this.y, width, height);
        } else {
            // When the single pass wraps past the last frame, loop is cleared, frame 0 is drawn
            // this once, and later calls draw nothing.
            if (loop) {
                if (time < stopTime)
                    time++;
                else {
                    index++;
                    time = 0;
                }
                if (index >= walkFrames.length) {
                    index = 0;
                    loop = false;
                }
                batch.draw(walkFrames[index], this.x, this.y, width, height);
            }
        }
    }

    /**
     * Also true before any setLoop(false), since loop starts false.
     */
    public boolean isOver() {
        return !loop;
    }

    /**
     * Only clears the flag so the next create rebuilds the frames; index and the timers keep their
     * values.
     */
    public void clean() {
        isCreate = false;
    }
}
