/*
 * Cuts a single-row sprite sheet into equal-width frames and draws one frame by index. create must
 * run before draw.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NumberUtils {
    private int height;
    private int width;
    TextureRegion currentFrame;
    TextureRegion[] walkFrames;
    public void create(Texture walkSheet, int cols) {
        int FRAME_COLS = cols;
        int FRAME_ROWS = 1;
        // Integer division drops any remainder, so a 100-pixel sheet with 3 columns gives 33-pixel
        // frames. Valid indices run from 0 to cols-1.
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
    }
    public void draw(Batch batch, float x, float y, int index) {
        batch.draw(walkFrames[index], x, y,width,height);
    }
}
