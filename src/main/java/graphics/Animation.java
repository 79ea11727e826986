package graphics;

public class Animation {
	final float frameDuration;
	final Texture2[] keyFrames;

	public Animation(float frameDuration, Texture2[] keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}
}
