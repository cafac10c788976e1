/*
 * Holds the menu's one animated object, a Basketball placed at (8, 7), and advances it whenever
 * MainMenuScreen calls update.
 */
package com.cyvatro.basketballshooterT;

public class MainMenuScreenWorld {

	public static final float WORLD_HEIGHT = 10;
	public static final float WORLD_WIDTH = 15;
	public static final int WORLD_STATE_NORMAL = 0;
	public static final int WORLD_STATE_EDIT_PLAYER = 1;
	public static final int WORLD_STATE_HIGH_SCORE = 2;
	public final Basketball basketball;

	public MainMenuScreenWorld() {
		basketball = new Basketball(8, 7);
	}

	public void update(float deltaTime) {

		updateBasketball(deltaTime);

	}

	private void updateBasketball(float deltaTime) {
		basketball.update(deltaTime);

	}
}
