package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * Desktop handler where every request does nothing and getRateState always returns false. main
 * opens a 480x320 window running the game on OpenGL ES 1.x, as on Android.
 */
public class BasketballShooterDesktop implements IActivityRequestHandler {

	public static void main(String[] argv) {
		new LwjglApplication(new BasketballShooter(new BasketballShooterDesktop()),
				"Basketball Shooter", 480, 320, false);
	}

	@Override
	public void showAds(boolean show) {
		
	}

	@Override
	public void rateApp() {
		
	}

	@Override
	public void ratePrompt() {
		
	}

	@Override
	public boolean getRateState() {
		return false;
	}

	@Override
	public void enterScoreloop() {
		
	}

	@Override
	public void submitScore(Double score,
			Integer mode) {
		
	}
}
