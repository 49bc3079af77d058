/*
 * libGDX listener tying the game together. create loads assets, then builds the world, the
 * renderer and the touch handler. Each frame advances the world by the frame time before drawing
 * it, and dispose frees the renderer and then the assets.
 */
package com.mycompany.mygame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.mycompany.helpers.AssetLoader;
import com.mycompany.helpers.InputHandler;
import com.mycompany.helpers.Services;
import com.mycompany.world.GameRenderer;
import com.mycompany.world.GameWorld;

public class MyGdxGame extends ApplicationAdapter {
	public static Services myServices;
	public GameWorld world;
	private GameRenderer renderer;

	public MyGdxGame(Services services) {
		myServices = services;
	}

	@Override
	public void create() {
		// Must run first, because GameWorld's button rectangles and GameRenderer's camera read
		// AssetLoader.midY and sizeY when they are built.
		AssetLoader.load();
		world = new GameWorld();
		renderer = new GameRenderer(world);
		Gdx.input.setInputProcessor(new InputHandler(world));
	}

	@Override
	public void render() {
		world.update(Gdx.graphics.getDeltaTime());
		renderer.render();
	}

	@Override
	public void dispose() {
		renderer.dispose();
		AssetLoader.dispose();
	}
}
