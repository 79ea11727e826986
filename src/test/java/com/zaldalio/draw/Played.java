/*
 * Base for tests that drive the app like a user, with one Device per test. Positions are in screen
 * units with y counted from the bottom and are turned into view pixels for the touch; step
 * advances whichever screen is current without the device's timing.
 */
package com.zaldalio.draw;

import android.view.MotionEvent;
import device.Device;
import gl.Screen;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the app through the device stand-in: the finger in view pixels, frames of 1/60 s.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Played {
	final Device device = new Device();

	/**
	 * Starts the app and waits out the spinner, which opens the menu after a second.
	 */
	void toMenu() throws Exception {
		device.start();
		// Sleeps a little past the spinner's second so the next frame switches to the menu.
		Thread.sleep(1100);
		device.frames(1);
	}

	/**
	 * Taps the menu's button, counted from the top, and returns the draw it opens.
	 */
	ResultScreen open(int button) throws Exception {
		toMenu();
		// Button n is at y = screenHeight - 500 - 160 n: button 0 at screenHeight - 500, button 3
		// at screenHeight - 980.
		tap(Config.screenWidth / 2, Config.screenHeight - button * 160 - 500);
		return (ResultScreen) screen();
	}

	Screen screen() {
		return device.screen();
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			// Calls update and render directly at a fixed 1/60 s with no sleep; screen() is read
			// each time, so a screen change takes effect on the next call.
			screen().update(1 / 60f);
			screen().render(1 / 60f);
		}
	}

	/**
	 * A touch at a point in the screens' units, 960 across.
	 */
	void touch(int action, float x, float y) {
		// Scales x by the view's width and flips y; for a 1080-pixel-wide view, x 480 of 960
		// becomes 540.
		device.touch(action, x * device.view.getWidth() / Config.screenWidth,
				(Config.screenHeight - y) * device.view.getHeight() / Config.screenHeight);
		// One frame after each touch lets the screen handle it before the next event.
		step(1);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A tap at a point of the world, in its units of 32 pixels.
	 */
	void tapWorld(float x, float y) {
		tap(x * 32, y * 32);
	}

	void press(ResultScreen screen, int action) {
		for (Sprite button : screen.buttons) {
			// Buttons are matched by index, so ROW + n, EDIT + n and DELETE + n address single
			// rows; none found throws.
			if (button.index == action) {
				tap(button.x, button.y);
				return;
			}
		}
		throw new AssertionError("No button or row " + action);
	}
}
