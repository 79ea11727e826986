/*
 * Shape holding an index, a two-value scale that starts at 1, 1, and a timer.
 */
package com.zaldalio.draw;

import framework.Shape;

public class SimpleSprite extends Shape
{  
	int index;
	float scale[] = {1, 1};
	float timer;
	
	public SimpleSprite() 
	{
		super(0, 0, 1, 1);
	}
	
	public SimpleSprite(float x, float y, int index) 
	{
		super(x, y, 1, 1);
		this.index = index;
		this.timer = 0;
	}
}
