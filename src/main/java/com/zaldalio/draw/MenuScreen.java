/*
 * Main menu of seven stacked buttons: the first six open a ResultScreen with a mode number, and
 * the last ends the process. The constructor builds the buttons, fills the label texts and colors
 * and builds the text sheet, then copies the stored settings into Config. Each frame, render draws
 * the background chosen by Config.backgroundIndex, the button frames, title art for the current
 * language, one icon per button and then the labels, all sized by each button's scale. update
 * drains the touch events, shrinking the button under a dragged pointer and, on release, restoring
 * every size and passing the tap to handleTouch.
 */
package com.zaldalio.draw;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Color;

import framework.ScreenManager;
import framework.Input.TouchEvent;
import graphics.Camera2D;
import graphics.Canvas2D;
import gl.Screen;
import geometry.Collisions;
import geometry.Vector2;

public class MenuScreen extends Screen
{
	Camera2D camera;
	Canvas2D painter;
	Vector2 touch = new Vector2();

	/**
	 * The fixed order 0..6 ties each button to its icon in render, its label in drawButtonLabels
	 * and its mode in handleTouch.
	 */
	public final List<Sprite> buttons;
	public final Random random = new Random();

	public MenuScreen(ScreenManager screenManager) 
	{
		super(screenManager);

		// The camera spans the configured screen size, so every position below is in those units.
		this.camera = new Camera2D(glHost, Config.screenWidth, Config.screenHeight);
		this.painter = new Canvas2D(glHost, 5000);
		this.buttons = new ArrayList<Sprite>();

		// Must come before render, which reads buttons by index 0..6.
		createButtons();
		initLabels();

		Database.loadSettings();
	}

	@Override
	public void onShow() { }

	@Override
	public void onHide() { }

	@Override
	public void render(float delta) 
	{
		GL10 gl = this.glHost.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		camera.draw();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Config.backgroundIndex comes from the stored settings index and must stay within backTextures and
		// backRegions.
		this.painter.begin(GameAssets.backTextures[Config.backgroundIndex]);
		this.painter.draw(Config.screenWidth / 2, Config.screenHeight / 2, Config.screenWidth, Config.screenHeight,
				GameAssets.backRegions[Config.backgroundIndex]);
		this.painter.end();

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.painter.begin(GameAssets.gameMenuTexture);
		this.painter.draw(0, 0, 0, 0, GameAssets.gameMenuRegion);

		int buttonCount = buttons.size();
		for (int i = 0; i < buttonCount; i++) {
			Sprite button = buttons.get(i);
			// The menu region is stretched to the button's bounds times its scale, so a pressed
			// button's frame shrinks to 95%.
			this.painter.draw(button.x, button.y, button.bounds.width * button.scale, button.bounds.height * button.scale, 
					GameAssets.gameMenuRegion);
		}		
		this.painter.end();

		// A language of 1 draws the localized title art. Any other value draws the English art.
		if (Config.language == 1) {
			this.painter.begin(GameAssets.kingTexture);		
			this.painter.drawRotated(220, Config.screenHeight - 192, 384, 192, 15.0f, GameAssets.kingRegion);
			this.painter.end();
			this.painter.begin(GameAssets.pickTexture);
			this.painter.draw(Config.screenWidth / 2 - 32, Config.screenHeight - 280, 160, 128, GameAssets.pickRegion);
			this.painter.end();

			this.painter.begin(GameAssets.crownTexture);
			this.painter.draw(Config.screenWidth - 350, Config.screenHeight - 128, 192, 192, GameAssets.crownRegion);
			this.painter.end();

			this.painter.begin(GameAssets.kingKTexture);
			this.painter.draw(Config.screenWidth - 256 , Config.screenHeight - 300, 384, 192, GameAssets.kingKRegion);
			this.painter.end();
		} 
		else {
			this.painter.begin(GameAssets.englishKingTexture);		
			this.painter.draw(360, Config.screenHeight - 128, 650, 192, GameAssets.englishKingRegion);
			this.painter.end();
			this.painter.begin(GameAssets.englishPickTexture);
			this.painter.draw(Config.screenWidth / 2 + 48,  Config.screenHeight - 300, 780, 176, GameAssets.englishPickRegion);
			this.painter.end();		
		}        


		// 0
		this.painter.begin(GameAssets.ballTexture);
		// Icons sit 96 units in from the button's left edge and 8 above its center, and they grow
		// with scale squared: a pressed button draws this 64 by 96 ball at about 57.8 by 86.6.
		Sprite luckyBall = this.buttons.get(0);
		this.painter.draw(
				luckyBall.x - luckyBall.bounds.width / 2 + 96, 
				luckyBall.y + 8,  
				64 * (float) Math.pow(luckyBall.scale, 2), 
				96 * (float) Math.pow(luckyBall.scale, 2), 
				GameAssets.ballRegion);
		this.painter.end();

		// 1
		this.painter.begin(GameAssets.wheelIconTexture);
		// The wheel icon is square, 96 per side at scale 1, and is turned 270 degrees.
		Sprite wheel = this.buttons.get(1);
		this.painter.drawRotated(wheel.x - wheel.bounds.width / 2 + 96, 
				wheel.y + 8,  96 * (float) Math.pow(wheel.scale, 2),  96 * (float) Math.pow(wheel.scale, 2),  270.0f,
				GameAssets.wheelIconRegion);
		this.painter.end();

		// 2
		this.painter.begin(GameAssets.cardsTexture);
		Sprite cards = this.buttons.get(2);
		// Three copies of card region 3 fan out: one tilted 30 degrees 16 units to the left, one
		// upright in the middle, and one tilted -30 degrees 16 units to the right and 8 lower.
		this.painter.drawRotated(cards.x - cards.bounds.width / 2 + 96 - 16, 
				cards.y + 8,  50 * (float) Math.pow(cards.scale, 2),  70 * (float) Math.pow(cards.scale, 2), 30.0f, 
				GameAssets.cardRegions[3]);		
		this.painter.draw(cards.x - cards.bounds.width / 2 + 96, 
				cards.y + 8,  50 * (float) Math.pow(cards.scale, 2),  70 * (float) Math.pow(cards.scale, 2),
				GameAssets.cardRegions[3]);
		this.painter.drawRotated(cards.x - cards.bounds.width / 2 + 96 + 16, 
				cards.y,  50 * (float) Math.pow(cards.scale, 2),  70 * (float) Math.pow(cards.scale, 2), -30.0f, 
				GameAssets.cardRegions[3]);
		this.painter.end();

		// 3
		
		this.painter.begin(GameAssets.paperTexture);
		Sprite lots = this.buttons.get(3);
		this.painter.draw(lots.x - lots.bounds.width / 2  + 96, 
				lots.y + 8,  96 * (float) Math.pow(lots.scale, 2),  96 * (float) Math.pow(lots.scale, 2),
				GameAssets.paperRegion);		
		this.painter.end();
		
		// 4
		this.painter.begin(GameAssets.pinballTexture);
		Sprite pinball = this.buttons.get(4);
		this.painter.draw(pinball.x - pinball.bounds.width / 2  + 96, 
				pinball.y + 8,  96 * (float) Math.pow(pinball.scale, 2),  96 * (float) Math.pow(pinball.scale, 2),
				GameAssets.pinballRegion);
		this.painter.end();
		
		// 5
		this.painter.begin(GameAssets.ladderIconTexture);
		Sprite ladder = this.buttons.get(5);
		this.painter.draw(ladder.x - ladder.bounds.width / 2  + 96, 
				ladder.y + 8,  80 * (float) Math.pow(ladder.scale, 2),  80 * (float) Math.pow(ladder.scale, 2),
				GameAssets.ladderIconRegion);
		this.painter.end();
		
		// 6
		this.painter.begin(GameAssets.exitTexture);
		Sprite exit = this.buttons.get(6);
		this.painter.draw(exit.x - exit.bounds.width / 2 + 96, 
				exit.y + 8,  96 * (float) Math.pow(exit.scale, 2),  96 * (float) Math.pow(exit.scale, 2),
				GameAssets.exitRegion);
		this.painter.end();
		
		// Drawn last, so the labels appear over the frames and icons.
		drawButtonLabels();
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update(float deltaTime) 
	{    
		int buttonCount = buttons.size();

		List<TouchEvent> touchEvents = this.manager.getInput().getTouchEvents();
		this.manager.getInput().clearTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) 
		{
			// The size is checked again on each pass, so reading stops if the list gets shorter
			// than len.
			if (i < touchEvents.size()) {
				TouchEvent event = touchEvents.get(i);
				this.touch.set(event.x, event.y);
				this.camera.setTouch(this.touch);
				// highlight the button under the pointer
				if(event.type == 2) {
					// Every button is rescaled here, so moving the pointer off a button restores its
					// size.
					for (int j = 0; j < buttonCount; j++)  {
						Sprite button = buttons.get(j);
						if (Collisions.containsPoint(button.bounds, touch)) {
							button.scale = .95f;
						} else {
							button.scale = 1f;
						}
					}
				}
				// release: reset all buttons and handle the tap
				if (event.type == 1) {
					for (int j = 0; j < buttonCount; j++) 
					{
						Sprite button = buttons.get(j);
						button.scale = 1f;
					}
					// handleTouch tests the touch point set above for this event.
					handleTouch();
				}
			}
		}
	}

	@Override
	public void dispose() { }  


	/**
	 * All buttons except the last map through {0, 1, 4, 2, 3, 5} to a ResultScreen mode, so button
	 * 2 starts mode 4 and button 4 starts mode 2. Only the first button hit counts, and the click
	 * sound plays before the switch. A hit on the last button kills the process, and a tap outside
	 * every button does nothing.
	 */
	private void handleTouch() 
	{  
		int listSize = buttons.size() - 1;
		for (int i = 0; i < listSize; i++) {	
			if (Collisions.containsPoint(buttons.get(i).bounds, touch)) {
				GameAssets.applyVolume(GameAssets.clickSound);
				this.manager.setScreen(new ResultScreen(manager, (new int[]{0, 1, 4, 2, 3, 5})[i]));
				return;
			}
		}

		if (Collisions.containsPoint(this.buttons.get(this.buttons.size() - 1).bounds, touch)) {
			// Ends the whole process at once, not just this screen.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private void drawButtonLabels() 
	{   
		this.painter.begin(GameAssets.textSheet2);

		int size = buttons.size();
		for (int i = 0; i < size; i++) 
		{
			Sprite button = this.buttons.get(i);
			// The width comes from sheet2Widths[i] and the height from textSize, each times
			// 2.5/3.5 and the press scale. For example, a size of 140 gives 100 at scale 1.
			this.painter.draw(button.x, 
					button.y + 8,
					Labels.sheet2Widths[i] / 3.5f * button.scale * 2.5f, 
					GameAssets.textSize / 3.5f * button.scale * 2.5f, GameAssets.textSheet2Regions[i]);
		}		
		this.painter.end();
	}

	/**
	 * Seven buttons centered horizontally and spaced 160 apart going down from screenHeight - 500,
	 * each screenWidth - 256 wide and 128 high; with a height of 1920 their centers fall at 1420,
	 * 1260 and so on down to 460.
	 */
	private void createButtons() 
	{
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 0 * 160 - 500, Config.screenWidth - 256, 128, 0));	
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 1 * 160 - 500, Config.screenWidth - 256, 128, 1));
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 2 * 160 - 500, Config.screenWidth - 256, 128, 2));
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 3 * 160 - 500, Config.screenWidth - 256, 128, 3));
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 4 * 160 - 500, Config.screenWidth - 256, 128, 4));
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 5 * 160 - 500, Config.screenWidth - 256, 128, 5));
		this.buttons.add(new Sprite(Config.screenWidth / 2, Config.screenHeight - 6 * 160 - 500, Config.screenWidth - 256, 128, 6));
	}

	/**
	 * Fills label slots 0..6 and 8 for the current language and leaves slot 7 as it was, then
	 * colors slots 0..5 and 8. buildTextSheet2 runs last, once the texts and colors are set.
	 */
	private void initLabels() 
	{	
		if (Config.language == 1)
		{
			Labels.sheet2Texts[0] = "캡슐뽑기";
			Labels.sheet2Texts[1] = "돌림판";
			Labels.sheet2Texts[2] = "카드뽑기";
			Labels.sheet2Texts[3] = "제비뽑기";		
			Labels.sheet2Texts[4] = "핀볼게임";
			Labels.sheet2Texts[5] = "확률사다리";
			Labels.sheet2Texts[6] = "나가기";
			Labels.sheet2Texts[8] = "중복가능";	
		}
		else 
		{
			Labels.sheet2Texts[0] = "LUCKY BALL";
			Labels.sheet2Texts[1] = "SPINNING BOARD";
			Labels.sheet2Texts[2] = "PICK A CARD";
			Labels.sheet2Texts[3] = "DRAW LOTS";
			Labels.sheet2Texts[4] = "PINBALL";
			Labels.sheet2Texts[5] = "LUCKY LADDER";
			Labels.sheet2Texts[6] = "EXIT";
			Labels.sheet2Texts[8] = "Duplicate";
		}

		Labels.sheet2Colors[0] = Color.RED;
		Labels.sheet2Colors[1] = Color.BLUE;
		Labels.sheet2Colors[2] = Color.MAGENTA;
		Labels.sheet2Colors[3] = Color.CYAN;
		Labels.sheet2Colors[4] = Color.GREEN;
		Labels.sheet2Colors[5] = 0xff4472c4;
		Labels.sheet2Colors[8] = 0xff4472c4;
		GameAssets.buildTextSheet2(context);
	}
}
