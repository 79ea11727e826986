/*
 * GameContext implements it, and screens use it to read touches and switch screens.
 */
package framework;

import gl.Screen;

/**
 * Keeps the screen that is up and the finger's input.
 */
public interface ScreenManager {
	Input getInput();

	void setScreen(Screen screen);
}
