/*
 * draw sets an orthographic projection over the whole viewport, and setTouch maps view pixels back
 * into the same units.
 */
package graphics;

import gl.GlHost;
import geometry.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 2D camera: it shows frustumWidth x frustumHeight world units centred on position over the
 * whole view.
 */
public class Camera2D {
	public final Vector2 position;
	final GlHost glHost;
	final float frustumWidth, frustumHeight;

	public Camera2D(GlHost glHost, float frustumWidth, float frustumHeight) {
		this.glHost = glHost;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		// The camera is centred so that the world runs from 0,0 to frustumWidth, frustumHeight.
		this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
	}

	public void draw() {
		GL10 gl = glHost.getGL();
		gl.glViewport(0, 0, glHost.getWidth(), glHost.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Both matrices are reset on each call, so earlier transforms do not carry over.
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
				position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a touch in view pixels (y downwards) into world units, in place.
	 */
	public void setTouch(Vector2 touch) {
		// For example, a 1080-pixel-wide view showing 540 units maps pixel x 540 to 270, and pixel
		// y 0, the top, to frustumHeight.
		touch.x = touch.x / glHost.getWidth() * frustumWidth + position.x - frustumWidth / 2;
		touch.y = (1 - touch.y / glHost.getHeight()) * frustumHeight + position.y - frustumHeight / 2;
	}
}
