package com.yg.xmxx.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.yg.xmxx.MyGame;

/**
 * The rank list: an activity of its own that runs MyGame.
 */
public class Ranking extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A second GL surface and listener. The launcher's Game is paused while this activity is
		// in front.
		initialize(new MyGame(), new AndroidApplicationConfiguration());
	}
}
