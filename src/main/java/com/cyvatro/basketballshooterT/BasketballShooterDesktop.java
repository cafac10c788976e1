package com.cyvatro.basketballshooterT;

/**
 * Desktop handler where every request does nothing and getRateState always returns false. main
 * starts nothing.
 */
public class BasketballShooterDesktop implements IActivityRequestHandler {

	public static void main(String[] argv) {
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
