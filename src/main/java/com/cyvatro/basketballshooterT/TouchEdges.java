/*
 * Turns two successive polls of Gdx.input into one-frame lift and drag events.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Gdx;

/**
 * The touch edges that libGDX's Input lacks, polled from Gdx.input once a frame by
 * BasketballShooter.render: a finger lifted since the last frame, and a finger moved while down.
 */
public class TouchEdges {
	private static boolean wasTouched, touchUped, dragged;
	private static int lastX, lastY;

	static void update() {
		boolean touched = Gdx.input.isTouched();
		int x = Gdx.input.getX(), y = Gdx.input.getY();
		// justTouched also catches a press and a lift that both fell between two polls, which
		// wasTouched alone would miss.
		touchUped = (wasTouched || Gdx.input.justTouched()) && !touched;
		// The frame of the press itself never counts as a drag.
		dragged = wasTouched && touched && (x != lastX || y != lastY);
		wasTouched = touched;
		lastX = x;
		lastY = y;
	}

	public static boolean justTouchUped() {
		return touchUped;
	}

	public static boolean justDragged() {
		return dragged;
	}
}
