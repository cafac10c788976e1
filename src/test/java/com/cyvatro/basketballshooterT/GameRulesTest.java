/*
 * Window-free checks of GeoUtils.getParabola and of the two round clocks. The parabola test reads
 * the static i and speed that getParabola leaves behind; the clock tests read each clock's sb text
 * and timeNoIndex after step calls.
 */
package com.cyvatro.basketballshooterT;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

/** Rules that need no window: the aim parabola and the round's clock. */
public class GameRulesTest {

	@Test
	public void theAimParabolaPeaksAtTheAimPointAndStopsJustBeforeIt() {
		// From (8, 2) to an aim point at (2.5, 6.5), the launch speed is about -7.99 on x and
		// 13.08 on y.
		float[] left = GeoUtils.getParabola(new Vector2(8, 2), 2.5f, 6.5f);
		assertEquals(left.length, GeoUtils.i);
		assertEquals(-7.99f, GeoUtils.speed[0], 0.01f);
		assertEquals(13.08f, GeoUtils.speed[1], 0.01f);
		float lastX = left[left.length - 2];
		// The last sample lies right of the aim x, within one 0.06 s step at 7.99 units/s, which
		// is about 0.48.
		assertTrue(lastX > 2.5f && lastX - 2.5f <= 7.99f * 0.06f);
		assertEquals(6.5f, left[left.length - 1], 0.05f);

		float[] right = GeoUtils.getParabola(new Vector2(2, 2), 8f, 6.5f);
		// Aiming to the right mirrors this: the samples run from just past 2 to just before 8.
		assertTrue(right[right.length - 2] < 8f && right[0] > 2f);
		assertEquals(6.5f, right[right.length - 1], 0.05f);
	}

	@Test
	public void theClocksRollMinutesOverAndKeepTwoDigitSeconds() {
		Timer timer = new Timer(0, 0, null);
		DragTimer dragTimer = new DragTimer(0, 0, null);
		assertEquals("[1, 10, 3, 0]", timer.timeNoIndex.toString());
		// A step of 1.01 s ticks one second, taking 1:30 to 1:29.
		timer.step(1.01f);
		dragTimer.step(1.01f);
		assertEquals("1:29", timer.sb.toString());
		assertEquals("1:29", dragTimer.sb.toString());

		timer.sec = 0;
		dragTimer.sec = 0;
		// With seconds at 0, the next tick takes a minute and gives 0:59.
		timer.step(1.01f);
		dragTimer.step(1.01f);
		assertEquals("[0, 10, 5, 9]", timer.timeNoIndex.toString());
		assertEquals("[0, 10, 5, 9]", dragTimer.timeNoIndex.toString());

		timer.sec = 10;
		// 0.5 s does not tick, so the text still shows 0:59.
		timer.step(0.5f);
		assertEquals("0:59", timer.sb.toString());
		// The time adds up across calls: 0.5 + 0.51 = 1.01 ticks 10 down to 9, shown as 0:09.
		timer.step(0.51f);
		assertEquals("0:09", timer.sb.toString());
		assertFalse(Timer.timeOut);
	}
}
