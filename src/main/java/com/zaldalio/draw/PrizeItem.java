/*
 * Shape carrying a prize's slot, kind, label, chance and crossed flag. The longer constructor also
 * sets the size, the horizontal span and, for some items, a random chance.
 */
package com.zaldalio.draw;

import framework.Shape;
import geometry.Vector2;

public class PrizeItem extends Shape
{
	public float minX, maxX;
	public int chance, gap, row;
	Vector2 offset = new Vector2();
	public int kind, slot;
	int frames;
	float timer;
	public boolean crossed;
	public String label;
	
	public PrizeItem(float x, float y, int slot, int kind) 
	{
		super(x, y, 3, 8);
		
		this.crossed = false;
		this.chance = 100;
		this.label = "";
		
		this.slot = slot;
		this.kind = kind;

		this.frames = 0;
		this.timer = 0;
		
	}
	
	public PrizeItem(float x, float y, int slot, int kind, float width, float height) 
	{
		super(x, y, 3, 8);
		
		this.crossed = false;
		this.chance = 100;
		this.label = "";
		
		this.slot = slot;
		this.kind = kind;

		this.frames = 0;
		this.bounds.width = width;
		this.bounds.height = height;
		// The span is centered on x: x 200 with width 100 gives minX 150 and maxX 250.
		this.minX = this.position.x - width / 2;
		this.maxX = this.position.x + width / 2;
		
		if (Config.random.nextFloat() < 0.6f) 
		{
			// About 60% of items get a chance of 15..84; the rest keep 100.
			this.chance = Config.random.nextInt(70) + 15;
		}
		
		this.timer = 0;
	}
}
