package com.cyvatro.basketballshooterT;

public class Settings {
	public static boolean soundEnabled = true;

	/**
	 * Both methods are empty, so soundEnabled holds only its in-memory value, true at class load.
	 */
	public static void load() {
	}

	public static void save() {
	}

}
