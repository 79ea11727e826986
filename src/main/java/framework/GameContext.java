/*
 * Wires a GLSurfaceView to the game: the view calls back on its GL thread, and each frame the
 * current screen is updated and then rendered. Touches are queued by Input on the UI thread and
 * taken by the screen in update.
 */
package framework;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import audio.Audio;
import gl.GlHost;
import gl.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Activity of a game: it owns the GLSurfaceView, is its Renderer and keeps the screen that is
 * up, which each frame it updates and renders with the seconds elapsed since the last one.
 */
public abstract class GameContext extends Activity implements GLSurfaceView.Renderer, ScreenManager {
	GLSurfaceView glView;
	GlHost graphics;
	Audio audio;
	Input input;
	Screen screen;
	long startTime = System.nanoTime();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		graphics = new GlHost(glView);
		audio = new Audio(this);
		input = new Input(glView);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		graphics.setGL(gl);
		// startTime is reset on each new surface, so the first frame's delta leaves out setup and
		// any pause.
		startTime = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// This is the time in seconds since the previous frame: 16,666,667 ns gives about 0.0167.
		float deltaTime = (System.nanoTime() - startTime) / 1000000000f;
		startTime = System.nanoTime();
		screen.update(deltaTime);
		screen.render(deltaTime);
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public void onPause() {
		// The view's GL thread pauses before the activity does.
		glView.onPause();
		super.onPause();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is hidden and disposed before the new one is shown; on the first call
		// there is no old screen.
		if (this.screen != null) {
			this.screen.onHide();
			this.screen.dispose();
		}
		screen.onShow();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}

	public GlHost getGraphics() {
		return graphics;
	}

	public Audio getAudio() {
		return audio;
	}
}
