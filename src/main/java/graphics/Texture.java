/*
 * Owns one GL texture id. A file-backed texture decodes its asset and uploads it from the
 * constructor through reload, which can run again to upload a fresh copy. A bitmap-backed texture
 * uploads once and has no asset to read again. width and height are kept so TextureRegion can turn
 * pixels into texture coordinates.
 */
package graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import framework.GameContext;
import gl.GlHost;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image uploaded to GL: an asset PNG, which reload uploads again after the GL context was lost,
 * or a bitmap drawn at runtime.
 */
public class Texture {
	final GlHost glHost;
	final AssetManager assets;
	final String fileName;
	int textureId;
	int width, height;

	public Texture(GameContext context, String fileName) {
		this.glHost = context.getGraphics();
		this.assets = context.getAssets();
		this.fileName = fileName;
		reload();
	}

	public Texture(GlHost glHost, Bitmap bitmap) {
		this.glHost = glHost;
		this.assets = null;
		this.fileName = null;
		upload(bitmap);
	}

	public void reload() {
		try (InputStream in = assets.open(fileName)) {
			upload(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// The IOException is rethrown unchecked, so a missing asset makes the constructor or
			// reload throw.
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
	}

	void upload(Bitmap bitmap) {
		GL10 gl = glHost.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		// The size is recorded on every upload, so regions built afterwards divide by the uploaded
		// bitmap's size.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Binding 0 afterwards means a draw must call bind first to use this texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		// The bitmap is recycled and no pixels are kept, so the caller's bitmap is unusable
		// afterwards and reload must decode the asset again.
		bitmap.recycle();
	}

	void bind() {
		glHost.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	/**
	 * Only the GL name is deleted; textureId keeps its old value.
	 */
	public void dispose() {
		GL10 gl = glHost.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		gl.glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
