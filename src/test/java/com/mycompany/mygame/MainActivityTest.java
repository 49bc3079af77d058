package com.mycompany.mygame;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.StandInGLThread;
import com.mycompany.helpers.AssetLoader;
import com.mycompany.world.GameWorld;
import com.mycompany.world.GameWorld.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;
	StandInGLThread gl;
	GameWorld world;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		gl = new StandInGLThread(activity);
		gl.frame();
		world = ((MyGdxGame) activity.getApplicationListener()).world;
	}

	@Test
	public void startShowsIntroWithAssetsLoaded() {
		ViewGroup layout = (ViewGroup) gl.graphics.getView().getParent();
		assertSame(MainActivity.adView, layout.getChildAt(1));
		assertNotNull(AssetLoader.count);
		assertEquals("font.fnt", AssetLoader.font2.getData().fontFile.name());
		assertEquals(0, AssetLoader.prefs.getInteger("highScore", -1));
		assertEquals(GameState.INTRO, world.currentState);
	}
}
