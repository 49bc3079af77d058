/*
 * Press state of one button, which GameRenderer reads to inset its image.
 */
package com.mycompany.world;

public class Button {
	// 0 idle, 5 pressed by pointer.
	public int delta, pointer;
}
