package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds.
 */
public class Animation {
	public static final int ANIMATION_LOOPING = 0;

	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Looping mode starts again after the last frame; any other mode stays on the last frame.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == ANIMATION_LOOPING) {
			frameNumber = frameNumber % keyFrames.length;
		} else {
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		}
		return keyFrames[frameNumber];
	}
}
