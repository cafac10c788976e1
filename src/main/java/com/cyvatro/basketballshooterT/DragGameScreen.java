/*
 * DragGameScreen runs the drag shooting mode. It builds a DragGameWorld and DragWorldRenderer,
 * then each frame polls touch edges in update before drawing. While no shot is in flight and
 * DragTimer has not timed out, a touch on the ball's bounds starts a drag that feeds
 * DragBall.preShot, and the release fires DragBall.shot with the static velocity. After time-out,
 * the EndTipBoard replay and rank buttons act on a press followed by a release on the same button.
 * Back or A returns to MainMenuScreen.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class DragGameScreen implements Screen, InputProcessor {
	static final int NORMAL = 0;
	static final int HIGH_SCORE = 2;
	static final int EDIT_PLAYER = 1;
	static final float FONT_LEFT = 180f;
	static final float FONT_TOP = 210f;
	/**
	 * DragBall resets isShoting and hasTouchedBallBounds through these statics.
	 */
	public static DragGameWorld world;
	public static boolean isShoting;

	static StringBuilder sb = new StringBuilder();

	OrthographicCamera guiCam;

	static final int screenWidth = 480, screenHight = 320;

	static float scaleX;
	static float scaleY;
	public static int menuNo;
	public static boolean isToggleBtn = false;
	SpriteBatch batcher;
	DragGameWorld.WorldListener worldListener;
	DragWorldRenderer renderer;

	public int one = 1, two = 2;
	static String logStr = "GameScreen";

	static int GAME_MODE = 1;
	static String fpsTip = "fps:";
	public static boolean hasTouchedBallBounds = false;

	public Rectangle replayBounds, rankBounds;
	Rectangle worldRankBounds;
	Vector3 touchPoint;

	long stateTime;
	private long startTime = System.nanoTime();
	private boolean hasStart = false;
	public float thirty2f = 32f;

	private Game game;
	int state;

	public DragGameScreen(Game game) {
		this.game = game;
		state = NORMAL;

		// Maps real pixels to the 480x320 virtual screen; a 960x640 display gives 0.5 on both
		// axes.
		scaleX = (float) screenWidth / Gdx.graphics.getWidth();
		scaleY = (float) screenHight / Gdx.graphics.getHeight();
		guiCam = new OrthographicCamera(screenWidth, screenHight);
		guiCam.position.set(screenWidth / 2, screenHight / 2, 0);
		batcher = new SpriteBatch();

		EndTipBoard.isShow = true;

		Assets.scoreNoFont.setScale(0.5f);
		isShoting = false;
		worldListener = new DragGameWorld.WorldListener() {
			@Override
			public void hitBasketry() {

			}

			@Override
			public void hitBackboard() {

			}

			@Override
			public void hitGround() {

			}

			@Override
			public void finish() {


			}

			@Override
			public void Begin() {

			}

		};

		// Catching Back keeps the Android back key from going to the system, so update can handle
		// it.
		Gdx.input.setCatchBackKey(true);
		world = new DragGameWorld(worldListener);

		renderer = new DragWorldRenderer(batcher, world);

		replayBounds = new Rectangle(EndTipBoard.replayBtnX,
				EndTipBoard.replayBtnY, EndTipBoard.replayBtnWidth,
				EndTipBoard.replayBtnHeight);

		rankBounds = new Rectangle(EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
				EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);

		touchPoint = new Vector3();

		worldRankBounds = new Rectangle(EndTipBoard.worldRankBtnX,
				EndTipBoard.worldRankBtnY, EndTipBoard.worldRankBtnWidth,
				EndTipBoard.worldRankBtnHeight);

		DragGameWorld.timer.setPosition(30f, 276f);
		System.gc();
		System.gc();

	}

	@Override
	public void finalize() {
		System.out.println("the objects is going");
	}

	public void update(float deltaTime) {

		// Returns to the main menu and releases Back.
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.A)) {
			EndTipBoard.isShow = false;
			Gdx.input.setCatchBackKey(false);
			game.setScreen(new MainMenuScreen(game));
			return;

		}

		if (Gdx.input.justTouched() || TouchEdges.justTouchUped()
				|| TouchEdges.justDragged()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// Aiming is allowed only with no shot in flight and time left; otherwise touches go to
			// the end-of-round buttons.
			if (!isShoting && !DragTimer.timeOut) {

				// The touch is turned into world units of 32 virtual pixels with y downward, the
				// frame ballBounds uses; on 960x640 a touch at (480, 160) becomes (7.5, 2.5).
				if ((hasStart && OverlapTester.pointInRectangle(
						world.ball.ballBounds,
						Gdx.input.getX() * scaleX / thirty2f, Gdx.input.getY()
								* scaleY / thirty2f))
						|| hasTouchedBallBounds) {

					// Once set, the drag keeps feeding preShot even after the finger leaves the
					// ball's bounds, until setRandomPosition clears it.
					hasTouchedBallBounds = true;

					// preShot wants y upward, so the downward value is flipped against the 10-unit
					// height; the 2.5 above becomes 7.5.
					world.ball.preShot(Gdx.input.getX() / thirty2f * scaleX,
							10 - Gdx.input.getY() / thirty2f * scaleY);
				}

				// A release fires only if this drag began on the ball; the velocity comes from the
				// last preShot.
				if (TouchEdges.justTouchUped()) {
					if (hasStart && hasTouchedBallBounds) {

						isShoting = true;

						world.ball.shot(new Vector2(DragBall.velX,
								DragBall.velY));

					}
				}

				// hasStart is false only for the first touch event after construction, so that
				// event can neither start a drag nor fire a shot.
				hasStart = true;

			} else {

				if (Gdx.input.justTouched()) {
					// Buttons are tested in 480x320 coordinates with y upward; a press only
					// records the button and sets isToggleBtn, and the action waits for the
					// release.
					if (OverlapTester.pointInRectangle(replayBounds,
							Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
									* scaleY) && DragTimer.timeOut) {
						Assets.playSound(Assets.clickSound);
						menuNo = one;
						isToggleBtn = true;
						return;
					} else if (OverlapTester.pointInRectangle(rankBounds,
							Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
									* scaleY) && DragTimer.timeOut) {
						Assets.playSound(Assets.clickSound);
						menuNo = two;
						isToggleBtn = true;
						return;

					}
				} else if (TouchEdges.justTouchUped()) {
					isToggleBtn = false;
					// The release uses up the press's button, so a later release acts on none.
					int pressedNo = menuNo;
					menuNo = 0;
					if (OverlapTester.pointInRectangle(replayBounds,
							Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
									* scaleY)
							&& pressedNo == one) {
						System.gc();
						world.replay();
						return;

					} else {
						if (OverlapTester.pointInRectangle(rankBounds,
								Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
										* scaleY)
								&& pressedNo == two) {
							Assets.endTipFont.setScale(1f / 3);

							BasketballShooter.adsHandler.submitScore(
									DragTimer.totalScore, GAME_MODE);

							return;
						}

					}

				}
			}
		}

		// The returns above skip this world step for that frame.
		world.update(deltaTime, 0);

		// don't let the timesteps get too big. that will make the game
		// explode.
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}

		switch (state) {
		case NORMAL:
			updateNormal(deltaTime);
			break;
		case EDIT_PLAYER:
			updateEditPlayer(deltaTime);
			break;
		case HIGH_SCORE:
			updateHighScore(deltaTime);
			break;

		}

	}

	private void updateHighScore(float deltaTime) {

	}

	private void updateEditPlayer(float deltaTime) {

	}

	private void updateNormal(float deltaTime) {

	}

	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		// Clears to opaque red before the renderer draws.
		gl.glClearColor(1, 0, 0, 1);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		renderer.render();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the SpriteBatch; hide calls this, so the batch is gone once the screen is left.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Each handler returns false and consumes nothing; update polls Gdx.input directly
		// instead.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Each frame runs update first and then draws. After a screen change in update it draws
	 * nothing more, as its batch is disposed.
	 */
	@Override
	public void render(float delta) {
		update(delta);
		if (game.getScreen() != this) return;
		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);

		renderer.render();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	/** Every switch makes a new screen, so a hidden one is never shown again. */
	@Override
	public void hide() {
		dispose();
	}

}
