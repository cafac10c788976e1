/*
 * Ball runs one shot cycle. It waits at a random start with an aim parabola; shot then creates a
 * Box2D circle in GameWorld.world with the given velocity, and update copies that body into
 * position and rotation. Once the body passes x -2 or 16, or groundHitCount reaches 4, the body is
 * destroyed, a new start and parabola are chosen, and the shooting flags here and in GameScreen
 * are cleared. ballBody is static, so all Ball instances share one body slot.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.Random;

public class Ball extends DynamicGameObject {
	public static final float BALL_WIDTH = 16, BALL_HEIGHT = 16;
	public static final int BALL_STATE_SPIN = 0, BALL_STATE_SHOT = 1;

	public static BodyDef ballBodyDef;
	public static Body ballBody;
	public boolean isShoting = false;

	public float fingerY;
	public float fingerX;
	boolean isBallBodyAlive = false;
	public int groundHitCount;
	public float rotation;
	public float startPositionX;
	public float startPositionY;
	public Random rand = new Random();

	public Parabola parabola = new Parabola();
	int state = BALL_STATE_SPIN;
	float stateTime = 0;

	public void update(float deltaTime) {

		if (state == BALL_STATE_SPIN) {
			stateTime += deltaTime;
			parabola.update(deltaTime);
		}

		// With no body the first test is already true and the inner check does nothing, so
		// ballBody is only read while isBallBodyAlive is set.
		if (!isBallBodyAlive
				|| (ballBody.getPosition().x <= -2f
						|| ballBody.getPosition().x >= 16f || groundHitCount >= 4)) {
			if (isBallBodyAlive) {
				GameWorld.world.destroyBody(ballBody);
				// preShot runs before the timer move, so the timer is placed on the new parabola
				// rather than the finished one.
				preShot();

				GameWorld.timer
						.setPosition(
								parabola.points[GeoUtils.i - 2],
								parabola.points[GeoUtils.i - 1]);
				isBallBodyAlive = false;

				GameScreen.isShoting = false;
				isShoting = false;

				rotation = 0;
				groundHitCount = 0;
				System.gc();
			}
		} else {

			position.x = ballBody.getPosition().x;
			position.y = ballBody.getPosition().y;
			rotation += ballBody.getAngularVelocity() * deltaTime * 10;
			// One wrap per frame keeps rotation near -360..360; for example 350 plus a step of 20
			// gives 370, which wraps to 10.
			if (rotation < -360) {
				rotation += 360;
			} else if (rotation > 360) {
				rotation -= 360;
			}

		}

	}

	public void updateForBounce(float deltaTime) {

		if (state == BALL_STATE_SPIN) {
			stateTime += deltaTime;
			parabola.update(deltaTime);
		}

		// Same end-of-flight test as update, but the reset aims the parabola below the ball, and
		// rotation is neither scaled by 10 nor wrapped.
		if (!isBallBodyAlive
				|| (ballBody.getPosition().x <= -2f
						|| ballBody.getPosition().x >= 16f || groundHitCount >= 4)) {
			if (isBallBodyAlive) {
				GameWorld.world.destroyBody(ballBody);
				preShotForBounce();

				GameWorld.timer
						.setPosition(
								parabola.points[GeoUtils.i - 2],
								parabola.points[GeoUtils.i - 1]);
				isBallBodyAlive = false;

				rotation = 0;
				GameScreen.isShoting = false;
				isShoting = false;
				groundHitCount = 0;
				System.gc();
			}
		} else {
			position.x = ballBody.getPosition().x;
			position.y = ballBody.getPosition().y;
			rotation += ballBody.getAngularVelocity() * deltaTime;
			System.out.println(rotation);

		}

	}

	@Override
	public void finalize() {
		System.out.println("going..............................");
	}

	public void preShot() {
		setRandomPosition();
		parabola.setPoints(GeoUtils.getParabola(position, position.x - 3,
				position.y + 2), GeoUtils.i);

	}

	public void preShotForBounce() {
		setRandomPosition();
		parabola.setPoints(GeoUtils.getParabola(position, position.x - 3,
				position.y - 1), GeoUtils.i);

	}

	public void preShot(float x, float y) {
		parabola.setPoints(GeoUtils.getParabola(position, x, 2 + y), GeoUtils.i);

	}

	public void preShotForBounce(float x, float y) {
		// fingerY is stored even when the target is not below the ball, so shot can still refuse
		// that target.
		fingerY = y + 2;
		if (y + 2 < position.y) {
			parabola.setPoints(GeoUtils.getParabola(position, x, 2 + y),
					GeoUtils.i);
		}

	}

	public void shot(Vector2 velocity) {

		// Fires only when the last target lies below the ball; fingerY starts at 0.
		if (fingerY < position.y) {

			isShoting = true;
			GameScreen.isShoting = true;
			GameWorld.isScored = false;
			GameWorld.cleanHitCount = 0;
			GameWorld.isCleanBasket = true;
			ballBody = Box2DFactory.createCircle(GameWorld.world, position.x
					+ 0.25f, position.y + 0.25f, 0.25f, false);

			ballBody.setLinearVelocity(velocity);

			isBallBodyAlive = true;
		}
	}

	public void setRandomPosition() {
		// x falls in [5.5, 14.5) and y in [3.5, 7.125); nextFloat 0.5 gives (10, 5.3125).
		position.x = 5.5f + rand.nextFloat() * 9;
		position.y = 3.5f + rand.nextFloat() * 3.625f;
		startPositionX = position.x;
		startPositionY = position.y;
	}
}
