/*
 * Changes all three settings through the settings view, then overwrites them in Config and starts
 * the app again, so the values seen afterwards must come from what the app stored, and the menu
 * text must follow the stored language.
 */
package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest extends Played {

	@Test
	public void settingsChangedInTheViewHoldAfterANewStartAndTheMenuFollowsTheLanguage() throws Exception {
		ResultScreen screen = open(0);
		press(screen, ResultScreen.SETTINGS);
		for (int row = 0; row < 3; row++) {
			// One press on each of the first three rows toggles volume, language and background.
			press(screen, ResultScreen.ROW + row);
		}
		assertEquals(0, Config.volume);
		assertEquals(1, Config.language);
		assertEquals(1, Config.backgroundIndex);

		Config.volume = 10;
		Config.language = 0;
		Config.backgroundIndex = 0;
		toMenu();
		assertEquals(0, Config.volume);
		assertEquals(1, Config.language);
		assertEquals(1, Config.backgroundIndex);
		// The menu row is read after the new start, in the stored Korean.
		assertEquals("캡슐뽑기", Labels.sheet2Texts[0]);
	}
}
