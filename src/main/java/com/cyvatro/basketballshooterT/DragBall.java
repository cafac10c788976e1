/*
 * DragBall is the drag-to-shoot ball. preShot(x, y) turns a drag point into the static dragAngle,
 * dragBarLength, velX and velY, and DragGameScreen passes velX and velY to shot on release. Flight
 * and reset follow the same body lifecycle as Ball, but in DragGameWorld. setRandomPosition also
 * moves ballBounds, the touch area the screen tests, and clears the static drag values, which
 * every DragBall shares.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.Random;

public class DragBall extends DynamicGameObject {
	public static final float BALL_WIDTH = 16, BALL_HEIGHT = 16;
	public static final int BALL_STATE_SPIN = 0, BALL_STATE_SHOT = 1;

	public static BodyDef ballBodyDef;
	public static Body ballBody;
	public boolean isShoting = false;
	public static float dragBarLength = 0f, dragAngle = 0f, velX = 0f,
			velY = 0f, dragX = 0f, dragY = 0f; 

	public float fingerY;
	public float fingerX;
	boolean isBallBodyAlive = false;
	public int groundHitCount;
	public float rotation;
	public float startPositionX;
	public float startPositionY;
	public float mEightf = -8f, zerof = 0f, quarterCircle = 90f,
			halfCircle = 180f, scale = 1.8f, hundredf = 100f, onef = 1f,
			mOnef = -1f, segLength = 1.736f;
	float twof = 2.0f, thirty2f = 32f;
	public Rectangle ballBounds = new Rectangle(0, 0, 2, 2);

	public Random rand = new Random();

	public Parabola parabola = new Parabola();
	int state = BALL_STATE_SPIN;
	float stateTime = 0;

	public void update(float deltaTime) {

		if (state == BALL_STATE_SPIN) {
			stateTime += deltaTime;
			parabola.update(deltaTime);
		}

		if (!isBallBodyAlive
				|| (ballBody.getPosition().x <= -2f
						|| ballBody.getPosition().x >= 16f || groundHitCount >= 4)) {
			// Unlike Ball, this reset leaves the timer where it is.
			if (isBallBodyAlive) {
				DragGameWorld.world.destroyBody(ballBody);
				preShot();
				isBallBodyAlive = false;

				DragGameScreen.isShoting = false;
				isShoting = false;

				rotation = 0;
				groundHitCount = 0;
				System.gc();
			}
		} else {
			position.x = ballBody.getPosition().x;
			position.y = ballBody.getPosition().y;
			rotation += ballBody.getAngularVelocity() * deltaTime * 10;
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

		if (!isBallBodyAlive
				|| (ballBody.getPosition().x <= -2f
						|| ballBody.getPosition().x >= 16f || groundHitCount >= 4)) {
			if (isBallBodyAlive) {
				DragGameWorld.world.destroyBody(ballBody);
				preShotForBounce();
				isBallBodyAlive = false;

				rotation = 0;
				DragGameScreen.isShoting = false;
				isShoting = false;
				groundHitCount = 0;
				System.gc();
			}
		} else {
			position.x = ballBody.getPosition().x;
			position.y = ballBody.getPosition().y;
			rotation += ballBody.getAngularVelocity() * deltaTime;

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

		float xGap = x - position.x, yGap = y - position.y;

		// atan of xGap/yGap measures the drag direction from the vertical, and the sign of yGap
		// then picks the half-turn offset and the clamp side.
		double angle = Math.atan(xGap / yGap);
		dragAngle = (float) angle;

		// Example: ball (5, 4), drag (4, 3) gives gaps (-1, -1) and atan 45 degrees; yGap is at
		// most 0, so 45 - 90 = -45, negated to 45.
		dragAngle = -(float) (dragAngle * (halfCircle / Math.PI) - (((y - position.y) <= zerof) ? quarterCircle
				: -quarterCircle));

		// Distance times 1.8 and 32; the limit of 100 matches a distance of segLength, since 1.736
		// × 1.8 × 32 ≈ 100. The example above gives sqrt(2) × 57.6 ≈ 81.5, so the drag point is
		// kept.
		dragBarLength = (float) Math
				.sqrt((xGap * xGap + yGap * yGap))
				* scale * thirty2f;

		if (dragBarLength < hundredf) {
			dragX = x;
			dragY = y;
		} else {

			// clamp the drag point to the maximum bar length
			dragBarLength = hundredf;
			// The clamped point lies segLength from the ball in the drag direction; gaps (-3, -4)
			// give sin 0.6 and cos 0.8, so x and y move by -1.04 and -1.39.
			dragX = position.x
					+ (((y - position.y) <= zerof) ? mOnef : onef)
					* (float) (segLength * Math.sin(angle));

			dragY = position.y
					+ (((y - position.y) <= 0) ? mOnef : onef)
					* (float) (segLength * Math.cos(angle));

			xGap = dragX - position.x;
			yGap = dragY - position.y;

		}
		// Velocity is -8 times the offset, pointing away from the drag; the example gaps (-1, -1)
		// give (8, 8), and clamping caps the speed near 13.9.
		velX = mEightf * xGap;
		velY = mEightf * yGap;

	}

	public void preShotForBounce(float x, float y) {
		fingerY = y + 2;
		if (y + 2 < position.y) {
			parabola.setPoints(GeoUtils.getParabola(position, x, 2 + y),
					GeoUtils.i);
		}

	}

	public void shot(Vector2 velocity) {

		// fingerY is only set by preShotForBounce(x, y); while it is still 0, any start from
		// setRandomPosition (y at least 2.8) passes.
		if (fingerY < position.y) {

			isShoting = true;
			DragGameScreen.isShoting = true;
			DragGameWorld.isScored = false;
			DragGameWorld.cleanHitCount = 0;
			DragGameWorld.isCleanBasket = true;
			System.gc();
			System.out.println("gcgc");
			ballBody = Box2DFactory.createCircle(DragGameWorld.world, position.x
					+ 0.25f, position.y + 0.25f, 0.25f, false);

			ballBody.setLinearVelocity(velocity);

			isBallBodyAlive = true;
		}
	}

	public void setRandomPosition() {
		DragGameScreen.hasTouchedBallBounds = false;
		// x falls in [3.8, 10.3) and y in [2.8, 4.925).
		position.x = 3.8f + rand.nextFloat() * 6.5f;
		position.y = 2.8f + rand.nextFloat() * 2.125f;
		ballBounds.x = position.x - twof / 5;
		// Bounds use y measured downward in a view 10 units high, the frame the screen's touch
		// test uses; twof/5 is 0.4.
		ballBounds.y = (thirty2f * 10) / thirty2f - (position.y + twof / 5);

		// With these cleared, a shot fired before a new drag has zero velocity.
		dragBarLength = 0f;
		velX = 0f;
		velY = 0f;
		startPositionX = position.x;
		startPositionY = position.y;
	}
}
