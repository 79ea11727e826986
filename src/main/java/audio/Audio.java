/*
 * Loads asset sound files into one SoundPool that every Sound it makes shares, and the pool plays
 * at most 20 streams at once.
 */
package audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

public class Audio {
	final AssetManager assets;
	final SoundPool soundPool;

	public Audio(Activity activity) {
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Sound newSound(String fileName) {
		// A missing file becomes an unchecked exception that names the file.
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new Sound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
