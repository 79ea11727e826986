/*
 * Plays a loaded sound once, at normal rate and lowest priority, with the same volume on both
 * channels.
 */
package audio;

import android.media.SoundPool;

public class Sound {
	final SoundPool soundPool;
	final int soundId;

	Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
