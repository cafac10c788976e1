/*
 * Drives the running desktop game through whole tasks. Each test starts on a fresh menu, scripts
 * touches and keys frame by frame, then checks the game's static state, the framebuffer's pixels
 * or the platform calls the handler recorded. Touch coordinates are window pixels with y down, at
 * 32 px to a world unit over a 10-unit-tall view, so world point (x, y) is pixel (32x, 320 - 32y).
 * throwBall, dropThroughTheNet and runOutTheClock are shared with DesktopRulesTest.
 */
package com.cyvatro.basketballshooterT;

import static com.cyvatro.basketballshooterT.DesktopGame.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.ScreenUtils;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;

/** What the desktop game does, each through the running game. */
public class DesktopJobsTest {

	@Before
	public void startOnTheMenu() {
		start();
	}

	@Test
	public void startsOnTheMainMenu() {
		byte[][] pixels = read(() -> {
			// The menu is drawn and read back in the same frame, before the buffer is swapped.
			menu().draw(0);
			return new byte[][] { ScreenUtils.getFrameBufferPixels(20, 300, 1, 1, false),
					ScreenUtils.getFrameBufferPixels(171, 102, 1, 1, false) };
		});
		// the background's navy and Play's green, not the red clear colour
		assertColour(0x1b2a4a, pixels[0]);
		assertColour(0x2e8b2e, pixels[1]);
		assertTrue(read(() -> menuButtonsShown()));
		float ballTime = read(() -> menu().world.basketball.stateTime);
		idle(5);
		// The menu's ball keeps animating: its stateTime grows over 5 frames.
		assertTrue(read(() -> menu().world.basketball.stateTime) > ballTime);
	}

	@Test
	public void playSlidesTheModeButtonsInAndTheAKeyClosesThem() {
		frames(click(menu().playBtn), idle());
		// Both mode buttons join the stage in the very next frame but are still fading in.
		assertTrue(read(() -> menu().paowuBtn.getStage() != null && menu().pijinBtn.getStage() != null));
		assertTrue(read(() -> menu().paowuBtn.getColor().a) < 1);
		idle(75);
		// After 75 frames the buttons have fully appeared and rest at y 155.
		assertEquals(1f, read(() -> menu().paowuBtn.getColor().a), 0);
		assertEquals(155f, read(() -> menu().paowuBtn.getY()), 0.1f);
		assertEquals(155f, read(() -> menu().pijinBtn.getY()), 0.1f);

		// A is held for one frame only, then released.
		frames(key(Keys.A), noKey(), idle());
		assertNull(read(() -> menu().paowuBtn.getStage()));
		assertNotNull(read(() -> menu().playBtn.getStage()));
	}

	@Test
	public void aimModeAimsAlongTheParabolaAndShootsOnRelease() {
		openMode(false);
		GameWorld world = GameScreen.world;
		// The finger goes down, then moves in the next frame, which TouchEdges reports as a drag.
		frames(press(150, 80), move(160, 90), idle());
		// The last two floats of points are the final sample's x and y, since GeoUtils.i counts
		// the floats filled.
		float[] end = read(() -> new float[] { world.ball.parabola.points[GeoUtils.i - 2],
				world.ball.parabola.points[GeoUtils.i - 1], GameWorld.timer.position.x, GameWorld.timer.position.y });
		// the path peaks at the aim point, 2 units (64 px) above the finger at (160, 90), left of
		// every start, and the sight sits on its last sample before that point
		assertTrue(end[0] > 160 && end[0] - 160 <= -GeoUtils.mVx * 0.06f * 32);
		// The finger's y of 90 px down is 230 px up, and 230 + 64 = 294.
		assertEquals(320 - 90 + 64, end[1], 2);
		assertEquals(end[0] + Timer.OFFSET_X, end[2], 0);
		assertEquals(end[1] + Timer.OFFSET_Y, end[3], 0);

		// Lifting the finger fires the shot along the last aimed parabola.
		frames(move(170, 100), release(), idle());
		float[] shot = read(() -> new float[] { Ball.ballBody.getLinearVelocity().x, GeoUtils.speed[0],
				world.ball.position.x, world.ball.startPositionX });
		assertTrue(world.ball.isShoting);
		assertTrue(GameScreen.isShoting);
		// The body is launched at the x speed that getParabola computed for that path.
		assertEquals(shot[1], shot[0], 0.5f);
		idle(5);
		assertNotEquals(shot[2], read(() -> world.ball.position.x), 0.01f);
	}

	@Test
	public void dragModeShootsAgainstTheDragWithCappedPower() {
		openMode(true);
		DragGameWorld world = DragGameScreen.world;
		float[] ball = read(() -> new float[] { world.ball.position.x, world.ball.position.y });
		// Converts the ball's world position to window pixels, flipping y.
		int x = (int) (ball[0] * 32), y = (int) ((10 - ball[1]) * 32);
		// the first touch of a round only arms the screen
		frames(press(5, 5), release(), idle());
		// Presses on the ball, then drags 20 px left and 20 px down.
		frames(press(x, y), move(x - 20, y + 20), idle());
		assertTrue(DragGameScreen.hasTouchedBallBounds);
		// 20 px is 0.625 units, so dx and dy are both about -0.625, less the truncation of the
		// ball's pixel position.
		float dx = (x - 20) / 32f - ball[0], dy = 10 - (y + 20) / 32f - ball[1];
		// The bar is the drag length times 1.8 times 32 px. With a drag of about 0.884 units, that
		// is about 50.9 px.
		assertEquals(Math.hypot(dx, dy) * 1.8 * 32, DragBall.dragBarLength, 0.01);
		// The velocity points against the drag at 8 per unit: about +5 on each axis here.
		assertEquals(-8 * dx, DragBall.velX, 0.01f);
		assertEquals(-8 * dy, DragBall.velY, 0.01f);

		frames(move(x - 150, y + 100), idle());
		// A drag of about 5.6 units would give a bar of about 324 px, so the bar is capped at 100.
		assertEquals(100, DragBall.dragBarLength, 0);
		// The cap of 100 px divided by 1.8 times 32 gives 1.736 units, so the speed is capped at 8
		// times 1.736, about 13.9.
		assertEquals(8 * 1.736f, Math.hypot(DragBall.velX, DragBall.velY), 0.01f);
		frames(release(), idle());
		assertTrue(world.ball.isShoting);
		assertEquals(DragBall.velX, read(() -> DragBall.ballBody.getLinearVelocity().x), 0.01f);
	}

	@Test
	public void aBallDroppingThroughTheNetScoresItsStartXDoubledWhenClean() {
		openMode(false);
		GameWorld world = GameScreen.world;
		// Tapping in aim mode fires the shot; then the ball is teleported into its drop.
		frames(press(240, 80), release(), idle());
		frames(dropThroughTheNet(), idle());
		until(() -> world.score.isAnim);
		// A clean basket scores twice the x the shot started from.
		assertEquals(2 * world.ball.startPositionX, world.score.totalScore, 0.001f);
		assertTrue(world.score.isX2);
		assertTrue(Net.isAnim);
		idle(10);
		// After 10 frames the score label has risen and started to fade.
		assertTrue(read(() -> world.score.position.y > world.score.initY && Score.alpha < 1));
		until(() -> !world.score.isAnim);
		// When its animation ends, the label is back at its starting height.
		assertEquals(world.score.initY, world.score.position.y, 0);
	}

	/** Puts the aim mode's ball in flight at x,y with the velocity vx,vy. */
	static Runnable throwBall(float x, float y, float vx, float vy) {
		return () -> {
			// setTransform also zeroes the ball's angle.
			Ball.ballBody.setTransform(x, y, 0);
			Ball.ballBody.setLinearVelocity(vx, vy);
		};
	}

	static Runnable dropThroughTheNet() {
		// Starts the ball at (2.53, 6.4), falling straight down at 3 units/s.
		return throwBall(2.53f, 6.4f, 0, -3);
	}

	@Test
	public void theRoundEndsAtZeroAndTheEndBoardReplaysOrRanksTheTotal() {
		openMode(false);
		GameWorld world = GameScreen.world;
		// The score and the zeroed clock are set in the same frame, then one idle frame lets the
		// round end.
		frames(() -> world.score.setScore(6.25f), runOutTheClock(GameWorld.timer), idle());
		assertTrue(Timer.timeOut);
		assertTrue(world.endTipBoard.isAnim);
		assertEquals("0:00", GameWorld.timer.sb.toString());
		until(() -> !world.endTipBoard.isAnim);
		// The end board shows twice the round's score: 2 times 6.25 is 12.5.
		assertEquals(12.5, Timer.totalScore, 0);
		assertEquals("[1, 2, 10, 5]", GameWorld.scoreImg.scoreNumber.toString());

		// A tap at (278, 237) submits the total under type 0; one at (163, 237) replays the round.
		frames(press(278, 237), release(), idle());
		assertTrue(handler.calls.toString().contains("submitScore(12.5,0);"));
		frames(press(163, 237), release(), idle());
		assertFalse(Timer.timeOut);
		assertEquals(0, world.score.totalScore, 0);
		// Replaying resets the score and restarts the clock at 1:30.
		assertEquals("1:30", GameWorld.timer.sb.toString());
		// a tap over Replay while the next shot is in flight replays nothing
		frames(press(240, 80), release(), idle());
		float startX = world.ball.startPositionX;
		frames(press(163, 237), release(), idle());
		assertTrue(world.ball.isShoting);
		assertEquals(startX, world.ball.startPositionX, 0);

		// A leaves for the menu; the drag mode then submits twice its score of 3 under type 1.
		frames(key(Keys.A), noKey(), idle());
		openMode(true);
		frames(() -> DragGameScreen.world.score.setScore(3f), runOutTheClock(DragGameWorld.timer), idle());
		until(() -> !DragGameScreen.world.endTipBoard.isAnim);
		frames(press(278, 237), release(), idle());
		assertTrue(handler.calls.toString().contains("submitScore(6.0,1);"));
		DragGameWorld drag = DragGameScreen.world;
		frames(press(163, 237), release(), idle());
		int x = (int) (drag.ball.position.x * 32), y = (int) ((10 - drag.ball.position.y) * 32);
		// Arms the screen, then presses the ball, drags it and lets go, so a shot is in flight
		// when Replay is tapped.
		frames(press(5, 5), release(), press(x, y), move(x - 20, y + 20), release(), idle());
		startX = drag.ball.startPositionX;
		frames(press(163, 237), release(), idle());
		assertTrue(drag.ball.isShoting);
		assertEquals(startX, drag.ball.startPositionX, 0);
	}

	static Runnable runOutTheClock(Timer timer) {
		// Zeroes the clock with timeCount at 1. The tests see the round end within the next frame.
		return () -> {
			timer.min = 0;
			timer.sec = 0;
			timer.timeCount = 1;
		};
	}

	/**
	 * Timer and DragTimer are separate types with the same fields, hence this second overload.
	 */
	static Runnable runOutTheClock(DragTimer timer) {
		return () -> {
			timer.min = 0;
			timer.sec = 0;
			timer.timeCount = 1;
		};
	}

	@Test
	public void backOrADuringARoundReturnsToTheMenu() {
		openMode(false);
		frames(key(Keys.BACK), noKey(), idle());
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		openMode(true);
		frames(key(Keys.A), noKey(), idle());
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void rankOnTheMenuOpensTheLeaderboard() {
		frames(click(menu().viewRankBtn), idle());
		// The text must match exactly: start cleared the record, so the tap recorded nothing else.
		assertEquals("enterScoreloop;", handler.calls.toString());
	}

	@Test
	public void everyThirdRoundMayAskForARatingWhileNotRated() {
		// Timer's playNo and rand are static and outlive the test, so rand is restored in finally
		// and playNo is reset first.
		Random rand = Timer.rand;
		Timer.playNo = 0;
		// A fixed nextFloat of 0.5 makes the rating chance repeat identically in every run.
		Timer.rand = new Random() {
			public float nextFloat() {
				return 0.5f;
			}
		};
		try {
			openMode(false);
			for (int round = 1; round <= 3; round++) {
				assertFalse(handler.calls.toString().contains("ratePrompt"));
				// Each round ends the clock, renders one frame, then replays. Only the third
				// round's end may ask for a rating.
				frames(runOutTheClock(GameWorld.timer), idle(), () -> GameScreen.world.replay());
			}
			assertEquals("ratePrompt;", handler.calls.toString());

			handler.rated = true;
			Timer.playNo = 2;
			frames(runOutTheClock(GameWorld.timer), idle());
			// Once rated, ending a round leaves playNo at 2 and adds no new prompt.
			assertEquals(2, Timer.playNo);
			assertEquals("ratePrompt;", handler.calls.toString());
		} finally {
			Timer.rand = rand;
		}
	}

	static boolean menuButtonsShown() {
		return menu().playBtn.getStage() != null && menu().editBtn.getStage() != null
				&& menu().viewRankBtn.getStage() != null;
	}

	@Test
	public void theOptionsOverlayTogglesSoundRatesAndCloses() {
		frames(click(menu().editBtn), idle());
		assertTrue(MainMenuScreen.isShowOptions);
		// The options overlay takes Play off the stage while it is open.
		assertNull(menu().playBtn.getStage());
		byte[] panel = read(() -> {
			menu().draw(0);
			return ScreenUtils.getFrameBufferPixels(240, 160, 1, 1, false);
		});
		assertColour(0x2f3f4f, panel);

		// Taps at (127, 56) toggle sound, at (320, 288) ask to rate, and at (389, 289) close the
		// overlay.
		frames(press(127, 56), release(), idle());
		assertFalse(Settings.soundEnabled);
		frames(press(320, 288), release(), idle());
		assertEquals("rateApp;", handler.calls.toString());
		frames(press(389, 289), release(), idle());
		assertFalse(MainMenuScreen.isShowOptions);
		assertTrue(read(() -> menuButtonsShown()));
	}

	@Test
	public void theVolumeSliderClampsAndTheSoundSettingIsKept() {
		frames(click(menu().editBtn), idle());
		frames(press(240, 112), idle());
		// The knob sits 20 px left of the touch, and the level is (knob x - 115) / 215: here (240
		// - 20 - 115) / 215 = 105 / 215, about 0.49.
		assertEquals((240 - 20 - 115) / 215f, Assets.soundLevel, 0.001f);
		frames(move(439, 112), idle());
		// At x 439 the level would be 304 / 215, so it is clamped to 1.
		assertEquals(1, Assets.soundLevel, 0);
		frames(move(41, 112), release(), idle());
		assertEquals(117, MainMenuScreen.soundScrollBtnX, 0);
		// The knob stops at x 117, so the lowest level is 2 / 215, not 0.
		assertEquals(2 / 215f, Assets.soundLevel, 0.001f);

		frames(press(127, 56), release(), idle(), () -> menu().pause(), () -> Settings.soundEnabled = true,
				() -> Settings.load());
		assertFalse(Settings.soundEnabled);
		frames(() -> Settings.soundEnabled = true, () -> Settings.save(), () -> Settings.load());
		assertTrue(Settings.soundEnabled);
	}

	static void assertColour(int rgb, byte[] pixel) {
		for (int i = 0; i < 3; i++) {
			// Compares R, G and B in turn, each within 2. For example, 0x1b2a4a is 27, 42 and 74.
			assertEquals((rgb >> (16 - 8 * i)) & 0xff, pixel[i] & 0xff, 2);
		}
	}
}
