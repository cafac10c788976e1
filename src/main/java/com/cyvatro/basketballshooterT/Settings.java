/*
 * Keeps the sound flag in a static field and copies it to and from a libGDX Preferences store.
 * load reads the flag with a default of true; save writes it and flushes it to storage.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public static boolean soundEnabled = true;
	private static final String PREFERENCES = "basketballshooter";
	private static final String SOUND_ENABLED = "soundEnabled";

	/**
	 * soundEnabled is kept in libGDX's Preferences, so it survives a restart.
	 */
	public static void load() {
		soundEnabled = Gdx.app.getPreferences(PREFERENCES).getBoolean(SOUND_ENABLED, true);
	}

	public static void save() {
		Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		preferences.putBoolean(SOUND_ENABLED, soundEnabled);
		preferences.flush();
	}
}
