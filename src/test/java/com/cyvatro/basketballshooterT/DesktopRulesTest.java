/*
 * Checks the aim mode's scoring and respawn rules in the running Box2D world. Each test opens the
 * aim mode on a fresh menu and fires one shot. It then teleports the ball with throwBall into a
 * board, net, floor or out-of-court case and reads GameWorld's and Ball's counters.
 */
package com.cyvatro.basketballshooterT;

import static com.cyvatro.basketballshooterT.DesktopGame.*;
import static com.cyvatro.basketballshooterT.DesktopJobsTest.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The scoring and flight rules of the aim mode, in the running game's Box2D world. */
public class DesktopRulesTest {
	GameWorld world;

	@Before
	public void shootInAimMode() {
		start();
		openMode(false);
		world = GameScreen.world;
		// One real shot puts the ball in flight before any teleport.
		frames(press(240, 80), release(), idle());
	}

	@Test
	public void aBoardTouchMakesTheBasketNotCleanButOneRimTouchDoesNot() {
		// Sends the ball left at 4 units/s from (2.7, 7). The board touch raises cleanHitCount to
		// 2.
		frames(throwBall(2.7f, 7f, -4, 0), idle());
		until(() -> GameWorld.cleanHitCount > 0);
		assertEquals(2, GameWorld.cleanHitCount);
		frames(dropThroughTheNet(), idle());
		until(() -> GameWorld.isScored);
		// After a board touch the basket scores only its start x, not doubled.
		assertEquals(world.ball.startPositionX, world.score.totalScore, 0.001f);
		assertFalse(world.score.isX2);

		// Ends this shot, then the next line fires a new one.
		frames(throwBall(17, 5, 0, 0), idle(), idle());
		frames(press(240, 80), release(), idle());
		// A single counted rim touch, cleanHitCount 1, still gives a doubled score.
		frames(() -> GameWorld.cleanHitCount = 1, dropThroughTheNet(), idle());
		until(() -> GameWorld.isScored);
		assertTrue(world.score.isX2);
	}

	@Test
	public void theBallRespawnsAfterLeavingTheCourtOrFourFloorHits() {
		float startX = world.ball.startPositionX;
		// A ball at x 16.5 respawns at once: the shot ends, a new start x is taken, and the sight
		// moves to the new path's last sample.
		frames(throwBall(16.5f, 5, 0, 0), idle(), idle());
		assertFalse(world.ball.isShoting);
		assertFalse(GameScreen.isShoting);
		assertNotEquals(startX, world.ball.startPositionX, 0);
		assertEquals(world.ball.position.x, world.ball.startPositionX, 0);
		assertEquals(world.ball.parabola.points[GeoUtils.i - 2] + Timer.OFFSET_X, GameWorld.timer.position.x, 0);

		// A still ball at (10, 2) keeps hitting the floor. It stays in flight through 3 hits, and
		// the next ends the shot and resets the count.
		frames(press(240, 80), release(), idle(), throwBall(10, 2, 0, 0), idle());
		until(() -> world.ball.groundHitCount == 3);
		assertTrue(world.ball.isShoting);
		until(() -> !world.ball.isShoting);
		assertFalse(world.ball.isShoting);
		assertEquals(0, world.ball.groundHitCount);
	}
}
