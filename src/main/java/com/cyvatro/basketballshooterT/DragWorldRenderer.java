/*
 * Draws the basketball court with a libgdx SpriteBatch each frame. It reads the ball, parabola,
 * timer and score references taken from DragGameWorld at construction, along with static flags on
 * DragTimer, Net, EndTipBoard and DragGameScreen. render first paints the opaque background with
 * blending off. It then draws, in one blended batch, the net, the drag bar, the clock, the ball,
 * the score popup, the end board and the net animation, in that order. Later draws land over
 * earlier ones.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DragWorldRenderer {
	static final float FRUSTUM_WIDTH = 15;
	static final float FRUSTUM_HEIGHT = 10;
	static final float TIME_NO_WIDTH = 0.7f * 10;
	static final float TIME_NO_HEIGHT = 1.1f * 10;

	DragGameWorld world;
	OrthographicCamera cam;
	TextureRegion background;
	int counter;
	private TextureRegion keyFrame;
	int colorNum = 1;
	private float radius;

	private float normalScoreWidth = 10f * 10;
	private float normalScoreHeight = 2f * 10;
	private float scoreNoWidth = 2.5f * 10;

	private DragBall ball;
	private Parabola parabola;
	SpriteBatch batch;
	private DragTimer timer;
	private Score score;

	/**
	 * These are cached references. If DragGameWorld later assigns a new ball, score or timer, the
	 * renderer keeps drawing the old objects.
	 */
	public DragWorldRenderer(SpriteBatch batch, DragGameWorld world) {
		this.world = world;
		this.ball = world.ball;
		this.parabola = world.ball.parabola;
		this.timer = DragGameWorld.timer;
		this.score = world.score;
		this.batch = batch;
	}

	/**
	 * The format argument is not consulted, so every pixmap is RGBA4444.
	 */
	Pixmap createPixmap(int width, int height, int format) {
		return new Pixmap(width, height, Pixmap.Format.RGBA4444);
	}

	public void render() {
		renderBackground();
		renderObjects();
	}

	private void renderTimer() {
		// Each clock glyph is 7 wide and placed 10 apart. For "1:30" the four glyphs sit at x,
		// x+10, x+20 and x+30.
		for (counter = 0; counter < timer.timeNoIndex.size(); counter++) {
			batch.draw(Assets.timeNos[timer.timeNoIndex.get(counter)], timer.position.x
					+ counter * 10, timer.position.y, TIME_NO_WIDTH, TIME_NO_HEIGHT);
		}
	}

	private void renderBackground() {
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.playgroundRegion, 0, 0, 48 * 10, 32 * 10);
		batch.end();
	}

	private void renderObjects() {
		// render net bottom
		batch.enableBlending();
		batch.begin();
		batch.draw(Assets.netRegion, 10 * 7, 10 * 16);

		// if a ball isn't in shooting
		if (!ball.isShoting) {
			// line render
			renderPowerLine();
		}
		renderTimer();
		renderBall();

		if (score.isAnim) {
			renderScore();
		}

		if (DragTimer.timeOut && EndTipBoard.isShow) {
			renderEndTipBoard();
		}

		// Asks for the rating prompt only after time-out, then clears rateIt so the prompt fires
		// once per request rather than every frame.
		if (DragTimer.rateIt && DragTimer.timeOut) {
			BasketballShooter.adsHandler.ratePrompt();
			DragTimer.rateIt = false;
		}

		if (Net.isAnim)
			renderNetAnim();

		batch.end();
	}

	private void renderNetAnim() {
		TextureRegion keyFrame = Assets.netAnim.getKeyFrame(
				Net.stateTime, 0);

		batch.draw(keyFrame, 10 * 7, 10 * 16);
	}

	/**
	 * The board is drawn scaled and rotated about the centre of its 260x190 area. Score digits and
	 * buttons appear only after its animation stops.
	 */
	private void renderEndTipBoard() {
		batch.draw(Assets.endTipBoardRegion, 90, 47.5f, 130, 95, 260, 190,
				world.endTipBoard.scaleX, world.endTipBoard.scaleY,
				world.endTipBoard.angle);
		if (!world.endTipBoard.isAnim) {
			batch.draw(Assets.totalScore, 165f, 160f, 110f, 5.5f * 10);

			for (counter = 0; counter < DragGameWorld.scoreImg.scoreNumber.size(); counter++) {
				batch.draw(Assets.numbers[DragGameWorld.scoreImg.scoreNumber
						.get(counter)], DragGameWorld.scoreImg.position.x + counter
						* 16, DragGameWorld.scoreImg.position.y,
						13f, 20f);
			}

			// Without toggling, both "On" regions are drawn. With toggling, menuNo 1 swaps in the
			// replay "Off" region and menuNo 2 the rank "Off" region. Any other menuNo draws no
			// buttons.
			if (!DragGameScreen.isToggleBtn) {
				batch.draw(Assets.replayBtnOnRegion,
						EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
						EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
				batch.draw(Assets.rankBtnOnRegion,
						EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
						EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
			} else {
				if (DragGameScreen.menuNo == 1) {
					batch.draw(Assets.replayBtnOffRegion,
							EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
							EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
					batch.draw(Assets.rankBtnOnRegion,
							EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
							EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
				} else if (DragGameScreen.menuNo == 2) {
					batch.draw(Assets.replayBtnOnRegion,
							EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
							EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
					batch.draw(Assets.rankBtnOffRegion,
							EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
							EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
				}
			}
		}
	}

	private void renderScore() {
		if (!score.isX2) {
			// the board or wall doesn't have ever contacted with the ball
			batch.setColor(colorNum, colorNum, colorNum, Score.alpha);
			batch.draw(Assets.normalScore, score.position.x, score.position.y,
					normalScoreWidth, normalScoreHeight);

			Assets.scoreNoFont.drawMultiLine(batch, score.sb, score.position.x,
					score.position.y);
		} else {
			batch.setColor(1, 1, 1, Score.alpha);
			batch.draw(Assets.cleanScore, score.position.x, score.position.y,
					normalScoreWidth, normalScoreHeight);

			Assets.scoreNoFont.drawMultiLine(batch, score.sb, score.position.x,
					score.position.y);
			batch.draw(Assets.x2, score.x2X, score.x2Y, scoreNoWidth,
					scoreNoWidth);

		}
		
		// Restores full alpha so the fading Score.alpha does not tint anything drawn after the
		// popup.
		batch.setColor(colorNum, colorNum, colorNum, 1);
	}

	private void renderBall() {
		if (ball.isShoting) {
			keyFrame = Assets.smallBasketball;
		} else {
			keyFrame = Assets.smallBasketballAnim.getKeyFrame(
					ball.stateTime, 0);
		}
		// Ball coordinates are scaled by 32 and shifted by half the 16-pixel sprite so it is
		// centred and rotates about its middle. For example, (5, 3) draws at (152, 88).
		batch.draw(keyFrame, ball.position.x * 32 - 16f / 2, ball.position.y
				* 32 - 16f / 2, 16f / 2, 16f / 2, 16, 16, 1, 1, ball.rotation);
	}

	/**
	 * The bar's origin (0, 8) makes it rotate about its left end, which sits at the drag point
	 * scaled by 32.
	 */
	private void renderPowerLine() {
		// draw line,transform to screen coordinate

		batch.draw(Assets.dragBarRegion, DragBall.dragX * 32, DragBall.dragY * 32
				- 8f, 0, 8f,
				DragBall.dragBarLength, 15f, 1, 1,  DragBall.dragAngle);

	}

}
