package com.mycompany.helpers;

/**
 * Platform actions: rate and share, triggered by button releases in InputHandler, and showAds,
 * called by GameWorld when a round starts and ends.
 */
public interface Services {
	void rate();
	void share();
	void showAds(boolean show);
}
