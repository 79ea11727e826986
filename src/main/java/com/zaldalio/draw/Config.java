/*
 * Holds global static settings shared across the game: screen and world size, per-type counts,
 * flags and a colour palette. Call updateScale after designWidth and designHeight are set. It
 * derives screenHeight from the design aspect ratio, sets the world size at 32 pixels per unit,
 * and then sets ladderTopY.
 */
package com.zaldalio.draw;

import geometry.Vector2;

import java.util.Random;

public class Config {

   
	public static boolean soundOn = true;
   public static int screenWidth = 960;
   public static int screenHeight = 1600;
   public static float worldWidth;
   public static float worldHeight;
   public static int backgroundIndex = 0;
   public static int editedTitleId = 0;
   public static int language = 0;
   public static boolean assetsLoaded;
   public static int view;
   public static boolean gameOver;
   public static boolean started;
   public static Random random = new Random();

	/**
	 * Nanoseconds in one second.
	 */
	public static long nanosPerSecond = 1000000000;

	public static int designWidth = 0;
	public static int designHeight = 0;

	public static int volume = 10;

   /**
    * Returns the Euclidean distance between two points as a double.
    */
   public static double distance(float x1, float y1, float x2, float y2) {
      return Math.sqrt(Math.pow(Math.abs(x2 - x1), 2.0D) + Math.pow(Math.abs(y2 - y1), 2.0D));
   }
   
   public static double distanceBetween(Vector2 v1, Vector2 v2) {
	      return Math.sqrt(Math.pow(Math.abs(v2.x - v1.x), 2.0D) + Math.pow(Math.abs(v2.y - v1.y), 2.0D));
	   }
   
   /**
    * Indexed by ball type 0 to 5; placeInitial reads entries 3, 4 and 5.
    */
   public static int[] ballCounts = new int[] {8, 6, 10, 6, 8, 6};
   public static int[] columnSpacings = new int[] {128, 30, 128, 128, 30, 8};
   
   public static float ladderTopY;
   
   public static void updateScale(){

		// If either design size is 0, the world size keeps its earlier value, which starts at 0.
		if(designWidth != 0 && designHeight != 0) {
			// Integer math. A 1080x1920 design at width 960 gives 1706, so the world is 30 by
			// 53.3125.
			screenHeight = designHeight * screenWidth / designWidth;
			worldWidth = screenWidth /32f;
			worldHeight = screenHeight/32f;
		}

		// Runs even when scaling is skipped, so with worldHeight still 0 ladderTopY becomes -10.
		ladderTopY = worldHeight -10;
	}
   public static int level;
   public static boolean bonusActive = false;
   public static boolean hasWon = false;
   public static int rungColor = 10;
	public static int editRow = 0;
	public static int chosenList = 0;
	public static String typedText = "";

	/**
	 * Ten ARGB colours, each with alpha FF.
	 */
	public static int[] colorPalette = new int[]{0xFFFF0000, 0xFFFF8014, 0xFFEEDD00, 0xFF00FF00, 0xFF0000FF, 0xFF000080, 0xFF6C10D8, 0xFFFF00FF, 0xFF00FFFF, 0xFF888888};

	public static boolean muted = false;
	public static boolean editingTitles = false;
	public static boolean ended = false;

	public static float ladderBottomY = 7f;

}
