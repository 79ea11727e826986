/*
 * Callers open a batch with begin, add quads with draw or drawRotated, and submit them with end.
 * Corners are rotated on the CPU, stored as x, y, u, v floats and drawn through an index buffer
 * built once.
 */
package graphics;

import gl.GlHost;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Batches textured quads of one texture between begin and end, each given by its centre.
 */
public class Canvas2D {
	final GlHost glHost;
	/**
	 * Each sprite takes four vertices of four floats: x, y, u and v.
	 */
	final float[] verticesBuffer;
	final FloatBuffer vertices;
	final ShortBuffer indices;
	int bufferIndex;
	int numSprites;

	public Canvas2D(GlHost glHost, int maxSprites) {
		this.glHost = glHost;
		this.verticesBuffer = new float[maxSprites * 4 * 4];
		this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		short[] quadIndices = new short[maxSprites * 6];
		// Each quad is two triangles over its four vertices, so quad 2 uses 8, 9, 10 and then 10,
		// 11, 8; vertex numbers must fit a short, and 5000 sprites reach 19999.
		for (int i = 0, j = 0; i < quadIndices.length; i += 6, j += 4) {
			quadIndices[i] = (short) j;
			quadIndices[i + 1] = (short) (j + 1);
			quadIndices[i + 2] = (short) (j + 2);
			quadIndices[i + 3] = (short) (j + 2);
			quadIndices[i + 4] = (short) (j + 3);
			quadIndices[i + 5] = (short) j;
		}
		this.indices = ByteBuffer.allocateDirect(quadIndices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		indices.put(quadIndices).flip();
	}

	public void begin(Texture texture) {
		texture.bind();
		// Any earlier batch's quads are dropped, and no more than maxSprites draws may come before
		// end.
		numSprites = 0;
		bufferIndex = 0;
	}

	public void end() {
		GL10 gl = glHost.getGL();
		vertices.clear();
		// Only the floats written in this batch are copied to the direct buffer.
		vertices.put(verticesBuffer, 0, bufferIndex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(0);
		// A stride of 16 bytes is one vertex, and texture coordinates start two floats in.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
		indices.position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void draw(float x, float y, float width, float height, TextureRegion region) {
		drawRotated(x, y, width, height, 0, region);
	}

	/**
	 * Turns the quad by angle degrees, anticlockwise, about its centre.
	 */
	public void drawRotated(float x, float y, float width, float height, float angle, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float cos = (float) Math.cos(Math.toRadians(angle));
		float sin = (float) Math.sin(Math.toRadians(angle));
		// The corners go bottom-left, bottom-right, top-right, top-left, matching the index order,
		// with v2 on the bottom edge and v1 on the top.
		vertex(x, y, -halfWidth, -halfHeight, cos, sin, region.u1, region.v2);
		vertex(x, y, halfWidth, -halfHeight, cos, sin, region.u2, region.v2);
		vertex(x, y, halfWidth, halfHeight, cos, sin, region.u2, region.v1);
		vertex(x, y, -halfWidth, halfHeight, cos, sin, region.u1, region.v1);
		numSprites++;
	}

	private void vertex(float x, float y, float cornerX, float cornerY, float cos, float sin, float u, float v) {
		// Rotates the corner about the centre: at 90 degrees the corner (w/2, -h/2) lands at (x +
		// h/2, y + w/2).
		verticesBuffer[bufferIndex++] = x + cornerX * cos - cornerY * sin;
		verticesBuffer[bufferIndex++] = y + cornerX * sin + cornerY * cos;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
