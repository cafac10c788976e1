/*
 * Draws the main menu's basketball and, while MainMenuScreen.isShowOptions is true, the options
 * overlay with its volume knob and sound tick, all read from MainMenuScreen's static fields. It
 * draws into a batch that MainMenuScreen has already begun and later ends itself.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MainMenuScreenWorldRenderer {
	static final float FRUSTUM_WIDTH = 15;
	static final float FRUSTUM_HEIGHT = 10;
	OrthographicCamera cam;
	float zero = 0;
	float optionsWidth = 480, optionsHeight = 320;
	float tickWidth = 18, tickHeight = 20;
	/**
	 * tickOffsetX and tickOffsetY offset the tick inside soundTickBounds.
	 */
	float one99 = 199, forty = 40, thirteen = 13, sixty3 = 63, ninety6 = 96,
			tickOffsetX = 3, tickOffsetY = 5, eighty = 80, onef = 1, threef = 3, zerof = 0,
			fifty3 = 53, sixty = 60, two00 = 200, sixty9f = 69;
	float thirty2 = 32 ;
	float twop6 = 2.6f , twenty = 20;
   
	MainMenuScreenWorld world;
	SpriteBatch batch;

	public MainMenuScreenWorldRenderer(SpriteBatch batch,
			MainMenuScreenWorld world) {
		this.world = world;
		this.batch = batch;

	}

	public void render() {
		renderObjects();
	}

	private void renderObjects() {
		renderAudioState();
		renderBasketball();
		if (MainMenuScreen.isShowOptions) {
			renderOptions();
		}
	}

	private void renderOptions() {
		batch.draw(Assets.optionsRegion, zerof, zerof, optionsWidth,
				optionsHeight);
		// The knob is drawn 40 by 13 at y 199, with x taken from the value updateN sets while the
		// slider is dragged.
		batch.draw(Assets.scrollBtnRegion, MainMenuScreen.soundScrollBtnX,
				one99, forty, thirteen);
		// The tick is drawn only while sound is disabled, offset inside soundTickBounds.
		if (!Settings.soundEnabled) {
			batch.draw(Assets.tickRegion, MainMenuScreen.soundTickBounds.x
					+ tickOffsetX, MainMenuScreen.soundTickBounds.y + tickOffsetY,
					tickWidth, tickHeight);
		}
	}

	private void renderAudioState() {
	}

	private void renderBasketball() {
		// World units become virtual pixels as (x + 2.6) * 32 and (y + 1) * 32, so the starting
		// ball at (8, 7) is drawn 20 by 20 at (339.2, 256).
		TextureRegion keyFrame = Assets.basketballAnim.getKeyFrame(
				world.basketball.stateTime, 0);
		batch.draw(keyFrame, (world.basketball.position.x+twop6) * thirty2,
				(world.basketball.position.y+1) * thirty2, twenty, twenty);
	}

	private void renderBackground() {
	}
}
