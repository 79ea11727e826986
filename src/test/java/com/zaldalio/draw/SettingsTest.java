package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest extends Played {

	@Test
	public void settingsChangedInTheViewHoldAfterANewStartAndTheMenuFollowsTheLanguage() throws Exception {
		ResultScreen screen = open(0);
		press(screen, ResultScreen.SETTINGS);
		for (int row = 0; row < 3; row++) {
			press(screen, ResultScreen.ROW + row);
		}
		assertEquals(0, Config.gridSize);
		assertEquals(1, Config.frameCount);
		assertEquals(1, Config.score);

		Config.gridSize = 10;
		Config.frameCount = 0;
		Config.score = 0;
		toMenu();
		assertEquals(0, Config.gridSize);
		assertEquals(1, Config.frameCount);
		assertEquals(1, Config.score);
		assertEquals("캡슐뽑기", Labels.sheet2Texts[0]);
	}
}
