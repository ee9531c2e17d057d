package com.yg.xmxx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarStar;
import com.yg.xmxx.game.Ranking;
import com.yg.xmxx.stubs.StandInGL;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the real launcher under Robolectric the way a phone would: it plays the GL thread's part
 * (surface made, sized, then frames), and delivers taps and keys through the Android views. Game
 * coordinates are the game's own 480x854, origin bottom left.
 */
public class Phone {

	static final int WIDTH = 480;
	static final int HEIGHT = 854;
	/**
	 * One GL10 is shared by every surface, including the Ranking one.
	 */
	private static final GL10 GL = StandInGL.gl10();

	final AndroidLauncherZSRB activity;
	private final ActivityController<AndroidLauncherZSRB> controller;
	private final AndroidGraphics graphics;

	public Phone() throws Exception {
		// A music file's data source is a descriptor here, which the shadow cannot know by name.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(AndroidLauncherZSRB.class).setup();
		activity = controller.get();
		graphics = surface(activity);
		// The first frame after the surface is sized. create() has run by now.
		frame();
	}

	/**
	 * The GL thread's start: the surface is made and sized, which creates the listener. The view's
	 * own GL thread is stopped first, since it would otherwise draw frames of its own now and then.
	 */
	private static AndroidGraphics surface(AndroidApplication application) throws Exception {
		AndroidGraphics graphics = (AndroidGraphics) application.getGraphics();
		Object viewThread = field(graphics.getView(), "mGLThread");
		Method exit = viewThread.getClass().getDeclaredMethod("requestExitAndWait");
		exit.setAccessible(true);
		exit.invoke(viewThread);
		graphics.setGL20(StandInGL.gl20());
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		return graphics;
	}

	void frame() {
		// Idling first runs what the UI thread was handed, such as a pay answer. Idling after runs
		// what this frame posted there: toasts and field visibility.
		ShadowLooper.idleMainLooper();
		graphics.onDrawFrame(GL);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Frames until the game's own clock (the real one) has run the given time. Robolectric's
	 * clock, which SystemClock follows here, does not move by itself.
	 */
	void waitSeconds(double seconds) throws InterruptedException {
		// Each loop adds the time of the frame just drawn. Sleeping 16 ms keeps that delta above
		// zero, so one second takes about 60 frames.
		for (double passed = 0; passed < seconds; passed += graphics.getDeltaTime()) {
			Thread.sleep(16);
			frame();
		}
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	private void touch(int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		// Android counts y from the top, so game y 100 becomes 854 - 100 = 754.
		MotionEvent event = MotionEvent.obtain(time, time, action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		// The event is recycled only after dispatch has used it.
		event.recycle();
	}

	/** Taps the middle of an actor, wherever it stands on the stage. */
	void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	void back() {
		// The activity's own back handling, followed by a frame so the game reacts.
		activity.onBackPressed();
		frame();
	}

	/** The app leaves (pause, which waits for the GL thread) and comes back (resume). */
	void home() throws InterruptedException {
		pause();
		controller.resume();
		frame();
	}

	private void pause() throws InterruptedException {
		final boolean[] paused = { false };
		// The activity's pause blocks until a frame has seen it. This thread keeps drawing until
		// pause returns, or pause would wait forever.
		Thread glThread = new Thread(() -> {
			while (!paused[0]) {
				graphics.onDrawFrame(GL);
			}
		});
		glThread.start();
		controller.pause();
		// Set only after controller.pause() has returned.
		paused[0] = true;
		glThread.join();
	}

	void type(String text) {
		// Fills the first EditText under the decor view. The redeem field is the only one.
		editText((ViewGroup) activity.getWindow().getDecorView()).setText(text);
	}

	private static EditText editText(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText)
				return (EditText) child;
			if (child instanceof ViewGroup && editText((ViewGroup) child) != null)
				return editText((ViewGroup) child);
		}
		return null;
	}

	boolean cdkeyInputShown() {
		return editText((ViewGroup) activity.getWindow().getDecorView()).getVisibility() == View.VISIBLE;
	}

	/**
	 * What the ranking button's click does (rankHandler message 1); the started activity then runs a
	 * few frames while the launcher is paused, and the launcher comes back. Returns the rows shown.
	 */
	int rank() throws Exception {
		AndroidLauncherZSRB.rankHandler.sendEmptyMessage(1);
		// Runs rankHandler, which starts Ranking. The intent is then read back from the shadow.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The launcher is paused before Ranking is built, as on a phone.
		pause();
		Ranking ranking = Robolectric.buildActivity(Ranking.class, started).setup().get();
		AndroidGraphics rankingGraphics = surface(ranking);
		// Three frames let the list be built. Its rows are the table inside the container's first
		// child, a ScrollPane.
		for (int i = 0; i < 3; i++)
			rankingGraphics.onDrawFrame(GL);
		MyGame list = (MyGame) ranking.getApplicationListener();
		int rows = ((Table) ((ScrollPane) list.container.getChildren().first()).getActor()).getChildren().size;
		controller.resume();
		frame();
		return rows;
	}

	/** One step of a script: tap X Y, back, home, wait S, type TEXT, seed N, rank or show. */
	void step(String line) throws Exception {
		// Split in two only, so text after "type" keeps its spaces.
		String[] words = line.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "tap":
			String[] xy = rest.split("\\s+");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			break;
		case "back":
			back();
			break;
		case "home":
			home();
			break;
		case "wait":
			waitSeconds(Double.parseDouble(rest));
			break;
		case "type":
			type(rest);
			break;
		case "seed":
			// Seeds the game's random, so the next board is the same on every run.
			MathUtils.random.setSeed(Long.parseLong(rest));
			break;
		case "rank":
			System.out.println("ranking: " + rank() + " rows");
			break;
		case "show":
			System.out.print(show());
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	String show() throws Exception {
		StringBuilder out = new StringBuilder();
		// Fails with a ClassCastException on a screen that is not a MultiScreen.
		GameScreen.MultiScreen screen = (GameScreen.MultiScreen) Game.screen.getScreen();
		out.append("screen: ").append(screen.getClass().getSimpleName()).append('\n');
		for (Actor actor : screen.getStage().getRoot().getChildren()) {
			out.append("  ").append(actor.getClass().getSimpleName());
			// The board's stars are left out here and printed by board() instead.
			if (actor instanceof Group && !(actor instanceof com.yg.xmxx.game.PopStarWorld))
				for (Actor child : ((Group) actor).getChildren())
					if (child.isVisible() && child.getListeners().size > 0) {
						Vector2 at = child.localToStageCoordinates(new Vector2());
						out.append(String.format(" %s[%.0f,%.0f %.0fx%.0f]", name(actor, child), at.x, at.y,
								child.getWidth(), child.getHeight()));
					}
			out.append('\n');
		}
		GameSetting s = Game.setting;
		out.append(String.format("settings: diamonds=%d bomb=%d paint=%d rainbow=%d level=%d score=%d best=%d sound=%s%n",
				s.getDiamondAmount(), s.getbombnum(), s.getpaintnum(), s.getrainbownum(), s.getSaveLevel(),
				s.getSaveScore(), s.getBestScore(), s.isPlayerEnabled() ? "on" : "off"));
		if (PopStar.starWorld != null) {
			out.append("board:\n");
			for (String row : board())
				out.append("  ").append(row).append('\n');
		}
		out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		out.append("finishing: ").append(activity.isFinishing()).append('\n');
		return out.toString();
	}

	/** The board, top row first, a colour digit a star and '.' for an empty cell. */
	static String[] board() throws Exception {
		char[][] cells = new char[10][10];
		for (char[] row : cells)
			java.util.Arrays.fill(row, '.');
		for (PopStarStar star : (PopStarStar[]) field(PopStar.starWorld, "stars"))
			if (star.isVisible())
				cells[9 - star.getGridY()][star.getGridX()] = (char) ('0' + star.getStarColor());
		String[] rows = new String[10];
		for (int y = 0; y < 10; y++)
			rows[y] = new String(cells[y]);
		return rows;
	}

	/** A private field of the game's own objects, read as the game holds it. */
	static Object field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		// Searches up through the superclasses. If the field is in none of them, the first
		// NoSuchFieldException is rethrown.
		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
				if (type == null)
					throw e;
			}
		}
	}

	/** A button's name, or else the field that holds it in its dialog. */
	private static String name(Actor owner, Actor child) throws IllegalAccessException {
		if (child.getName() != null)
			return child.getName();
		for (Field field : owner.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			if (field.get(owner) == child)
				return field.getName();
		}
		return child.getClass().getSimpleName();
	}
}
