/*
 * One ring of the pair: its radius in world units and its colour index.
 */
package com.mycompany.world;

public class Circle {
	public int radius;
	// Index into GameRenderer's colours: 0 to 11 in play, 12 once the round is lost.
	public int color;
}
