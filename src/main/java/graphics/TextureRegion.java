/*
 * Turns a pixel rectangle into 0..1 texture coordinates by dividing by the texture's size: x 16 in
 * a 128-wide texture gives u1 0.125.
 */
package graphics;

/**
 * A region of a texture, given in the texture's pixels.
 */
public class TextureRegion {
	final float u1, v1, u2, v2;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = (x + width) / texture.width;
		this.v2 = (y + height) / texture.height;
	}
}
