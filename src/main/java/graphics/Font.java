/*
 * Cuts a grid of equal cells in a texture into 96 glyph regions and draws strings with them
 * through Canvas2D. draw and drawScaled both end in drawRotated, which places glyph i at i scaled
 * glyph widths from the start point along the given angle.
 */
package graphics;

/**
 * A bitmap font: 96 glyphs from ' ' on, in rows of glyphsPerRow, the first at offsetX, offsetY.
 */
public class Font {
	final int glyphWidth, glyphHeight;
	final TextureRegion[] glyphs = new TextureRegion[96];

	public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
		this.glyphWidth = glyphWidth;
		this.glyphHeight = glyphHeight;
		for (int i = 0; i < glyphs.length; i++) {
			// Glyph i sits at column i % glyphsPerRow and row i / glyphsPerRow; with 16 per row
			// and 8-pixel glyphs, glyph 17 starts at offsetX + 8, offsetY + 8.
			glyphs[i] = new TextureRegion(texture, offsetX + i % glyphsPerRow * glyphWidth,
					offsetY + i / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
		}
	}

	public void draw(Canvas2D canvas, String text, float x, float y) {
		drawScaled(canvas, text, x, y, 1);
	}

	public void drawScaled(Canvas2D canvas, String text, float x, float y, float scale) {
		drawRotated(canvas, text, x, y, scale, 0, true);
	}

	/**
	 * Lays the text from x, y along the angle; turnGlyphs false keeps each glyph upright.
	 */
	public void drawRotated(Canvas2D canvas, String text, float x, float y, float scale, float degrees, boolean turnGlyphs) {
		float width = glyphWidth * scale;
		float height = glyphHeight * scale;
		// One advance is a scaled glyph width along the angle: at 90 degrees stepX is about 0 and
		// stepY is the full width, so the text runs along y.
		float stepX = width * (float) Math.cos(Math.toRadians(degrees));
		float stepY = width * (float) Math.sin(Math.toRadians(degrees));
		for (int i = 0; i < text.length(); i++) {
			// Characters below ' ' or from ' ' + 96 on are skipped, but i still counts them, so
			// each leaves a blank cell.
			int glyph = text.charAt(i) - ' ';
			if (glyph < 0 || glyph >= glyphs.length) {
				continue;
			}
			canvas.drawRotated(x + i * stepX, y + i * stepY, width, height, turnGlyphs ? degrees : 0, glyphs[glyph]);
		}
	}
}
