/*
 * A fixed 2-by-2 game object whose update only adds elapsed time to stateTime.
 */
package com.cyvatro.basketballshooterT;

public class Basketball extends GameObject {

	public static final float BASKETBALL_WIDTH = 2, BASKETBALL_HEIGHT = 2;

	float stateTime = 0;

	public Basketball(float x, float y) {
		super(x, y, BASKETBALL_WIDTH, BASKETBALL_HEIGHT);

	}

	public void update(float deltaTime) {
		stateTime += deltaTime;

	}

}
