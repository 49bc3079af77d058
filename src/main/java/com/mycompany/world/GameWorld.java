/*
 * Holds the game's state and advances it once per frame. update adds the frame time to runTime and
 * then acts according to the current state. INIT and INITAGAIN each last a single update: they
 * reset and hand on to INS (three matches to practise) or to RUNNING. RUNNING counts down 2.25
 * seconds before moving circle 0. After circle 0 takes colour 12, RUNNING waits past 1 second and
 * then ends in GAMEOVER or HIGHSCORE. Input changes countIns, wait, score and the colours from
 * outside this class.
 */
package com.mycompany.world;

import com.badlogic.gdx.math.Rectangle;
import com.mycompany.helpers.AssetLoader;
import com.mycompany.mygame.MyGdxGame;

public class GameWorld {
	public enum GameState {
		INTRO, INIT, INS, INITAGAIN, RUNNING, GAMEOVER, HIGHSCORE
	}

	public GameState currentState = GameState.INTRO;
	public float runTime;
	public boolean wait, isHighScore;
	public int countIns;
	/**
	 * Static, so GameRenderer and the tests reach it as GameWorld.score. start zeroes it.
	 */
	public static int score;
	public Circle[] circles = { new Circle(), new Circle() };
	public Button playButton = new Button(), rateButton = new Button(), shareButton = new Button();
	// The play button, and rate and share left and right of it on its row.
	public Rectangle recPlay = new Rectangle(270, AssetLoader.midY + 235, 180, 210);
	/**
	 * Each button is 180 wide with 45-unit gaps: 45 to 225, 270 to 450 and 495 to 675, evenly
	 * placed across the 720 width.
	 */
	public Rectangle recRate = new Rectangle(45, AssetLoader.midY + 235, 180, 210);
	public Rectangle recShare = new Rectangle(495, AssetLoader.midY + 235, 180, 210);

	// Units the moving circle's radius changes by each update, turning back at 40 and 340.
	private int step = 4;
	// Countdown sounds played in this round.
	private int counted;

	public GameWorld() {
		resetCircles();
	}

	public void update(float delta) {
		runTime += delta;
		switch (currentState) {
		case INIT:
			countIns = 0;
			wait = false;
			start(GameState.INS);
			break;
		case INITAGAIN:
			isHighScore = false;
			start(GameState.RUNNING);
			break;
		case INS:
			// Checked before moving, so the third match ends the practice without a further move.
			if (countIns == 3) {
				start(GameState.RUNNING);
			} else if (!wait) {
				move();
				wait = matched();
			}
			break;
		case RUNNING:
			if (circles[0].color == 12) {
				if (runTime > 1) {
					// runTime restarts so the renderer's 2-second button delay counts from the end
					// of the round.
					currentState = isHighScore ? GameState.HIGHSCORE : GameState.GAMEOVER;
					runTime = 0;
					MyGdxGame.myServices.showAds(true);
				}
			} else if (runTime >= 2.25f) {
				move();
			} else if (counted * 0.75f <= runTime) {
				counted++;
				AssetLoader.count.play();
			}
			break;
		default:
			break;
		}
	}

	private void start(GameState state) {
		score = 0;
		resetCircles();
		// Setting RUNNING here also hides the ad, while the end of a round shows it again.
		currentState = state;
		runTime = 0;
		counted = 0;
		if (state == GameState.RUNNING)
			MyGdxGame.myServices.showAds(false);
	}

	public void resetCircles() {
		// nextInt(300) gives 0 to 299, so radii run from 40 to 339. Circle 0 is redrawn until it
		// does not match: 190 against 200 is 0.95, so it is drawn again.
		circles[1].radius = 40 + AssetLoader.random.nextInt(300);
		do {
			circles[0].radius = 40 + AssetLoader.random.nextInt(300);
		} while (matched());
		circles[0].color = AssetLoader.random.nextInt(12);
		// Adding 1 to 11 modulo 12 never lands on circle 0's colour. For example, colour 11 gives
		// 12 to 22, which wraps to 0 to 10.
		circles[1].color = (circles[0].color + 1 + AssetLoader.random.nextInt(11)) % 12;
	}

	private void move() {
		// The step flips before the radius would leave 40 to 340. For example, 338 + 4 = 342, so
		// the radius goes to 334 instead. start does not reset step, so the direction carries over
		// between rounds.
		if (circles[0].radius + step < 40 || circles[0].radius + step > 340)
			step = -step;
		circles[0].radius += step;
	}

	// InputHandler's window: the smaller radius is at least 90% of the larger.
	private boolean matched() {
		// 45 against 50 is exactly 0.9 and counts as a match, while 40 against 100 is 0.4 and does
		// not.
		return (float) Math.min(circles[0].radius, circles[1].radius) / Math.max(circles[0].radius, circles[1].radius) >= 0.9f;
	}
}
