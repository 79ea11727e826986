/*
 * Runs on the GL thread each time GameContext gets a surface, and everything after the first check
 * runs only once per activity.
 */
package com.zaldalio.draw;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import framework.GameContext;

/**
 * The start: on the first GL surface it scales the design to the surface, opens the database,
 * loads the art and shows the spinner, which opens the menu. A later surface means the GL context
 * was lost, so the textures are uploaded again.
 */
public class DrawActivity extends GameContext
{
	boolean loaded = false;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The base call stores the new GL first, so the textures loaded below go to this surface.
		super.onSurfaceCreated(gl, config);
		if (loaded) {
			GameAssets.disposeAll(this);
			return;
		}
		loaded = true;

		// The design size is the first surface's view size, and updateScale works from it.
		Config.designWidth = getGraphics().getWidth();
		Config.designHeight = getGraphics().getHeight();
		Config.updateScale();

		// DatabaseHelper seeds the lists in this language when it makes the database.
		Config.language = Locale.getDefault().getLanguage().equals("ko") ? 1 : 0;
		Database.helper = new DatabaseHelper(this);
		// A flag of 0 means the database is new, so the device language is stored once and later
		// starts keep the stored one.
		if (Database.getInitFlag() == 0) {
			Database.setLang(Config.language);
			Database.setInitFlag(1);
		}
		Database.loadSettings();

		GameAssets.loadAssets(this);
		Config.assetsLoaded = true;
		setScreen(new SpinBoardScreen(this));
	}
}
