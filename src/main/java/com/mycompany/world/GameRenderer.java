/*
 * Draws one frame of GameWorld in a y-down view 720 units wide, and only ever reads the world's
 * state. The two circles are centred at x 360 on midY: circle 0 is filled and circle 1 is
 * outlined. The state's text and buttons then go into one sprite batch. The shape passes end
 * before the batch begins because ShapeRenderer and SpriteBatch must not be active together.
 * runTime decides when the countdown and the play, rate and share buttons appear.
 */
package com.mycompany.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.mycompany.helpers.AssetLoader;
import com.mycompany.world.GameWorld.GameState;

public class GameRenderer {
	// Circle colours: 0 to 11 in play, 12 the dead colour.
	private static final Color[] colors = { Color.RED, Color.ORANGE, Color.YELLOW, Color.LIME, Color.GREEN, Color.CYAN,
			Color.SKY, Color.BLUE, Color.PURPLE, Color.MAGENTA, Color.PINK, Color.BROWN, Color.DARK_GRAY };

	private GameWorld world;
	private SpriteBatch batch = new SpriteBatch();
	private ShapeRenderer shapes = new ShapeRenderer();

	public GameRenderer(GameWorld world) {
		this.world = world;
		OrthographicCamera cam = new OrthographicCamera();
		// Passing true puts y 0 at the top of the view, which is why every y in this class grows
		// downward.
		cam.setToOrtho(true, 720, AssetLoader.sizeY);
		batch.setProjectionMatrix(cam.combined);
		shapes.setProjectionMatrix(cam.combined);
	}

	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GameState state = world.currentState;
		float midY = AssetLoader.midY;
		if (state != GameState.INTRO) {
			shapes.begin(ShapeType.Filled);
			// The outline of circle 1 is drawn after the fill, so it stays visible over circle 0
			// whichever circle is larger.
			shapes.setColor(colors[world.circles[0].color]);
			shapes.circle(360, midY, world.circles[0].radius);
			shapes.end();
			shapes.begin(ShapeType.Line);
			shapes.setColor(colors[world.circles[1].color]);
			shapes.circle(360, midY, world.circles[1].radius);
			shapes.end();
		}
		batch.begin();
		switch (state) {
		case INTRO:
			batch.draw(AssetLoader.title, 40, 60);
			batch.draw(AssetLoader.logo, 230, AssetLoader.sizeY - 100);
			// Play appears only after 3 seconds of intro.
			if (world.runTime > 3)
				drawButton(AssetLoader.play, world.playButton, world.recPlay);
			break;
		case INS:
			text(AssetLoader.font2, "TAP ON MATCH", 360, 40);
			// countIns counts the matches tapped so far, so the label reads 1/3 to 3/3. Once
			// countIns reaches 3, the next update switches to RUNNING before this draws.
			text(AssetLoader.font2, world.countIns + 1 + "/3", 360, AssetLoader.sizeY - 150);
			if (world.wait)
				text(AssetLoader.font1, "TAP", 360, midY - 60);
			break;
		case RUNNING:
			text(AssetLoader.font, "" + GameWorld.score, 360, 40);
			// A countdown that lasts 2.25 seconds. For example, runTime 1.0 gives (int) 1.33 = 1,
			// so the screen shows 2. It is hidden once circle 0 has the dead colour.
			if (world.runTime < 2.25f && world.circles[0].color != 12)
				text(AssetLoader.font1, "" + (3 - (int) (world.runTime / 0.75f)), 360, midY - 60);
			break;
		case GAMEOVER:
		case HIGHSCORE:
			text(AssetLoader.font, "" + GameWorld.score, 360, 40);
			text(AssetLoader.font2, "BEST " + AssetLoader.getHighScore(), 360, 180);
			if (state == GameState.HIGHSCORE)
				text(AssetLoader.font1, "NEW BEST", 360, 320);
			// runTime restarts at 0 on entering GAMEOVER or HIGHSCORE, so the buttons appear 2
			// seconds after the round ends.
			if (world.runTime > 2) {
				drawButton(AssetLoader.play, world.playButton, world.recPlay);
				// setColor tints the shared rec1 image: gold for rate and royal blue for share.
				batch.setColor(Color.GOLD);
				drawButton(AssetLoader.rec1, world.rateButton, world.recRate);
				batch.setColor(Color.ROYAL);
				drawButton(AssetLoader.rec1, world.shareButton, world.recShare);
				// Reset to white before the batch ends, so the next frame's title and play images
				// are not tinted.
				batch.setColor(Color.WHITE);
				// 90 is half of the 180 width, so each label centres over its button.
				text(AssetLoader.font2, "RATE", world.recRate.x + 90, world.recRate.y + 65);
				text(AssetLoader.font2, "SHARE", world.recShare.x + 90, world.recShare.y + 65);
			}
			break;
		default:
			break;
		}
		batch.end();
	}

	// A pressed button is drawn inset by its delta. The regions are unflipped, hence the negative
	// height in this y-down view.
	private void drawButton(TextureRegion region, Button button, Rectangle r) {
		int d = button.delta;
		// For example, delta 5 on recPlay gives x 275, a width of 170 and y midY+440 with height
		// -200. The image then spans midY+240 to midY+440, 5 units in from each edge.
		batch.draw(region, r.x + d, r.y + r.height - d, r.width - 2 * d, 2 * d - r.height);
	}

	// Centred on x; a line wider than the screen wraps.
	private void text(BitmapFont font, String text, float x, float y) {
		// The 720-wide box runs from x-360 to x+360, so it always centres on x. For example, the
		// RATE label at 135 gets a box from -225 to 495.
		font.draw(batch, text, x - 360, y, 720, Align.center, true);
	}

	public void dispose() {
		batch.dispose();
		shapes.dispose();
	}
}
