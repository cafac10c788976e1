package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

//game world
public class DragGameWorld implements ContactListener {
	/**
	 * Callbacks the game world can raise for ball events and for the start and end of a round.
	 */
	public interface WorldListener {
		public void hitGround();// the ball hit the ground

		public void hitBackboard();// the ball hit the backboard

		public void hitBasketry();// the ball hit the basketry

		public void finish();

		public void Begin();
	}

	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_GAME_OVER = 1;
	public static final int WORLD_STATE_HIGHSCORE = 2;

	public static final float WORLD_WIDTH = 15;
	public static final float WORLD_HEIGHT = 10;

	public static final float MIN_SCORE_POSITION = 5.65f;// the min position
															// where ball make
															// score,considering
															// the ball's size

	public static Number scoreImg;// score number image
	public static DragTimer timer;
	public static World world;// world based on box2d physics engine
	public Vector2 ballSpeed = new Vector2();// ball velocity, slowed down after a basket

	List<Body> balls;

	public String boardUserData = "board";// board string data to identify board
											// in box2d
	public String wallUserData = "wall";// wall string data to identify wall in
										// box2d
	public String floorUserData = "floor";// floor string data to identify floor
											// in box2d
	public String zhijiaUserData = "zhijia";
	public String basketUserData = "basket";
	public String sensorUserData = "sensor";

	/**
	 * cleanHitCount counts touches on the board, wall or rim; a value above 1 means the next
	 * basket scores as not clean.
	 */
	public static boolean isCleanBasket = true;
	public static int cleanHitCount = 0;// hit count of the ball against the
										// board, wall or rim

	public DragBall ball;// user ball
	public Score score;

	public final WorldListener worldListener;

	public int state;

	public static boolean isScored = false;// is a ball make basket

	public EndTipBoard endTipBoard;// end tip board

	public static boolean doShowRate = false;

	public DragGameWorld(WorldListener listener) {

		// Gravity pulls 19 units/s² downward along y, and resting bodies may sleep.
		world = new World(new Vector2(0, GeoUtils.G), true);
		world.setContactListener(this);// setting contact listenr
		scoreImg = new Number(13.2f * 15, 11f * 14);

		// create fixtures according to each object
		float angle = 0.0f;
		Box2DFactory.createWall(world, -2f, 1.2f, 17f, 1.3f, angle, 0.65f, false)
				.getFixtureList().get(0).setUserData(floorUserData);

		Box2DFactory.createWall(world, 2.15625f, 5.625f, 2.21625f, 7.46875f, angle,
				0.6f, false).getFixtureList().get(0).setUserData(boardUserData);

		Box2DFactory.createWall(world, 0.25f, 1.59375f, 0.3125f, 8.40625f, angle,
				0.6f, false).getFixtureList().get(0).setUserData(wallUserData);

		Box2DFactory.createWall(world, 2.1875f, 5.8125f, 2.25f, 5.8925f, angle,
				0.6f, false).getFixtureList().get(0).setUserData(zhijiaUserData);

		Box2DFactory.createWall(world, 2.875f, 5.8125f, 2.9375f, 5.8925f, angle,
				0.28f, false).getFixtureList().get(0).setUserData(basketUserData);

		Box2DFactory.createWall(world, 2.40625f, 5.5625f, 2.5625f, 5.6425f, angle,
				0.3f, true).getFixtureList().get(0).setUserData(sensorUserData);

		ball = new DragBall();
		worldListener = listener;
		ball.preShot();

		// preShot() must run first so the parabola points are filled; GeoUtils.i must be at least
		// 2.
		timer = new DragTimer(ball.parabola.points[GeoUtils.i - 2],
				ball.parabola.points[GeoUtils.i - 1], this);

		score = new Score();
		endTipBoard = new EndTipBoard();
	}

	public void update(float deltaTime, float accel) {
		ball.update(deltaTime);
		timer.step(deltaTime);

		if (score.isAnim) {
			score.update(deltaTime);
		}

		if (endTipBoard.isAnim) {
			endTipBoard.update(deltaTime);
		}

		// Contacts are reported from inside this step, so beginContact sees the ball after
		// ball.update has already run this frame.
		world.step(deltaTime, 20, 20);

		if (Net.isAnim) {
			Net.step(deltaTime);
		}
	}

	@Override
	public void beginContact(Contact contact) {
		// Only fixture A is examined, and its user data is compared without a null check, so each
		// fixture it can be must carry a tag string.
		if (contact.getFixtureA().getUserData().equals(floorUserData)) {
			Assets.playSound(Assets.hit);
			ball.groundHitCount++;
		} else if (contact.getFixtureA().isSensor()) {// 进筐判断

			// isScored stops one ball from scoring twice while it stays inside the sensor.
			if (isScored == false) {// 检查是否已经进过筐了
				// Counts only when the ball is above the rim line, so a ball passing up through
				// the hoop from below does not score.
				if (ball.position.y > MIN_SCORE_POSITION) {
					if (cleanHitCount > 1) {// 碰到过篮板或多次碰到栏杆,非干净入筐
						// The volume factor is startPositionX / 15, doubled for a clean basket; a
						// start at x 7.5 gives 0.5, or 1.0 when clean.
						Assets.playScoreSound(Assets.scoreSound,
								ball.startPositionX / WORLD_WIDTH);// 一声好进
					} else {
						Assets.playScoreSound(Assets.scoreSound, 2
								* ball.startPositionX / WORLD_WIDTH);// 一声好进
					}

					// Damps the ball so it drops through the net, e.g. velocity (5, -8) becomes
					// (0.5, -1.6).
					ballSpeed = DragBall.ballBody.getLinearVelocity();// 让篮球减小速度
					ballSpeed.x *= 0.1f;
					ballSpeed.y *= 0.2f;
					DragBall.ballBody.setLinearVelocity(ballSpeed);

					score.setScore(ball.startPositionX);
					isScored = true;
					score.isAnim = true;
					Net.isAnim = true;
				}
				// The ground count is cleared on any first sensor touch, even one below the
				// scoring height.
				ball.groundHitCount = 0;// 将碰触地板的次数设为0
			} // endif--已经进过筐了
		} else {
			if (contact.getFixtureA().getUserData().equals(boardUserData)) {
				Assets.playSoundBiger(Assets.hitBoard);
				// A board touch marks the basket as not clean at once, while the wall and rim need
				// two touches.
				cleanHitCount = 2;// 如果碰到篮板则判定为非干净入筐

			} else if (contact.getFixtureA().getUserData()
					.equals(wallUserData)) {
				Assets.playSound(Assets.hit);
				cleanHitCount++;
			} else {
				Assets.playSound(Assets.hitBasket);
				cleanHitCount++;
			}

		}
	}

	public void replay() {
		ball.preShot();
		timer.reset();
		endTipBoard.reset();
		score.reset();
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
