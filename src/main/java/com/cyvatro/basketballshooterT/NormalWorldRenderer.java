/*
 * Adds nothing to WorldRenderer; it passes the batch and world straight to the superclass.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NormalWorldRenderer extends WorldRenderer {

	public NormalWorldRenderer(SpriteBatch batch, GameWorld world) {
		super(batch, world);
	}

}
