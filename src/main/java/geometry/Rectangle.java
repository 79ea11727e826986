/*
 * width and height run right and up from origin; Collisions tests boxes and points against it.
 */
package geometry;

/**
 * An axis-aligned box: origin is its lower-left corner.
 */
public class Rectangle {
	public final Vector2 origin;
	public float width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.origin = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
