/*
 * Loads every texture region, sound and font the game uses into static fields, opens the
 * preferences store that holds the high score, and works out the virtual screen size that touches
 * are scaled against. load() must run once before any other member is read, because getHighScore,
 * setHighScore and inBounds all use fields it sets. dispose() releases what load() created.
 */
package com.mycompany.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class AssetLoader {
	public static Texture texture;
	public static TextureRegion title,logo,play,rec1,rec2,mask;
	public static Sound coin,dead,count;
	public static BitmapFont font,font1,font2;

	public static float sizeX, sizeY, midY;
	public static Preferences prefs;

	public static Random random;

	public static void load() {
		prefs = Gdx.app.getPreferences("MagicCircles");

		// Seeds the key with 0 and flushes it, so getHighScore has a stored value on first launch.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
			prefs.flush();
		}

		texture = new Texture(Gdx.files.internal("texture.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		title = new TextureRegion(texture, 0, 0, 640, 150);
		// Flipped vertically, as logo is too; play, rec1, rec2 and mask are not flipped.
		title.flip(false, true);

		logo = new TextureRegion(texture, 700, 0, 260, 60);
		logo.flip(false, true);
		play = new TextureRegion(texture, 160, 440, 240, 280);

		rec1 = new TextureRegion(texture, 721, 1, 10, 10);
		rec2 = new TextureRegion(texture, 745, 1, 5, 5);
		mask = new TextureRegion(texture, 1001, 1, 10, 10);

		coin = Gdx.audio.newSound(Gdx.files.internal("coin.mp3"));
		dead = Gdx.audio.newSound(Gdx.files.internal("dead.wav"));
		count = Gdx.audio.newSound(Gdx.files.internal("count.wav"));

		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Scales the font so its cap height becomes 100 units, using the unscaled cap height read
		// before setScale runs. For example, a cap height of 25 gives a scale of 4. The negative y
		// factor flips the glyphs vertically.
		font.getData().setScale(100 / font.getCapHeight(), -100 / font.getCapHeight());
		font.setColor(1, 1, 1, 1);
		font1 = new BitmapFont(Gdx.files.internal("font.fnt"));
		font1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font1.getData().setScale(120 / font1.getCapHeight(), -120 / font1.getCapHeight());
		font1.setColor(1, 1, 0, 1);
		font2 = new BitmapFont(Gdx.files.internal("font.fnt"));
		font2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font2.getData().setScale(80 / font2.getCapHeight(), -80 / font2.getCapHeight());

		// Integer arithmetic truncates before the float is stored: a 1080x1920 screen gives
		// 720*1920/1080 = 1280, so the world is 720 units wide and sizeY tall.
		sizeY = 720 * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		midY = sizeY / 2;
		sizeX = Gdx.graphics.getWidth();

		random = new Random();
	}

	public static void dispose() {
		texture.dispose();
		coin.dispose();
		dead.dispose();
		count.dispose();
		font.dispose();
		font1.dispose();
		font2.dispose();
	}

	public static void setHighScore(int hs) {
		prefs.putInteger("highScore", hs);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	public static boolean inBounds(float x, float y, float px, float py,
			float width, float height) {
		// Both axes divide by sizeX, the pixel width, so the scale is uniform; with sizeX 1080, a
		// touch at 540 maps to 360. Points on the edges count as inside.
		x = 720 * x / sizeX;
		y = 720 * y / sizeX;
		return x >= px && x <= px + width && y >= py && y <= py + height;
	}

}
