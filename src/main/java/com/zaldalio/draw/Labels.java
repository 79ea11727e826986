/*
 * Static tables shared by the screens and GameAssets: a screen writes a sheet's texts and colours,
 * has GameAssets rebuild that sheet, and reads back the widths to size each row it draws.
 */
package com.zaldalio.draw;

import android.graphics.Color;

import java.util.Arrays;

/**
 * The rows of the text sheets that GameAssets draws, with their colours and the widths measured
 * when a sheet is built. Sheet 1 holds the screen's lists, sheet 2 the menu labels (in a draw the
 * ball labels 0 to 8 and the result at 9), sheet 3 a label per ladder lane, sheet 4 a label per
 * wheel sector. No row is ever null.
 */
public class Labels {
	public static String[] sheet1Texts = new String[32];
	public static int[] sheet1Colors = new int[32];
	public static float[] sheet1Widths = new float[32];
	/**
	 * Eleven rows: 0 to 9 as the class comment says, plus 10, where ResultScreen copies row 8's
	 * text.
	 */
	public static String[] sheet2Texts = new String[11];
	public static int[] sheet2Colors = new int[11];
	public static float[] sheet2Widths = new float[11];
	public static String[] sheet3Texts = new String[12];
	public static int[] sheet3Colors = new int[12];
	public static float[] sheet3Widths = new float[12];
	public static String[] sheet4Texts = new String[31];
	public static int[] sheet4Colors = new int[31];
	public static float[] sheet4Widths = new float[31];
	public static String titleText = "";
	public static int titleColor = Color.BLACK;
	public static float titleWidth;

	static {
		// Every row starts as an empty black text, so a sheet can be built before any screen fills
		// it, and every width starts at zero.
		for (String[] texts : new String[][] { sheet1Texts, sheet2Texts, sheet3Texts, sheet4Texts }) {
			Arrays.fill(texts, "");
		}
		for (int[] colors : new int[][] { sheet1Colors, sheet2Colors, sheet3Colors, sheet4Colors }) {
			Arrays.fill(colors, Color.BLACK);
		}
	}
}
