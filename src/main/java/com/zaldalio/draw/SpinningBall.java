/*
 * Moving shape whose update saves the old position in offset, moves by velocity times deltaTime
 * and recenters its bounds. In mode 0 it also adds gravity to velocity and turns angle by one unit
 * per call, in a direction the constructor picks at random.
 */
package com.zaldalio.draw;

import framework.Shape;
import geometry.Vector2;

public class SpinningBall extends Shape 
{
	public long endTime, startTime;
	Vector2 offset = new Vector2();
	public float angle = 0;
	public int direction = 1;
	public int mode;
	int frames;
	float elapsed;
	
	public SpinningBall(float x, float y, float width, float height, long startTime, long endTime, int mode) 
	{
		super(x, y, 1, 1);
		
		this.bounds.width = width;
		this.bounds.height = height;
		this.startTime = startTime;
		this.endTime = endTime;
		this.mode = mode;
		
		this.frames = 0;
		this.elapsed = 0;
		
		if (Config.random.nextFloat() < .5f) { direction *= -1; }
	}
	
	public void update (float deltaTime)
	{
		this.offset.set(this.position);
		
		if (this.mode == 0) {
			this.velocity.add(GameWorld.GRAVITY.x * deltaTime, GameWorld.GRAVITY.y * deltaTime);
		}
		
		this.position.add(this.velocity.x * deltaTime, this.velocity.y * deltaTime);
		// The bounds origin is the position minus half the width and half the height.
		this.bounds.origin.set(this.position).sub(this.bounds.width / 2, this.bounds.height / 2);
		
		elapsed += deltaTime;
		
		if (this.mode == 0) {
			this.angle += direction;
		}
	}
}
