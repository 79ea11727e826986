/*
 * Stores key frames and each frame's duration; nothing here picks a frame.
 */
package graphics;

public class Animation {
	final float frameDuration;
	final TextureRegion[] keyFrames;

	public Animation(float frameDuration, TextureRegion[] keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}
}
