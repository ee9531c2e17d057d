/*
 * Keeps one active MultiScreen and forwards the libGDX lifecycle calls to it. setScreen swaps
 * screens and routes input to the new one. render clears the frame, updates and draws the screen's
 * scene2d stage, then delivers any back press recorded since the previous frame. Each MultiScreen
 * owns its own stage on a fixed 480x854 virtual area.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {

    private boolean pause;
    private boolean onBackPressed;
    private MultiScreen screen;

    public static GameScreen create() {
        return new GameScreen();
    }

    private GameScreen() {

    }

    /**
     * The old screen is hidden and loses input but is not disposed, so the caller still owns it.
     * The new screen is unpaused, shown, sized to the current window and given input, in that
     * order.
     */
    public void setScreen(MultiScreen screen) {


        if(Game.exist(this.screen)) {
            this.screen.hide();
            Game.input.setInputProcessor(null);
        }

        this.screen = screen;

        if(Game.exist(this.screen)) {
            pause = false;
            this.screen.show();
            this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Game.input.setInputProcessor(this.screen.getStage());
        }
    }

    public void render() {

    	Game.gl.glClearColor(0, 0, 0, 0);
    	Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(Game.exist(this.screen)) {
            // setPause only skips act, so actions and animations freeze while the last state is
            // still drawn each frame.
            if(!pause)
                this.screen.getStage().act(Gdx.graphics.getDeltaTime());
            this.screen.getStage().draw();
            // Called after draw, so anything the screen renders itself appears on top of the
            // stage.
            this.screen.render(Gdx.graphics.getDeltaTime());
        }
        // Handled here after drawing, at most once per frame; several presses between frames count
        // as one. With no screen the press is dropped.
        if(onBackPressed) {
            if(Game.exist(this.screen))
                this.screen.onBackPressed();
            onBackPressed = false;
        }
    }

    public void pause() {
        if(Game.exist(this.screen))
            this.screen.pause();
    }

    public void resume() {
        if(Game.exist(this.screen))
            this.screen.resume();
    }

    public void resize(int w, int h) {
        if(Game.exist(this.screen))
            this.screen.resize(w, h);
    }

    public void dispose() {
        if(!Game.exist(this.screen))
            return;

        this.screen.hide();
        this.screen.getStage().dispose();
        this.screen.dispose();
        this.screen = null;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void onBackPressed() {
        onBackPressed = true;
    }

    public static class MultiScreen extends ScreenAdapter {

        private Stage stage;
        public MultiScreen() {
            // Scaling.stretch fills the whole window and ignores aspect ratio. On a 1080x1920
            // window, x scales by 2.25 and y by about 2.248. On a 1280x720 window, x is stretched
            // by about 2.67 while y is squeezed to about 0.84.
            stage = new Stage(new ScalingViewport(Scaling.stretch, 480f, 854f, new
                    OrthographicCamera()));
        }

        public Stage getStage() {
            return stage;
        }

        public void clearActors() {
            stage.getRoot().clear();
        }

        public void addActor(Actor actor) {
            stage.addActor(actor);
        }

        public void addAction(Action action) {
            stage.addAction(action);
        }

        public void onBackPressed() {

        }
    }
}
