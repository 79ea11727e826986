/*
 * Positions and hit-tests a screen element: ResultScreen draws each button at x, y times scale and
 * tests touches against bounds.
 */
package com.zaldalio.draw;

import geometry.Rectangle;

/**
 * A flat thing on screen, such as a button: x, y is its centre, and scale shrinks it while it is
 * pressed.
 */
public class Sprite {
	public float x, y;
	public final Rectangle bounds;
	public float scale = 1;
	public int index;

	public Sprite(float x, float y, float width, float height) {
		this(x, y, width, height, 0);
	}

	public Sprite(float x, float y, float width, float height, int index) {
		this.x = x;
		this.y = y;
		// bounds is fixed here, and later changes to x, y or scale neither move nor shrink it.
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.index = index;
	}
}
