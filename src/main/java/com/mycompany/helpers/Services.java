package com.mycompany.helpers;

/**
 * Platform actions triggered by button releases in InputHandler.
 */
public interface Services {
	void rate();
	void share();
}
