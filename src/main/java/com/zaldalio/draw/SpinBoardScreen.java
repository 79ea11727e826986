/*
 * Timed spinner screen: seven markers ring the screen center, and the one at selected is drawn
 * larger. update derives selected from the nanoseconds since construction, stepping every tenth of
 * a second. It switches to a new MenuScreen once more than spinLimit whole seconds have passed and
 * Config.assetsLoaded is set.
 */
package com.zaldalio.draw;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import framework.ScreenManager;
import graphics.Camera2D;
import graphics.Canvas2D;
import gl.Screen;
import geometry.Vector2;

public class SpinBoardScreen extends Screen
{
	Camera2D camera;
	Canvas2D painter;
	Vector2 touch = new Vector2();
	
	public long startNanos;
	public long elapsed;
	public String title;
	public int selected;
	public int spinLimit;
	
	int sectorCount = 7;
	int speedDivisor = 10;
	
	public final Random random = new Random();

	public SpinBoardScreen(ScreenManager screenManager) 
	{
		super(screenManager);
		
		this.title = "";
		this.selected = 1;
		this.spinLimit = 0;
		this.camera = new Camera2D(glHost, Config.screenWidth, Config.screenHeight);
		this.painter = new Canvas2D(glHost, 5000);
		this.startNanos = System.nanoTime();
	}

	@Override
	public void onShow() { }

	@Override
	public void onHide() { }

	@Override
	public void render(float deltaTime) 
	{
		GL10 gl = this.glHost.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		camera.draw();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		this.painter.begin(GameAssets.basicTexture);
		this.painter.draw(Config.screenWidth / 2 , Config.screenHeight / 2, Config.screenWidth + 128, Config.screenHeight + 128,
	    		GameAssets.dotRegions[11]);
		this.painter.end();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		this.painter.begin(GameAssets.basicTexture);
		this.painter.draw(0, 0, 0, 0, GameAssets.iconRegionsA[10]);

		for (int i = 0; i < this.sectorCount; i++) {
			// Marker i sits 360/7 * i degrees clockwise from straight up, 48 units from the
			// center, and is rotated by the same amount; marker 0 lands at the center's x and 48
			// units up in y.
			float angle = 360f / this.sectorCount * i;
			// The selected marker is 36 tall instead of 24, and each marker is half as wide as it
			// is tall.
			int border = (i == this.selected) ? 36 : 24;
			float x = Config.screenWidth / 2 + ((float) Math.cos(Math.PI * (90 - angle) / 180) * 48);
			float y = Config.screenHeight / 2 + ((float) Math.sin(Math.PI * (90 - angle) / 180) * 48);
			
			this.painter.drawRotated(x, y, border / 2, border, angle * -1, GameAssets.tileRegions[10]);
		}
				
		this.painter.end();		
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void update(float deltaTime) 
	{
		this.elapsed = System.nanoTime() - this.startNanos;		
		// One step lasts a tenth of a second. selected moves one sector per step and wraps after
		// sectorCount.
		long oneRound = Config.nanosPerSecond / this.speedDivisor;
		
		// After 0.75 s, 7 steps have passed, and 7 % 7 gives sector 0.
		selected = (int) (this.elapsed / oneRound) % this.sectorCount;
		
		// Integer division counts whole seconds. With spinLimit 0, the screen leaves after one full
		// second, and only while Config.assetsLoaded is set.
		if (this.elapsed / Config.nanosPerSecond > this.spinLimit && Config.assetsLoaded) {
			this.manager.setScreen(new MenuScreen(manager));
		}
	}

	@Override
	public void dispose() { }
}
