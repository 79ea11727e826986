/*
 * A one-by-one shape at a given point, with state starting at 1.
 */
package com.zaldalio.draw;

public class Block extends framework.Shape {

	int state = 1;


	float elapsed = 0;

	public Block(float x, float y) {
		super(x, y, 1, 1);
	}
}
