/*
 * Turns touches into game actions by reading and writing GameWorld's public state. touchDown acts
 * by the current GameState, once runTime has passed a threshold for that state, and touchUp
 * finishes button presses. A press takes two calls: touchDown sets the button's delta to 5 and
 * records the pointer, then a touchUp from that same pointer clears delta and runs the action. A
 * release by a different finger therefore does nothing.
 */
package com.mycompany.helpers;

import com.badlogic.gdx.InputProcessor;
import com.mycompany.mygame.MyGdxGame;
import com.mycompany.world.GameWorld;

public class InputHandler implements InputProcessor {
	private GameWorld myWorld;

	public InputHandler(GameWorld world) {
		myWorld = world;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// wait is cleared after one accepted tap, so further taps are ignored until wait is set
		// true again.
		if (myWorld.currentState == GameWorld.GameState.INS &&  myWorld.runTime > 4 && myWorld.wait) {
			AssetLoader.coin.play();
			myWorld.resetCircles();
			myWorld.countIns++;
			myWorld.wait = false;
		}
		if (myWorld.currentState == GameWorld.GameState.INTRO &&  myWorld.runTime > 3 && AssetLoader.inBounds(x, y, myWorld.recPlay.x, myWorld.recPlay.y, myWorld.recPlay.width, myWorld.recPlay.height)) {
			myWorld.playButton.delta = 5;
			myWorld.playButton.pointer = pointer;
		}
		if ((myWorld.currentState == GameWorld.GameState.GAMEOVER ||  myWorld.currentState == GameWorld.GameState.HIGHSCORE) &&  myWorld.runTime > 2) {
			// A button arms only while the other two have a delta of zero, so only one can be held
			// at a time.
			if (AssetLoader.inBounds(x, y, myWorld.recPlay.x, myWorld.recPlay.y, myWorld.recPlay.width, myWorld.recPlay.height) &&
					myWorld.rateButton.delta + myWorld.shareButton.delta== 0) {
				myWorld.playButton.delta = 5;
				myWorld.playButton.pointer = pointer;
			} else if (AssetLoader.inBounds(x, y,  myWorld.recRate.x,  myWorld.recRate.y, myWorld.recRate.width,
					myWorld.recRate.height) &&  myWorld.playButton.delta + myWorld.shareButton.delta== 0) {
				myWorld.rateButton.delta = 5;
				myWorld.rateButton.pointer = pointer;
			} else if (AssetLoader.inBounds(x, y,  myWorld.recShare.x,  myWorld.recShare.y, myWorld.recShare.width,
					myWorld.recShare.height) &&  myWorld.rateButton.delta + myWorld.playButton.delta== 0) {
				myWorld.shareButton.delta = 5;
				myWorld.shareButton.pointer = pointer;
			}
		}
		if (myWorld.currentState == GameWorld.GameState.RUNNING &&  myWorld.runTime >= 2.25f) {
			// A tap is a hit when the smaller radius is at least 90% of the larger; both orders
			// are checked, and +0f forces float division. Radii 95 and 100 give 0.95, a hit; radii
			// 85 and 100 give 0.85, a miss.
			if (((myWorld.circles[0].radius + 0f) / myWorld.circles[1].radius >= 0.9f && (myWorld.circles[0].radius + 0f) / myWorld.circles[1].radius <= 1)
					|| ((myWorld.circles[1].radius + 0f) / myWorld.circles[0].radius >= 0.9f && (myWorld.circles[1].radius + 0f) / myWorld.circles[0].radius <= 1)) {
				 GameWorld.score++;
				AssetLoader.coin.play();
				 myWorld.resetCircles();
			} else if ( GameWorld.score <= AssetLoader.getHighScore()) {
				AssetLoader.dead.play();
				 myWorld.circles[0].color = 12;
				 myWorld.isHighScore = false;
				 myWorld.runTime = 0;
			} else {
				AssetLoader.dead.play();
				 myWorld.circles[0].color = 12;
				 myWorld.isHighScore = true;
				 myWorld.runTime = 0;
				AssetLoader.setHighScore( GameWorld.score);
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (myWorld.playButton.delta != 0 && myWorld.playButton.pointer == pointer) {
			// Play leads to INIT from the intro and to INITAGAIN from the end screens. runTime is
			// zeroed so the next state's input delays start over.
			myWorld.currentState = myWorld.currentState== GameWorld.GameState.INTRO ? GameWorld.GameState.INIT : GameWorld.GameState.INITAGAIN;
			myWorld.playButton.delta= 0;
			myWorld.runTime = 0;
		}
		if (myWorld.rateButton.delta != 0 && myWorld.rateButton.pointer == pointer) {
			myWorld.rateButton.delta= 0;
			MyGdxGame.myServices.rate();
		}
		if (myWorld.shareButton.delta != 0 && myWorld.shareButton.pointer == pointer) {
			myWorld.shareButton.delta= 0;
			// The screenshot is written before share() so that the file it attaches exists.
			ScreenshotFactory.saveScreenshot();
			MyGdxGame.myServices.share();
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
