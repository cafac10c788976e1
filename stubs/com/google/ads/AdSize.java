/*
 * Stand-in for the ad library's AdSize: the ad service is not rebuilt. Only the banner size
 * that the activity asks for, in dp.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
