/*
 * Robolectric tests that drive the real activity: setup creates MainActivity, and StandInGLThread
 * supplies a surface and runs frames on demand. The world is taken from the running MyGdxGame.
 * Touches are built as MotionEvents in world units, scaled to pixels and dispatched to the GL
 * view. The next frame delivers them. Tests write world fields (state, runTime, radii) directly to
 * skip waits and to force matches or misses. They then check the state, the score, the high score,
 * the intents sent, the banner's visibility and disposal.
 */
package com.mycompany.mygame;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.StandInGLThread;
import com.badlogic.gdx.graphics.Pixmap;
import com.mycompany.helpers.AssetLoader;
import com.mycompany.world.GameWorld;
import com.mycompany.world.GameWorld.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	StandInGLThread gl;
	GameWorld world;
	float buttonY;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		gl = new StandInGLThread(activity);
		gl.frame();
		world = ((MyGdxGame) activity.getApplicationListener()).world;
		// The button row spans midY+235 to midY+445, so this y is inside every button.
		buttonY = AssetLoader.midY + 300;
	}

	// One event with a pointer at each (x, y) pair, in world units, then the frame that delivers it.
	void touch(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			// The same sizeX / 720 factor scales y as well as x.
			coords[i].x = xy[2 * i] * AssetLoader.sizeX / 720;
			coords[i].y = xy[2 * i + 1] * AssetLoader.sizeX / 720;
		}
		gl.graphics.getView().dispatchTouchEvent(obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		// Queued input is processed at the start of this frame, before the world's update.
		gl.frame();
	}

	void tap(float x, float y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	void tapCircles(int radius0, int radius1) {
		world.circles[0].radius = radius0;
		world.circles[1].radius = radius1;
		// The tap is handled before that frame's update moves circle 0, so the match check sees
		// exactly these radii. At (360, 100) it is clear of every button.
		tap(360, 100);
	}

	// Starts a round and skips its countdown.
	void round() {
		world.currentState = GameState.INITAGAIN;
		// INITAGAIN turns into RUNNING within this one frame. Setting runTime to 3 afterwards
		// passes the 2.25-second countdown.
		gl.frame();
		world.runTime = 3;
	}

	void gameOver() {
		round();
		// 50 against 100 is a miss. The first runTime of 3 passes the 1-second end wait, and the
		// second passes the 2-second button delay.
		tapCircles(50, 100);
		world.runTime = 3;
		gl.frame();
		world.runTime = 3;
	}

	@Test
	public void startShowsIntroWithAssetsLoaded() {
		ViewGroup layout = (ViewGroup) gl.graphics.getView().getParent();
		assertSame(MainActivity.adView, layout.getChildAt(1));
		assertNotNull(AssetLoader.texture);
		assertNotNull(AssetLoader.count);
		assertEquals("font.fnt", AssetLoader.font2.getData().fontFile.name());
		// The default of -1 would show if the key were missing, so 0 proves a stored value.
		assertEquals(0, AssetLoader.prefs.getInteger("highScore", -1));
		assertEquals(GameState.INTRO, world.currentState);
	}

	@Test
	public void playOnIntroAfterThreeSecondsGoesToInstructions() {
		// Before 3 seconds the play button is not shown, so this tap leaves the intro.
		tap(360, buttonY);
		world.runTime = 3.5f;
		// x 200 is left of play's 270 to 450, and rate is not drawn on the intro.
		tap(200, buttonY);
		assertEquals(GameState.INTRO, world.currentState);
		tap(360, buttonY);
		assertEquals(GameState.INS, world.currentState);
	}

	@Test
	public void instructionsStopAtMatchAndCountThreeTaps() {
		world.currentState = GameState.INIT;
		gl.frame();
		world.runTime = 5;
		// Fresh circles never match, so this tap does not count.
		tap(360, 100);
		assertEquals(0, world.countIns);
		for (int i = 1; i <= 3; i++) {
			// 190 against 200 matches, and one move of 4 leaves 186 or 194, which still match. The
			// next frame then finds wait set and does not move.
			world.circles[0].radius = 190;
			world.circles[1].radius = 200;
			gl.frame();
			int radius = world.circles[0].radius;
			gl.frame();
			assertTrue(world.wait);
			assertEquals(radius, world.circles[0].radius);
			tap(360, 100);
			assertEquals(i, world.countIns);
		}
		assertEquals(GameState.RUNNING, world.currentState);
	}

	@Test
	public void newCirclesNeverStartMatchedOrAlike() {
		for (int i = 0; i < 1000; i++) {
			world.resetCircles();
			int radius0 = world.circles[0].radius, radius1 = world.circles[1].radius;
			assertTrue((float) Math.min(radius0, radius1) / Math.max(radius0, radius1) < 0.9f && Math.max(radius0, radius1) < 360);
			assertNotEquals(world.circles[0].color, world.circles[1].color);
		}
	}

	@Test
	public void roundScoresAtMatchAndEndsOnMiss() {
		round();
		tapCircles(45, 50);
		assertEquals(1, GameWorld.score);
		// A stored best of 1 means this round's score of 1 is not new, so the round ends in
		// GAMEOVER. Later, a best of 0 leads to HIGHSCORE.
		AssetLoader.setHighScore(1);
		tapCircles(40, 100);
		assertEquals(12, world.circles[0].color);
		world.runTime = 1.5f;
		gl.frame();
		assertEquals(GameState.GAMEOVER, world.currentState);
		AssetLoader.setHighScore(0);
		round();
		tapCircles(100, 100);
		tapCircles(40, 100);
		assertEquals(1, AssetLoader.getHighScore());
		world.runTime = 1.5f;
		gl.frame();
		assertEquals(GameState.HIGHSCORE, world.currentState);
	}

	@Test
	public void gameOverPlayArmsAloneAndFiresOnItsPointer() {
		gameOver();
		GameWorld.score = 4;
		touch(ACTION_DOWN, 360, buttonY);
		// A second pointer, index 1, lands on rate while play is still held, and rate must not
		// arm.
		touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 360, buttonY, 135, buttonY);
		assertEquals(0, world.rateButton.delta);
		// Lifting the other pointer leaves play pressed. Only lifting pointer 0 fires play, and
		// start zeroes the score.
		touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 360, buttonY, 135, buttonY);
		assertEquals(GameState.GAMEOVER, world.currentState);
		touch(ACTION_UP, 360, buttonY);
		assertEquals(GameState.RUNNING, world.currentState);
		assertEquals(0, GameWorld.score);
	}

	@Test
	public void rateOpensMarketElseWebElseNothing() {
		gameOver();
		// Activity checks are off at first, so the market intent is recorded. With checks on and
		// nothing handling it, the next tap starts nothing until a browser registers https.
		tap(135, buttonY);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(135, buttonY);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ComponentName browser = new ComponentName("browser", "Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		tap(135, buttonY);
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void shareSendsScreenshotWithScore() {
		gameOver();
		GameWorld.score = 7;
		tap(585, buttonY);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The surrounding spaces make the match the score 7 itself rather than a digit inside
		// another number.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(" 7 "));
		String path = Gdx.files.getExternalStoragePath() + ".MagicCircles/screenshot.png";
		assertEquals(Uri.parse("file://" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
		Pixmap screenshot = new Pixmap(Gdx.files.absolute(path));
		assertEquals(Gdx.graphics.getWidth(), screenshot.getWidth());
		assertEquals(Gdx.graphics.getHeight(), screenshot.getHeight());
	}

	@Test
	public void adHiddenDuringRoundAndShownAfter() {
		round();
		// Idling the main looper runs any work queued for the UI thread before visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, MainActivity.adView.getVisibility());
		gameOver();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
	}

	@Test
	public void storedHighScoreIsReadAtNextStart() {
		AssetLoader.setHighScore(7);
		// Runs setup again, so loading reads the value stored above.
		start();
		assertEquals(7, AssetLoader.getHighScore());
	}

	@Test
	public void closingDisposesAssets() throws Exception {
		// pause and destroy wait for the GL thread to act during a frame, so frames are drawn from
		// another thread while they block. A handle of 0 marks the texture as disposed.
		Thread frames = new Thread(() -> {
			while (AssetLoader.texture.getTextureObjectHandle() != 0)
				gl.frame();
		});
		frames.start();
		activity.finish();
		controller.pause().stop().destroy();
		// The 5-second cap keeps the test from hanging if disposal never happens.
		frames.join(5000);
		assertEquals(0, AssetLoader.texture.getTextureObjectHandle());
		assertEquals(0, AssetLoader.font.getRegion().getTexture().getTextureObjectHandle());
	}
}
