/*
 * GameContext sets the GL on each new surface, so getGL returns null before the first one, and
 * width and height are read from the view on every call.
 */
package gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Hands out the GL of the current surface and the view's size in pixels.
 */
public class GlHost {
	final GLSurfaceView view;
	GL10 gl;

	public GlHost(GLSurfaceView view) {
		this.view = view;
	}

	public GL10 getGL() {
		return gl;
	}

	public void setGL(GL10 gl) {
		this.gl = gl;
	}

	public int getWidth() {
		return view.getWidth();
	}

	public int getHeight() {
		return view.getHeight();
	}
}
