/*
 * Keeps the platform handler in a static field that screens read directly, and drives the screens
 * through libGDX's Game, which forwards each frame to the current screen.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Game;

/**
 * The game: loads settings and assets, then opens the main menu. Screens reach the platform
 * through the static adsHandler, set by the constructor.
 */
public class BasketballShooter extends Game {
	public static IActivityRequestHandler adsHandler;

	public BasketballShooter(IActivityRequestHandler handler) {
		// The field is static, so constructing another instance replaces the handler for every
		// screen.
		adsHandler = handler;
	}

	@Override
	public void create() {
		Settings.load();
		Assets.load();
		setScreen(new MainMenuScreen(this));
	}

	/**
	 * The touch edges are polled once a frame, before the screen reads them.
	 */
	@Override
	public void render() {
		TouchEdges.update();
		super.render();
	}
}
