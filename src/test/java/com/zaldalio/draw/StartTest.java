/*
 * Covers startup: the spinner screen, the switch to the menu, seeding the database for a Korean
 * locale, menu buttons, exit and the reload after the GL context is made again.
 */
package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import graphics.Texture;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends Played {

	@Test
	public void theStartReachesTheMenuThroughTheSpinner() throws Exception {
		device.start();
		assertTrue(screen() instanceof SpinBoardScreen);
		// The world is 30 units wide: 960 screen units at 32 a unit.
		assertEquals(30f, Config.worldWidth, 0);
		Thread.sleep(1100);
		device.frames(1);
		assertTrue(screen() instanceof MenuScreen);
		assertEquals("LUCKY BALL", Labels.sheet2Texts[0]);
	}

	@Test
	public void aKoreanDeviceSeedsKoreanListsAndKeepsItsLanguage() throws Exception {
		Locale.setDefault(Locale.KOREA);
		try {
			toMenu();
		} finally {
			// The locale is reset in finally so a failure leaves later tests in US English.
			Locale.setDefault(Locale.US);
		}
		assertEquals("최근 목록", Database.getTitles().get(0).label);
		assertEquals(1, Database.getLang());
		assertEquals(1, Database.getInitFlag());
		assertEquals("캡슐뽑기", Labels.sheet2Texts[0]);
	}

	@Test
	public void aReleaseOnTheFourthButtonOpensDrawLotsAndOffTheButtonsNothing() throws Exception {
		toMenu();
		// Neither tap lands on a button, so the menu stays up.
		tap(20, Config.screenHeight - 500);
		tap(Config.screenWidth / 2, Config.screenHeight - 420);
		assertTrue(screen() instanceof MenuScreen);

		// Button 3 is at screenHeight - 980 and opens the ResultScreen in mode 2.
		tap(Config.screenWidth / 2, Config.screenHeight - 3 * 160 - 500);
		assertEquals(2, ((ResultScreen) screen()).mode);
	}

	@Test
	public void exitEndsTheProcess() throws Exception {
		toMenu();
		tap(Config.screenWidth / 2, Config.screenHeight - 6 * 160 - 500);
		// Robolectric records the kill instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aLostContextUploadsTheTexturesAgainWithoutLoadingAgain() throws Exception {
		toMenu();
		Texture background = GameAssets.backgroundTexture;
		Texture sheet = GameAssets.textSheet2;
		// A second surface makes the context again: the background texture object stays the same,
		// while textSheet2 is a new object.
		device.surface();
		assertSame(background, GameAssets.backgroundTexture);
		assertNotSame(sheet, GameAssets.textSheet2);
		assertTrue(screen() instanceof MenuScreen);
	}
}
