package com.zaldalio.draw;

public class Segment extends framework.Shape {


	public Segment(float x, float y) {
		super(x, y, 1, 1);

		// Position is the centre; origin is the lower-left corner, half the size back.
		bounds.origin.set(position).sub(bounds.width/2, bounds.height/2 );

	}

	public void setRect(float x, float y, float w, float h){
		position.set(x,y);
		bounds.width = w;
		bounds.height = h;

		// Size is set before origin, e.g. centre (10,5), 4x2 gives origin (8,4).
		bounds.origin.set(position).sub(bounds.width/2, bounds.height/2 );
	}



}
