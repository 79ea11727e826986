/*
 * Builds all three from one centre; the circle's radius is half the width, so height shapes only
 * the box, and nothing here keeps them in step with position.
 */
package framework;

import geometry.Circle;
import geometry.Rectangle;
import geometry.Vector2;

/**
 * Something in the world: position is its centre, bounds its box and circle its round outline.
 */
public class Shape {
	public final Vector2 position;
	public final Vector2 velocity;
	public final Rectangle bounds;
	public final Circle circle;

	public Shape(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.velocity = new Vector2();
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.circle = new Circle(x, y, width / 2);
	}
}
