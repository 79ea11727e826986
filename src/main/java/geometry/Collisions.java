/*
 * Stateless hit tests on circles, boxes and points.
 */
package geometry;

public class Collisions {

	/**
	 * Compares squared distance with the squared sum of radii, so circles that only touch count as
	 * overlapping.
	 */
	public static boolean overlapCircles(Circle c1, Circle c2) {
		float dx = c1.center.x - c2.center.x;
		float dy = c1.center.y - c2.center.y;
		float radii = c1.radius + c2.radius;
		return dx * dx + dy * dy <= radii * radii;
	}

	/**
	 * The tests are strict, so boxes that only share an edge do not overlap.
	 */
	public static boolean overlapBoxes(Rectangle r1, Rectangle r2) {
		return r1.origin.x < r2.origin.x + r2.width && r1.origin.x + r1.width > r2.origin.x
				&& r1.origin.y < r2.origin.y + r2.height && r1.origin.y + r1.height > r2.origin.y;
	}

	/**
	 * The edges are inclusive, so a point on the border is inside.
	 */
	public static boolean containsPoint(Rectangle r, Vector2 p) {
		return r.origin.x <= p.x && r.origin.x + r.width >= p.x
				&& r.origin.y <= p.y && r.origin.y + r.height >= p.y;
	}
}
