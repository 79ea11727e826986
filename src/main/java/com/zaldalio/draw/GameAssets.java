/*
 * Loads a game's images, sprite slices, animations, sounds and text sheets into static fields that
 * the rest of the program reads directly. loadAssets opens each image file as a Texture and cuts
 * TextureRegion slices at fixed pixel offsets. It then calls loadRegions, which calls loadGlyphs,
 * builds three Animation objects from the resulting arrays, loads the Sound clips, and finally
 * draws the label text sheets onto bitmaps. The static initializer creates the Paint objects and
 * sets stageCount, glyphCount and textSize, and the array sizes and text rows depend on these.
 * disposeAll reloads the file textures in place and redraws the text sheets, while each build
 * method redraws one sheet from Labels and frees the texture it replaces.
 */
package com.zaldalio.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import audio.Sound;
import graphics.Animation;
import graphics.Font;
import graphics.Texture;
import graphics.TextureRegion;
import framework.GameContext;

public class GameAssets
{
	/**
	 * The five Paint objects are created once in the static block. The rebuild methods set size,
	 * anti-aliasing, alignment and scale on them, and the build methods reuse those settings,
	 * changing only the colour.
	 */
	public static Paint sheet2Paint;
	public static Paint sheet3Paint;
	public static Paint sheet1Paint;
	public static Paint sheet4Paint;
	public static Paint titlePaint;
	/**
	 * Sets the length of the six per-stage arrays in loadRegions. runAnimation reads
	 * tileRegions[0] to [6], so this must stay at 7 or more; at 13 the tiles form rows of five at
	 * k = 0, 1 and 2.
	 */
	public static int stageCount;
	public static Texture backgroundTexture;
	/**
	 * Both this array and windowTextures hold four textures. disposeAll reloads indexes 0 to 3 by
	 * hand, so changing the length also means changing that method.
	 */
	public static Texture backTextures[];
	public static Texture windowTextures[];
	public static Texture circleBoundTexture;
	public static Texture inputScreenTexture;
	public static Texture menuBarTexture;
	public static Texture blueTriTexture;
	public static Texture blueScrollTexture;
	public static Texture addIconTexture;
	public static Texture addIcon2Texture;
	public static Texture subIconTexture;
	public static Texture subIcon2Texture;
	public static Texture randomTexture;
	public static Texture resetTexture;
	public static Texture acceptTexture;
	public static Texture goalTexture;
	public static Texture inputTexture;
	public static Texture recordTexture;
	public static Texture dataTexture;
	public static Texture setupTexture;
	public static Texture shuffleTexture;
	public static Texture textButtonTexture;
	public static Texture pauseTexture;
	public static Texture flowerTexture;
	public static Texture pushTexture;
	public static Texture bodyTexture;
	public static Texture slotTexture;
	public static Texture pinTexture;
	public static Texture platformTexture;
	public static Texture papersTexture;
	public static Texture ballsTexture;
	public static Texture cardsTexture;
	public static Texture basicTexture;
	public static Texture fontsTexture;
	public static Texture numTexture;
	public static Texture paletteTexture;
	/**
	 * Each text sheet field is replaced by a new Texture on every build or rebuild, and the
	 * matching region array is recreated along with it.
	 */
	public static Texture textSheet2;
	public static Texture textSheet3;
	public static Texture textSheet1;
	public static Texture textSheet4;
	public static Texture titleTexture;
	public static Texture blackScreenTexture;
	public static Texture gameMenuTexture;
	public static Texture ballTexture;
	public static Texture paperTexture;
	public static Texture resultTexture;
	public static Texture checkOnTexture;
	public static Texture checkOffTexture;
	public static Texture selectButtonTexture;
	public static Texture editTexture;
	public static Texture wheelTexture;
	public static Texture pinballTexture;
	public static Texture wheelIconTexture;
	public static Texture ladderIconTexture;
	public static Texture exitTexture;
	public static Texture redmondTexture;
	public static Texture deleteTexture;
	public static Texture crownTexture;
	public static Texture kingTexture;
	public static Texture ofTexture;
	public static Texture pickTexture;
	public static Texture kingKTexture;
	public static Texture ofKTexture;
	public static Texture pickKTexture;
	public static Texture englishKingTexture;
	public static Texture englishPickTexture;
	public static Texture needleTexture;
	public static Texture soundTexture;
	public static Texture langTexture;
	public static Texture backIconTexture;
	public static Texture diamondTexture;
	public static TextureRegion backgroundRegion;
	public static TextureRegion backRegions[];
	public static TextureRegion windowRegions[];
	public static TextureRegion circleBoundRegion;
	public static TextureRegion inputScreenRegion;
	public static TextureRegion menuBarRegion;
	public static TextureRegion blueTriRegion;
	public static TextureRegion blueScrollRegion;
	public static TextureRegion addIconRegion;
	public static TextureRegion addIcon2Region;
	public static TextureRegion subIconRegion;
	public static TextureRegion subIcon2Region;
	public static TextureRegion randomRegion;
	public static TextureRegion resetRegion;
	public static TextureRegion acceptRegion;
	public static TextureRegion goalRegion;
	public static TextureRegion inputRegion;
	public static TextureRegion recordRegion;
	public static TextureRegion dataRegion;
	public static TextureRegion setupRegion;
	public static TextureRegion shuffleRegion;
	public static TextureRegion textButtonRegion;
	public static TextureRegion pauseRegion;
	public static TextureRegion flowerRegion;
	public static TextureRegion pushRegion;
	public static TextureRegion bodyRegion;
	public static TextureRegion slotRegion;
	public static TextureRegion pinRegion;
	public static TextureRegion platformRegion;
	public static TextureRegion papersRegions[];
	public static TextureRegion ballRegions[];
	public static TextureRegion cardRegions[];
	public static TextureRegion blackScreenRegion;
	public static TextureRegion gameMenuRegion;
	public static TextureRegion ballRegion;
	public static TextureRegion paperRegion;
	public static TextureRegion resultRegion;
	public static TextureRegion checkOnRegion;
	public static TextureRegion checkOffRegion;
	public static TextureRegion selectButtonRegion;
	public static TextureRegion editRegion;
	public static TextureRegion wheelRegion;
	public static TextureRegion pinballRegion;
	public static TextureRegion wheelIconRegion;
	public static TextureRegion ladderIconRegion;
	public static TextureRegion exitRegion;
	public static TextureRegion redmondRegion;
	public static TextureRegion deleteRegion;
	public static TextureRegion crownRegion;
	public static TextureRegion kingRegion;
	public static TextureRegion ofRegion;
	public static TextureRegion pickRegion;
	public static TextureRegion kingKRegion;
	public static TextureRegion ofKRegion;
	public static TextureRegion pickKRegion;
	public static TextureRegion englishKingRegion;
	public static TextureRegion englishPickRegion;
	public static TextureRegion needleRegion;
	public static TextureRegion soundRegion;
	public static TextureRegion langRegion;
	public static TextureRegion backIconRegion;
	public static TextureRegion titleRegion;
	/**
	 * Eight slices of dia.png laid out in two rows of four.
	 */
	public static TextureRegion diamondRegions[];
	public static TextureRegion textSheet1Regions[];
	public static TextureRegion textSheet2Regions[];
	public static TextureRegion textSheet3Regions[];
	public static TextureRegion textSheet4Regions[];
	/**
	 * Each of these six arrays has stageCount entries, filled in the same loop in loadRegions.
	 */
	public static TextureRegion iconRegionsA[];
	public static TextureRegion tileRegions[];
	public static TextureRegion iconRegionsB[];
	public static TextureRegion barRegions[];
	public static TextureRegion tallBarRegions[];
	public static TextureRegion dotRegions[];
	/**
	 * Sixteen one-texel slices each; spinAnimation uses gaugeRegions and flashAnimation uses
	 * markerRegions, both in index order.
	 */
	public static TextureRegion markerRegions[];
	public static TextureRegion gaugeRegions[];
	/**
	 * Twenty one-texel-wide slices of palette.png taken along y = 15; the B variant is two texels
	 * tall.
	 */
	public static TextureRegion paletteRegionsA[];
	public static TextureRegion paletteRegionsB[];
	public static Sound wheelSound;
	public static Sound jumpSound;
	public static Sound highJumpSound;
	public static Sound dieSound;
	public static Sound hitSound;
	public static Sound coinSound;
	public static Sound clickSound;
	public static Sound goldSound;
	public static Sound rewardSound;
	public static Sound swapSound;
	public static Sound pinSound;
	public static Font numberGlyph;
	public static Font dotGlyph;
	public static Font iconGlyph;
	/**
	 * Holds glyphCount fonts, allocated fresh on each call to loadGlyphs.
	 */
	public static Font fontGlyphs[];
	public static int glyphCount;
	/**
	 * Serves as both the paint text size and the row height of every text sheet, so changing it
	 * moves both the drawn rows and the cut regions.
	 */
	public static float textSize;
	public static Animation runAnimation;
	public static Animation flashAnimation;
	public static Animation spinAnimation;

	/**
	 * Calls reload on the file-backed textures and then redraws the text sheets. No Texture field
	 * is reassigned here, so the regions built in loadAssets keep pointing at the same objects.
	 * loadAssets must have run first, or these fields are null.
	 */
	public static void disposeAll(GameContext context)
	{
		// The order of these reload calls carries no dependency; each texture is reloaded on its
		// own.
		backgroundTexture.reload();
		backTextures[0].reload();
		backTextures[1].reload();
		backTextures[2].reload();
		backTextures[3].reload();
		windowTextures[0].reload();
		windowTextures[1].reload();
		windowTextures[2].reload();
		windowTextures[3].reload();
		circleBoundTexture.reload();
		inputScreenTexture.reload();
		menuBarTexture.reload();
		blueTriTexture.reload();
		blueScrollTexture.reload();
		addIconTexture.reload();
		addIcon2Texture.reload();
		subIconTexture.reload();
		subIcon2Texture.reload();
		randomTexture.reload();
		resetTexture.reload();
		acceptTexture.reload();
		goalTexture.reload();
		inputTexture.reload();
		recordTexture.reload();
		dataTexture.reload();
		setupTexture.reload();
		shuffleTexture.reload();
		textButtonTexture.reload();
		pauseTexture.reload();
		flowerTexture.reload();
		pushTexture.reload();
		bodyTexture.reload();
		slotTexture.reload();
		pinTexture.reload();
		platformTexture.reload();
		basicTexture.reload();
		paletteTexture.reload();
		ballsTexture.reload();
		cardsTexture.reload();
		fontsTexture.reload();
		papersTexture.reload();
		blackScreenTexture.reload();
		numTexture.reload();
		gameMenuTexture.reload();
		ballTexture.reload();
		paperTexture.reload();
		pinballTexture.reload();
		wheelIconTexture.reload();
		ladderIconTexture.reload();
		exitTexture.reload();
		resultTexture.reload();
		checkOnTexture.reload();
		checkOffTexture.reload();
		selectButtonTexture.reload();
		editTexture.reload();
		wheelTexture.reload();
		redmondTexture.reload();
		crownTexture.reload();
		kingTexture.reload();
		ofTexture.reload();
		pickTexture.reload();
		kingKTexture.reload();
		ofKTexture.reload();
		pickKTexture.reload();
		englishKingTexture.reload();
		englishPickTexture.reload();
		needleTexture.reload();
		soundTexture.reload();
		langTexture.reload();
		backIconTexture.reload();
		deleteTexture.reload();
		diamondTexture.reload();
		// text sheets are drawn at runtime, so they are rebuilt instead of reloaded
		rebuildTextSheet2(context);
		rebuildTextSheet3(context);
		rebuildTextSheet1(context);
		rebuildTextSheet4(context);
		rebuildTitleSheet(context);
	}

	public static void loadAssets(GameContext context)
	{
		backgroundTexture = new Texture(context, "background.png");
		// The background region covers the image from its top-left corner, 916 by 1624 pixels.
		backgroundRegion = new TextureRegion(backgroundTexture, 0.0F, 0.0F, 916F, 1624F);
		backTextures = new Texture[4];
		backTextures[0] = new Texture(context, "back1.png");
		backTextures[1] = new Texture(context, "back2.png");
		backTextures[2] = new Texture(context, "back3.png");
		backTextures[3] = new Texture(context, "back4.png");
		backRegions = new TextureRegion[4];
		// Slots 0 to 2 share a 915 by 1624 size, but slot 3 is cut at 1039 by 1819, so index 3
		// expects a larger image. The window regions below follow the same pattern.
		backRegions[0] = new TextureRegion(backTextures[0], 0.0F, 0.0F, 915F, 1624F);
		backRegions[1] = new TextureRegion(backTextures[1], 0.0F, 0.0F, 915F, 1624F);
		backRegions[2] = new TextureRegion(backTextures[2], 0.0F, 0.0F, 915F, 1624F);
		backRegions[3] = new TextureRegion(backTextures[3], 0.0F, 0.0F, 1039F, 1819F);
		windowTextures = new Texture[4];
		windowTextures[0] = new Texture(context, "window1.png");
		windowTextures[1] = new Texture(context, "window2.png");
		windowTextures[2] = new Texture(context, "window3.png");
		windowTextures[3] = new Texture(context, "window4.png");
		windowRegions = new TextureRegion[4];
		windowRegions[0] = new TextureRegion(windowTextures[0], 0.0F, 0.0F, 899F, 1608F);
		windowRegions[1] = new TextureRegion(windowTextures[1], 0.0F, 0.0F, 899F, 1608F);
		windowRegions[2] = new TextureRegion(windowTextures[2], 0.0F, 0.0F, 899F, 1608F);
		windowRegions[3] = new TextureRegion(windowTextures[3], 0.0F, 0.0F, 1067F, 1847F);
		diamondTexture = new Texture(context, "dia.png");
		diamondRegions = new TextureRegion[8];
		// The slices are laid out four to a row: x = (i % 4) * 321 and y = i / 4 * 316. For
		// example, i = 5 gives x = 321 and y = 316.
		for (int i = 0; i < diamondRegions.length; i++)
			diamondRegions[i] = new TextureRegion(diamondTexture, (i % 4) * 321, i / 4 * 316, 321F, 316F);

		circleBoundTexture = new Texture(context, "circlebound.png");
		circleBoundRegion = new TextureRegion(circleBoundTexture, 0.0F, 0.0F, 897F, 897F);
		inputScreenTexture = new Texture(context, "inputscreen.png");
		inputScreenRegion = new TextureRegion(inputScreenTexture, 0.0F, 0.0F, 891F, 1423F);
		menuBarTexture = new Texture(context, "menubar.png");
		menuBarRegion = new TextureRegion(menuBarTexture, 0.0F, 0.0F, 903F, 137F);
		blueTriTexture = new Texture(context, "bluetri.png");
		blueTriRegion = new TextureRegion(blueTriTexture, 0.0F, 0.0F, 199F, 198F);
		blueScrollTexture = new Texture(context, "bluescroll.png");
		blueScrollRegion = new TextureRegion(blueScrollTexture, 0.0F, 0.0F, 199F, 729F);
		addIconTexture = new Texture(context, "addicon.png");
		addIconRegion = new TextureRegion(addIconTexture, 0.0F, 0.0F, 270F, 270F);
		subIconTexture = new Texture(context, "subicon.png");
		subIconRegion = new TextureRegion(subIconTexture, 0.0F, 0.0F, 270F, 270F);
		addIcon2Texture = new Texture(context, "addicon2.png");
		addIcon2Region = new TextureRegion(addIcon2Texture, 0.0F, 0.0F, 271F, 270F);
		subIcon2Texture = new Texture(context, "subicon2.png");
		subIcon2Region = new TextureRegion(subIcon2Texture, 0.0F, 0.0F, 270F, 270F);
		randomTexture = new Texture(context, "random.png");
		randomRegion = new TextureRegion(randomTexture, 0.0F, 0.0F, 227F, 226F);
		resetTexture = new Texture(context, "reset.png");
		resetRegion = new TextureRegion(resetTexture, 0.0F, 0.0F, 204F, 204F);
		acceptTexture = new Texture(context, "accept.png");
		acceptRegion = new TextureRegion(acceptTexture, 0.0F, 0.0F, 695F, 415F);
		goalTexture = new Texture(context, "goal.png");
		goalRegion = new TextureRegion(goalTexture, 0.0F, 0.0F, 430F, 430F);
		inputTexture = new Texture(context, "input.png");
		inputRegion = new TextureRegion(inputTexture, 0.0F, 0.0F, 319F, 319F);
		recordTexture = new Texture(context, "record.png");
		recordRegion = new TextureRegion(recordTexture, 0.0F, 0.0F, 319F, 319F);
		dataTexture = new Texture(context, "data.png");
		dataRegion = new TextureRegion(dataTexture, 0.0F, 0.0F, 204F, 204F);
		setupTexture = new Texture(context, "setup.png");
		setupRegion = new TextureRegion(setupTexture, 0.0F, 0.0F, 204F, 204F);
		shuffleTexture = new Texture(context, "shuffle.png");
		shuffleRegion = new TextureRegion(shuffleTexture, 0.0F, 0.0F, 227F, 227F);
		textButtonTexture = new Texture(context, "textbutton.png");
		textButtonRegion = new TextureRegion(textButtonTexture, 0.0F, 0.0F, 886F, 118F);
		pauseTexture = new Texture(context, "pause.png");
		pauseRegion = new TextureRegion(pauseTexture, 0.0F, 0.0F, 204F, 204F);
		flowerTexture = new Texture(context, "flower.png");
		flowerRegion = new TextureRegion(flowerTexture, 0.0F, 0.0F, 315F, 314F);
		pushTexture = new Texture(context, "push.png");
		pushRegion = new TextureRegion(pushTexture, 0.0F, 0.0F, 359F, 359F);
		bodyTexture = new Texture(context, "body.png");
		bodyRegion = new TextureRegion(bodyTexture, 0.0F, 0.0F, 631F, 631F);
		slotTexture = new Texture(context, "slot.png");
		slotRegion = new TextureRegion(slotTexture, 0.0F, 0.0F, 300F, 300F);
		pinTexture = new Texture(context, "pin.png");
		pinRegion = new TextureRegion(pinTexture, 0.0F, 0.0F, 241F, 241F);
		platformTexture = new Texture(context, "platform.png");
		platformRegion = new TextureRegion(platformTexture, 0.0F, 0.0F, 596F, 124F);
		blackScreenTexture = new Texture(context, "blackscreen.png");
		blackScreenRegion = new TextureRegion(blackScreenTexture, 0.0F, 0.0F, 911F, 262F);
		gameMenuTexture = new Texture(context, "gamemenu.png");
		gameMenuRegion = new TextureRegion(gameMenuTexture, 0.0F, 0.0F, 904F, 202F);
		ballTexture = new Texture(context, "ball.png");
		ballRegion = new TextureRegion(ballTexture, 0.0F, 0.0F, 366F, 693F);
		pinballTexture = new Texture(context, "pinball.png");
		pinballRegion = new TextureRegion(pinballTexture, 0.0F, 0.0F, 397F, 329F);
		wheelIconTexture = new Texture(context, "wheelicon.png");
		wheelIconRegion = new TextureRegion(wheelIconTexture, 0.0F, 0.0F, 354F, 354F);
		ladderIconTexture = new Texture(context, "laddericon.png");
		ladderIconRegion = new TextureRegion(ladderIconTexture, 0.0F, 0.0F, 395F, 525F);
		exitTexture = new Texture(context, "exit.png");
		exitRegion = new TextureRegion(exitTexture, 0.0F, 0.0F, 164F, 164F);
		paperTexture = new Texture(context, "paper.png");
		paperRegion = new TextureRegion(paperTexture, 0.0F, 0.0F, 209F, 239F);
		resultTexture = new Texture(context, "result.png");
		resultRegion = new TextureRegion(resultTexture, 0.0F, 0.0F, 622F, 171F);
		checkOnTexture = new Texture(context, "checkon.png");
		checkOnRegion = new TextureRegion(checkOnTexture, 0.0F, 0.0F, 334F, 335F);
		checkOffTexture = new Texture(context, "checkoff.png");
		checkOffRegion = new TextureRegion(checkOffTexture, 0.0F, 0.0F, 334F, 334F);
		selectButtonTexture = new Texture(context, "selectbutton.png");
		selectButtonRegion = new TextureRegion(selectButtonTexture, 0.0F, 0.0F, 599F, 144F);
		editTexture = new Texture(context, "edit.png");
		editRegion = new TextureRegion(editTexture, 0.0F, 0.0F, 417F, 417F);
		wheelTexture = new Texture(context, "wheel.png");
		wheelRegion = new TextureRegion(wheelTexture, 0.0F, 0.0F, 907F, 907F);
		redmondTexture = new Texture(context, "redmond.png");
		redmondRegion = new TextureRegion(redmondTexture, 0.0F, 0.0F, 123F, 241F);
		deleteTexture = new Texture(context, "delete.png");
		deleteRegion = new TextureRegion(deleteTexture, 0.0F, 0.0F, 204F, 204F);
		crownTexture = new Texture(context, "crown.png");
		crownRegion = new TextureRegion(crownTexture, 0.0F, 0.0F, 200F, 200F);
		kingTexture = new Texture(context, "king.png");
		kingRegion = new TextureRegion(kingTexture, 0.0F, 0.0F, 710F, 235F);
		ofTexture = new Texture(context, "of.png");
		ofRegion = new TextureRegion(ofTexture, 0.0F, 0.0F, 266F, 235F);
		pickTexture = new Texture(context, "pick.png");
		pickRegion = new TextureRegion(pickTexture, 0.0F, 0.0F, 1371F, 235F);
		kingKTexture = new Texture(context, "kingk.png");
		kingKRegion = new TextureRegion(kingKTexture, 0.0F, 0.0F, 384F, 235F);
		ofKTexture = new Texture(context, "ofk.png");
		ofKRegion = new TextureRegion(ofKTexture, 0.0F, 0.0F, 210F, 235F);
		pickKTexture = new Texture(context, "pickk.png");
		pickKRegion = new TextureRegion(pickKTexture, 0.0F, 0.0F, 384F, 236F);
		englishKingTexture = new Texture(context, "englishking.png");
		englishKingRegion = new TextureRegion(englishKingTexture, 0.0F, 0.0F, 650F, 192F);
		englishPickTexture = new Texture(context, "englishpick.png");
		englishPickRegion = new TextureRegion(englishPickTexture, 0.0F, 0.0F, 780F, 176F);
		needleTexture = new Texture(context, "needle.png");
		needleRegion = new TextureRegion(needleTexture, 0.0F, 0.0F, 64F, 128F);
		soundTexture = new Texture(context, "sound.png");
		soundRegion = new TextureRegion(soundTexture, 0.0F, 0.0F, 200F, 200F);
		langTexture = new Texture(context, "lang.png");
		langRegion = new TextureRegion(langTexture, 0.0F, 0.0F, 200F, 200F);
		backIconTexture = new Texture(context, "backicon.png");
		backIconRegion = new TextureRegion(backIconTexture, 0.0F, 0.0F, 200F, 200F);
		papersTexture = new Texture(context, "papers.png");
		papersRegions = new TextureRegion[7];
		// The paper strips sit side by side in one row, 208 pixels apart; i = 6 starts at x =
		// 1248.
		for (int i = 0; i < 7; i++)
			papersRegions[i] = new TextureRegion(papersTexture, 208 * i, 0.0F, 208F, 239F);

		ballsTexture = new Texture(context, "balls.png");
		ballRegions = new TextureRegion[7];
		// The balls sit in one row at a 309-pixel pitch; the last, i = 6, starts at x = 1854 and
		// is 300 tall.
		for (int i = 0; i < 7; i++)
			ballRegions[i] = new TextureRegion(ballsTexture, 309 * i, 0.0F, 309F, 300F);

		cardsTexture = new Texture(context, "cards.png");
		cardRegions = new TextureRegion[4];
		// The four cards sit in one row at a 254-pixel pitch, from x = 0 to x = 762.
		for (int i = 0; i < 4; i++)
			cardRegions[i] = new TextureRegion(cardsTexture, 254 * i, 0.0F, 254F, 378F);

		basicTexture = new Texture(context, "basic.png");
		fontsTexture = new Texture(context, "fonts.png");
		numTexture = new Texture(context, "num.png");
		paletteTexture = new Texture(context, "palette.png");
		// loadRegions slices basicTexture and paletteTexture, and its glyph step reads
		// fontsTexture and numTexture, so all four must be loaded above. The animations below read
		// the arrays it fills.
		loadRegions();
		// Sixteen gauge slices in order, built with 0.2F. This works only because loadRegions has
		// already filled gaugeRegions.
		spinAnimation = new Animation(0.2F, new TextureRegion[] {
			gaugeRegions[0], gaugeRegions[1], gaugeRegions[2], gaugeRegions[3], gaugeRegions[4], gaugeRegions[5], gaugeRegions[6], gaugeRegions[7], gaugeRegions[8], gaugeRegions[9], 
			gaugeRegions[10], gaugeRegions[11], gaugeRegions[12], gaugeRegions[13], gaugeRegions[14], gaugeRegions[15]
		});
		flashAnimation = new Animation(0.2F, new TextureRegion[] {
			markerRegions[0], markerRegions[1], markerRegions[2], markerRegions[3], markerRegions[4], markerRegions[5], markerRegions[6], markerRegions[7], markerRegions[8], markerRegions[9], 
			markerRegions[10], markerRegions[11], markerRegions[12], markerRegions[13], markerRegions[14], markerRegions[15]
		});
		// Uses only the first seven of the stageCount tile slices.
		runAnimation = new Animation(0.2F, new TextureRegion[] {
			tileRegions[0], tileRegions[1], tileRegions[2], tileRegions[3], tileRegions[4], tileRegions[5], tileRegions[6]
		});
		// Each clip is created through the context's audio object, one per .ogg file.
		wheelSound = context.getAudio().newSound("wheel.ogg");
		jumpSound = context.getAudio().newSound("jump.ogg");
		highJumpSound = context.getAudio().newSound("highjump.ogg");
		dieSound = context.getAudio().newSound("die.ogg");
		hitSound = context.getAudio().newSound("hit.ogg");
		coinSound = context.getAudio().newSound("coin.ogg");
		clickSound = context.getAudio().newSound("click.ogg");
		goldSound = context.getAudio().newSound("gold.ogg");
		rewardSound = context.getAudio().newSound("reward.ogg");
		swapSound = context.getAudio().newSound("swap.ogg");
		pinSound = context.getAudio().newSound("pin.ogg");
		// The rebuild variants are used here because they neither read nor free a previous sheet,
		// and the sheet fields are still null at this point. Each one also configures its Paint,
		// which the build variants rely on afterwards.
		rebuildTextSheet2(context);
		rebuildTextSheet3(context);
		rebuildTextSheet1(context);
		rebuildTextSheet4(context);
		rebuildTitleSheet(context);
	}

	/**
	 * Cuts glyphCount fonts from fonts.png on a three-column grid, then one number font from the
	 * corner of num.png. loadRegions calls this, so fontsTexture and numTexture must be loaded
	 * before it.
	 */
	public static void loadGlyphs()
	{
		fontGlyphs = new Font[glyphCount];
		// The origin is x = 64 + 320 * (i % 3) and y = 64 + 192 * (i / 3). With glyphCount 12, i =
		// 11 gives x = 704 and y = 640.
		for (int i = 0; i < glyphCount; i++)
			fontGlyphs[i] = new Font(fontsTexture, 64 + 320 * (i % 3), 64 + 192 * (i / 3), 16, 16, 20);

		numberGlyph = new Font(numTexture, 0, 0, 16, 50, 70);
	}

	// Draws every label on its own row of a bitmap, cuts one region per row and disposes the previous sheet.
	public static void buildTextSheet1(GameContext context)
	{
		// The old sheet is kept so it can be disposed only after its replacement and new regions
		// are in place. This line requires textSheet1 to be non-null, so rebuildTextSheet1 must
		// have run first. Text size is not set here either, so it stays as rebuildTextSheet1 last
		// set it, while the rows are cut at the current textSize.
		Texture texture = textSheet1;
		// At textSize 64 this bitmap holds 2048 / 64 = 32 rows, so labels beyond row 31 fall
		// outside it.
		Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < Labels.sheet1Texts.length; i++)
		{
			sheet1Paint.setColor(Labels.sheet1Colors[i]);
			// Row i spans y from i * textSize to (i + 1) * textSize. Its baseline is lifted a
			// fifth of a row above the bottom, so descenders stay inside the row. At 64 this puts
			// row 0's baseline at 51.2 and row 2's at 179.2.
			canvas.drawText(Labels.sheet1Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet1Paint);
			// Labels.sheet1Widths and Labels.sheet1Colors must be at least as long as sheet1Texts,
			// since they are indexed by the same i.
			Labels.sheet1Widths[i] = sheet1Paint.measureText(Labels.sheet1Texts[i]);
		}

		textSheet1 = new Texture(context.getGraphics(), bitmap);
		textSheet1Regions = new TextureRegion[Labels.sheet1Texts.length];
		// Each region starts at x = 0 and y = i * textSize and is as wide as the measured text. At
		// 64, row 2 covers y from 128 to 192.
		for (int i = 0; i < Labels.sheet1Texts.length; i++)
			textSheet1Regions[i] = new TextureRegion(textSheet1, 0.0F, i * textSize, Labels.sheet1Widths[i], textSize);

		// Frees the previous sheet only now, after textSheet1 and its regions point to the new
		// texture.
		texture.dispose();
	}

	/**
	 * Configures sheet1Paint and then draws the same rows as buildTextSheet1, but frees no
	 * previous texture. That makes it usable both on first load and after disposeAll.
	 */
	public static void rebuildTextSheet1(GameContext context)
	{
		Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// These paint settings persist on the shared Paint, and buildTextSheet1 depends on them.
		sheet1Paint.setTextSize(textSize);
		sheet1Paint.setAntiAlias(true);
		sheet1Paint.setTextAlign(Paint.Align.LEFT);
		sheet1Paint.setTextScaleX(1.0F);
		sheet1Paint.setColor(Color.BLACK);
		for (int i = 0; i < Labels.sheet1Texts.length; i++)
		{
			sheet1Paint.setColor(Labels.sheet1Colors[i]);
			canvas.drawText(Labels.sheet1Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet1Paint);
			Labels.sheet1Widths[i] = sheet1Paint.measureText(Labels.sheet1Texts[i]);
		}

		textSheet1 = new Texture(context.getGraphics(), bitmap);
		textSheet1Regions = new TextureRegion[Labels.sheet1Texts.length];
		for (int i = 0; i < Labels.sheet1Texts.length; i++)
			textSheet1Regions[i] = new TextureRegion(textSheet1, 0.0F, i * textSize, Labels.sheet1Widths[i], textSize);

	}

	/**
	 * Same steps as buildTextSheet1, applied to the sheet2 labels. It likewise needs textSheet2 to
	 * be non-null and sheet2Paint to be configured by rebuildTextSheet2.
	 */
	public static void buildTextSheet2(GameContext context)
	{
		Texture texture = textSheet2;
		// A 2000 by 2400 bitmap fits 37 full rows at textSize 64, since 2400 / 64 = 37.5.
		Bitmap bitmap = Bitmap.createBitmap(2000, 2400, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < Labels.sheet2Texts.length; i++)
		{
			sheet2Paint.setColor(Labels.sheet2Colors[i]);
			canvas.drawText(Labels.sheet2Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet2Paint);
			Labels.sheet2Widths[i] = sheet2Paint.measureText(Labels.sheet2Texts[i]);
		}

		textSheet2 = new Texture(context.getGraphics(), bitmap);
		textSheet2Regions = new TextureRegion[Labels.sheet2Texts.length];
		for (int i = 0; i < Labels.sheet2Texts.length; i++)
			textSheet2Regions[i] = new TextureRegion(textSheet2, 0.0F, i * textSize, Labels.sheet2Widths[i], textSize);

		texture.dispose();
	}

	/**
	 * Configures sheet2Paint and redraws sheet 2 without disposing the texture it replaces.
	 */
	public static void rebuildTextSheet2(GameContext context)
	{
		Bitmap bitmap = Bitmap.createBitmap(2000, 2400, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		sheet2Paint.setTextSize(textSize);
		sheet2Paint.setAntiAlias(true);
		sheet2Paint.setTextAlign(Paint.Align.LEFT);
		sheet2Paint.setTextScaleX(1.0F);
		sheet2Paint.setColor(Color.BLACK);
		for (int i = 0; i < Labels.sheet2Texts.length; i++)
		{
			sheet2Paint.setColor(Labels.sheet2Colors[i]);
			canvas.drawText(Labels.sheet2Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet2Paint);
			Labels.sheet2Widths[i] = sheet2Paint.measureText(Labels.sheet2Texts[i]);
		}

		textSheet2 = new Texture(context.getGraphics(), bitmap);
		textSheet2Regions = new TextureRegion[Labels.sheet2Texts.length];
		for (int i = 0; i < Labels.sheet2Texts.length; i++)
			textSheet2Regions[i] = new TextureRegion(textSheet2, 0.0F, i * textSize, Labels.sheet2Widths[i], textSize);

	}

	/**
	 * Same steps as buildTextSheet1, applied to the sheet3 labels. It needs textSheet3 to be
	 * non-null beforehand.
	 */
	public static void buildTextSheet3(GameContext context)
	{
		Texture texture = textSheet3;
		// At textSize 64, a height of 2048 holds 32 rows.
		Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < Labels.sheet3Texts.length; i++)
		{
			sheet3Paint.setColor(Labels.sheet3Colors[i]);
			canvas.drawText(Labels.sheet3Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet3Paint);
			Labels.sheet3Widths[i] = sheet3Paint.measureText(Labels.sheet3Texts[i]);
		}

		textSheet3 = new Texture(context.getGraphics(), bitmap);
		textSheet3Regions = new TextureRegion[Labels.sheet3Texts.length];
		for (int i = 0; i < Labels.sheet3Texts.length; i++)
			textSheet3Regions[i] = new TextureRegion(textSheet3, 0.0F, i * textSize, Labels.sheet3Widths[i], textSize);

		texture.dispose();
	}

	/**
	 * Configures sheet3Paint and redraws sheet 3 without disposing the texture it replaces.
	 */
	public static void rebuildTextSheet3(GameContext context)
	{
		Bitmap bitmap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		sheet3Paint.setTextSize(textSize);
		sheet3Paint.setAntiAlias(true);
		sheet3Paint.setTextAlign(Paint.Align.LEFT);
		sheet3Paint.setTextScaleX(1.0F);
		sheet3Paint.setColor(Color.BLACK);
		for (int i = 0; i < Labels.sheet3Texts.length; i++)
		{
			sheet3Paint.setColor(Labels.sheet3Colors[i]);
			canvas.drawText(Labels.sheet3Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet3Paint);
			Labels.sheet3Widths[i] = sheet3Paint.measureText(Labels.sheet3Texts[i]);
		}

		textSheet3 = new Texture(context.getGraphics(), bitmap);
		textSheet3Regions = new TextureRegion[Labels.sheet3Texts.length];
		for (int i = 0; i < Labels.sheet3Texts.length; i++)
			textSheet3Regions[i] = new TextureRegion(textSheet3, 0.0F, i * textSize, Labels.sheet3Widths[i], textSize);

	}

	/**
	 * Same steps as buildTextSheet1, applied to the sheet4 labels. It needs textSheet4 to be
	 * non-null beforehand.
	 */
	public static void buildTextSheet4(GameContext context)
	{
		Texture texture = textSheet4;
		// At textSize 64, a height of 3072 holds 48 rows, the most of the four sheets.
		Bitmap bitmap = Bitmap.createBitmap(2048, 3072, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < Labels.sheet4Texts.length; i++)
		{
			sheet4Paint.setColor(Labels.sheet4Colors[i]);
			canvas.drawText(Labels.sheet4Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet4Paint);
			Labels.sheet4Widths[i] = sheet4Paint.measureText(Labels.sheet4Texts[i]);
		}

		textSheet4 = new Texture(context.getGraphics(), bitmap);
		textSheet4Regions = new TextureRegion[Labels.sheet4Texts.length];
		for (int i = 0; i < Labels.sheet4Texts.length; i++)
			textSheet4Regions[i] = new TextureRegion(textSheet4, 0.0F, i * textSize, Labels.sheet4Widths[i], textSize);

		texture.dispose();
	}

	/**
	 * Configures sheet4Paint and redraws sheet 4 without disposing the texture it replaces.
	 */
	public static void rebuildTextSheet4(GameContext context)
	{
		Bitmap bitmap = Bitmap.createBitmap(2048, 3072, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		sheet4Paint.setTextSize(textSize);
		sheet4Paint.setAntiAlias(true);
		sheet4Paint.setTextAlign(Paint.Align.LEFT);
		sheet4Paint.setTextScaleX(1.0F);
		sheet4Paint.setColor(Color.BLACK);
		for (int i = 0; i < Labels.sheet4Texts.length; i++)
		{
			sheet4Paint.setColor(Labels.sheet4Colors[i]);
			canvas.drawText(Labels.sheet4Texts[i], 0.0F, (i + 1) * textSize - textSize / 5F, sheet4Paint);
			Labels.sheet4Widths[i] = sheet4Paint.measureText(Labels.sheet4Texts[i]);
		}

		textSheet4 = new Texture(context.getGraphics(), bitmap);
		textSheet4Regions = new TextureRegion[Labels.sheet4Texts.length];
		for (int i = 0; i < Labels.sheet4Texts.length; i++)
			textSheet4Regions[i] = new TextureRegion(textSheet4, 0.0F, i * textSize, Labels.sheet4Widths[i], textSize);

	}

	/**
	 * Redraws the title text and frees the previous titleTexture. titleTexture must therefore
	 * already exist, which means rebuildTitleSheet has run first.
	 */
	public static void buildTitleSheet(GameContext context)
	{
		Texture texture = titleTexture;
		// 1024 by 256 is enough for the two rows drawn below at textSize up to 128. At 64, they
		// use only the top 128 pixels.
		Bitmap bitmap = Bitmap.createBitmap(1024, 256, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		titlePaint.setColor(Labels.titleColor);
		// the title is drawn on two rows; the region below uses the second one
		for (int i = 0; i < 2; i++)
		{
			canvas.drawText(Labels.titleText, 0.0F, (i + 1) * textSize - textSize / 5F, titlePaint);
			Labels.titleWidth = titlePaint.measureText(Labels.titleText);
		}

		titleTexture = new Texture(context.getGraphics(), bitmap);
		// Cuts the second row, starting at y = textSize, at the measured title width. Both loop
		// passes measure the same text, so the width is the same either way.
		titleRegion = new TextureRegion(titleTexture, 0.0F, textSize, Labels.titleWidth, textSize);
		// The old title texture is freed only after titleRegion refers to the new one.
		texture.dispose();
	}

	/**
	 * Configures titlePaint, then draws the title on two rows and cuts the second. It frees no
	 * previous texture.
	 */
	public static void rebuildTitleSheet(GameContext context)
	{
		Bitmap bitmap = Bitmap.createBitmap(1024, 256, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		titlePaint.setTextSize(textSize);
		titlePaint.setAntiAlias(true);
		titlePaint.setTextAlign(Paint.Align.LEFT);
		titlePaint.setTextScaleX(1.0F);
		titlePaint.setColor(Labels.titleColor);
		for (int i = 0; i < 2; i++)
		{
			canvas.drawText(Labels.titleText, 0.0F, (i + 1) * textSize - textSize / 5F, titlePaint);
			Labels.titleWidth = titlePaint.measureText(Labels.titleText);
		}

		titleTexture = new Texture(context.getGraphics(), bitmap);
		titleRegion = new TextureRegion(titleTexture, 0.0F, textSize, Labels.titleWidth, textSize);
	}

	/**
	 * Slices basic.png and palette.png into the per-stage and fixed-size arrays, sets two fonts
	 * from basic.png, and then calls loadGlyphs. It expects basicTexture, paletteTexture,
	 * fontsTexture and numTexture to be loaded already.
	 */
	public static void loadRegions()
	{
		iconRegionsA = new TextureRegion[stageCount];
		tileRegions = new TextureRegion[stageCount];
		iconRegionsB = new TextureRegion[stageCount];
		barRegions = new TextureRegion[stageCount];
		tallBarRegions = new TextureRegion[stageCount];
		dotRegions = new TextureRegion[stageCount];
		for (int i = 0; i < stageCount; i++)
		{
			// j is the column and k the row of a five-wide grid. For example, i = 7 gives j = 2
			// and k = 1, so that tile starts at x = 384 and y = 512.
			int j = i % 5;
			int k = i / 5;
			// The icon rows run at y = 192 and y = 256 with a 64-pixel step. At stageCount 13, the
			// last icon starts at x = 768.
			iconRegionsA[i] = new TextureRegion(basicTexture, 64 * i, 192, 64F, 64F);
			iconRegionsB[i] = new TextureRegion(basicTexture, 64 * i, 256, 64F, 64F);
			tileRegions[i] = new TextureRegion(basicTexture, 192 * j, 320 + 192 * k, 192F, 192F);
			// These three arrays sample the same texel columns, four pixels apart starting at x =
			// 128, so i = 12 reads x = 176. They differ only in height: 64, 128 or 1.
			barRegions[i] = new TextureRegion(basicTexture, 128 + 4 * i, 64F, 1.0F, 64F);
			tallBarRegions[i] = new TextureRegion(basicTexture, 128 + 4 * i, 64F, 1.0F, 128F);
			dotRegions[i] = new TextureRegion(basicTexture, 128 + 4 * i, 64F, 1.0F, 1.0F);
		}

		markerRegions = new TextureRegion[16];
		// The marker columns start at x = 256 with a step of 4, so the last of the 16 is at x =
		// 316.
		for (int i = 0; i < 16; i++)
			markerRegions[i] = new TextureRegion(basicTexture, 256 + 4 * i, 64F, 1.0F, 1.0F);

		gaugeRegions = new TextureRegion[16];
		// The gauge columns start at x = 320 with a step of 4, ending at x = 380, just after the
		// marker columns.
		for (int i = 0; i < 16; i++)
			gaugeRegions[i] = new TextureRegion(basicTexture, 320 + 4 * i, 64F, 1.0F, 1.0F);

		paletteRegionsA = new TextureRegion[20];
		paletteRegionsB = new TextureRegion[20];
		for (int i = 0; i < 20; i++)
		{
			// Slice i reads palette column x = i at row 15, so the 20 entries cover x = 0 to 19.
			paletteRegionsA[i] = new TextureRegion(paletteTexture, i, 15F, 1.0F, 1.0F);
			paletteRegionsB[i] = new TextureRegion(paletteTexture, i, 15F, 1.0F, 2.0F);
		}

		// Both fonts read from basic.png, starting at x = 704 and x = 384 on the top row.
		iconGlyph = new Font(basicTexture, 704, 0, 16, 16, 20);
		dotGlyph = new Font(basicTexture, 384, 0, 16, 16, 20);
		// Runs last, so the glyph fonts are built after the region arrays. The animations created
		// in loadAssets read only those arrays.
		loadGlyphs();
	}

	public static void applyVolume(Sound sound)
	{
		// The sound plays only while Config.soundOn is set. It plays at volume / 10, so volume 7
		// plays at 0.7.
		if (Config.soundOn)
			sound.play(Config.volume / 10F);
	}

	/**
	 * Runs once when the class loads, before any method can use these fields. It creates the Paint
	 * objects that the rebuild methods configure.
	 */
	static 
	{
		sheet2Paint = new Paint();
		sheet3Paint = new Paint();
		sheet1Paint = new Paint();
		sheet4Paint = new Paint();
		titlePaint = new Paint();
		// 13 stages size the per-stage arrays. The rest of the class requires this to be at least
		// 7 for runAnimation.
		stageCount = 13;
		glyphCount = 12;
		// 64 pixels per text row sets the row capacity of each text sheet: 32 rows at 2048 high,
		// 37 at 2400 and 48 at 3072.
		textSize = 64F;
	}
}
