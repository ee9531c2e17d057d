/*
 * Runs a libGDX app that draws a background image behind a full-screen scrolling list of 100 text
 * rows. create nests a ScrollPane over a table of Panl rows inside a fill-parent table; render
 * draws the background first, then the stage on top; dispose frees the batch, stage, texture and
 * each row's font.
 */
package com.yg.xmxx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MyGame implements ApplicationListener{
	SpriteBatch batch;
	Stage stage;
	Table container;
	private Texture background;
	@Override
	public void create() {
		stage=new Stage();
		container=new Table();
		stage.addActor(container);
		container.setFillParent(true);
		batch=new SpriteBatch();
		Gdx.input.setInputProcessor(stage);
		Table t=new Table();
		ScrollPane scroll=new ScrollPane(t);
		// Calling row() before each add puts every Panl on its own line; row i gets both rank and
		// index set to i.
		for(int i=0;i<100;i++){
			t.row();
			t.add(new Panl(i));
			}
		container.add(scroll).fill().expand().colspan(4);
		background = new Texture(Gdx.files.internal("image/bg_menu.jpg"));
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
		background.dispose();
		// Relies on the ScrollPane being the container's first child and on every child of the
		// inner table being a Panl, because each Panl creates its own BitmapFont that is disposed
		// only here.
		for(Actor row : ((Table) ((ScrollPane) container.getChildren().first()).getActor()).getChildren())
			((Panl) row).font.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(background, 0, 0, background.getWidth(), background.getHeight());
		// The batch is ended before stage.draw, so the background is complete first and the stage
		// draws over it.
		batch.end();
	    stage.act();
	    stage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}
	class Panl extends Actor{
		private int score=10000;
		private String usrName="aaaaaa";
		private BitmapFont font=new BitmapFont();
		private Color color;
		private int index;
		private int rank;
		private Texture ready;
		public Panl(int index){
			this.index=index;
			rank=index;
		}
		@Override
			public void draw(Batch batch, float parentAlpha) {
		color=batch.getColor();
		batch.setColor(getColor());
		font.getData().setScale(1);
		// For row 3 this draws "3  aaaaaa  3", 10 units right of and 40 units above the actor's
		// position.
		font.draw(batch, rank+"  "+usrName+"  "+index, this.getX()+10, this.getY()+40);
		}
		protected void setParent(Group parent) {
			super.setParent(parent);
		}
		public void setRank(int rank){
			this.rank=rank;
		}
		public void setScore(int score){
			this.score=score;
		}
		public void setUsrName(String name){
			this.usrName=name;
		}
	}
}
