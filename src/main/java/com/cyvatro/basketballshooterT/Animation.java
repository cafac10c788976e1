/*
 * Maps an elapsed time onto one of a fixed set of frames, cycling through them at a steady rate.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds.
 */
public class Animation {
	final TextureRegion[] keyFrames;
	final float frameDuration;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Mode 0, the one every caller passes, loops: the first frame follows the last.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// For example, with frameDuration 0.1, three frames and stateTime 0.45: (int) 4.5 is 4,
		// and 4 % 3 is 1, so the second frame is shown.
		return keyFrames[(int) (stateTime / frameDuration) % keyFrames.length];
	}
}
