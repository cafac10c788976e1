/*
 * Runs the game's main menu on libGDX. The constructor builds a scene2d Stage whose buttons open
 * the options panel, reveal two game-mode buttons, or switch to GameScreen or DragGameScreen. Each
 * frame, updateN polls raw keys and touches to drive the options panel itself. render calls
 * updateN and then draw, which paints the background and MainMenuScreenWorldRenderer into the
 * stage's own SpriteBatch before the stage draws its buttons. Touches are unprojected through
 * guiCam into a fixed 480 by 320 space and tested against hard-coded rectangles. The static fields
 * isShowOptions, soundScrollBtnX and soundTickBounds are shared with the renderer, which draws the
 * panel, volume knob and sound tick from them.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class MainMenuScreen implements Screen {
	private static final float CLEAR_COLOR_BLUE = 0.0f;

	private static final float CLEAR_COLOR_GREEN = 0.0f;

	private static final float CLEAR_COLOR_RED = 1.0f;

	private static final float CLEAR_COLOR_ALPHA = 1.0f;

	private static final float BACKGROUND_LEFT = 0.0f;

	private static final float BACKGROUND_BOTTOM = 0.0f;

	// 自定义最终UI尺寸大小
	static float screenWidth = 480;

	/**
	 * guiCam, the stage viewport and every touch rectangle use this virtual 480 by 320 space,
	 * whatever the real window size.
	 */
	static float screenHeight = 320;
	static float modesSpace = 100;
	static float modeWidth = 80;
	static float modeHeight = 80;
	static float audioWidth = 30;
	static float audioHeight = 30;
	/**
	 * Set in the constructor as virtual size over real size, e.g. 480 / 960 = 0.5 on a
	 * 960-pixel-wide display.
	 */
	public static float scaleX;
	public static float scaleY;

	public float menuWidth = 126, playBoundsWidth = 150, menuHeight = 70,
			editplayerBoundsWidth = 125, highscoresBoundsWidth = 125;
	public boolean isAudioOn = true;
	public boolean isAudioPressed = false;
	public boolean isShowGameMode = false;
	public boolean isNormalModePressed = false;
	public boolean isBounceModePressed = false;
	/**
	 * Volume knob x in virtual units, kept within 117..332 while dragging; static so the renderer
	 * can draw the knob there.
	 */
	public static float soundScrollBtnX = 210;
	/**
	 * While true, the renderer draws the options overlay and updateN routes touches to its
	 * controls.
	 */
	public static boolean isShowOptions = false;
	public static final float SOUND_BTN_X = 210;
	public static Rectangle soundTickBounds;
	long startTime = System.nanoTime();
	/**
	 * Set when a touch lands on the volume bar so later frames keep re-reading the held touch; any
	 * touch-up clears it.
	 */
	public boolean enableDraging = false;
	public float btnY = 60;
	public float mainMenuBtnWidth = 110, mainMenuBtnHeight = 33;
	private float onef = 1;
	private float startAlpha = 0.3f;
	/**
	 * The two mode buttons slide from y 125 to y 155, a 30-unit rise, while keeping their x.
	 */
	private Vector2 startPaowuModePosition = new Vector2(160, 125);
	private Vector2 startPijinModePosition = new Vector2(254, 125);
	private Vector2 endPaowuModePosition = new Vector2(160, 155);
	private Vector2 endPijinModePosition = new Vector2(254, 155);
	private Vector2 tempPaowuModePosition = new Vector2();
	private Vector2 tempPijinModePosition = new Vector2();
	private static final float DEFAULT_TOUCHPOINT_Z = 0;
	/**
	 * Seconds since the mode buttons appeared; it drives both their slide and their fade, and
	 * closeModeBtns resets it.
	 */
	private float timer = 0;
	static final int MENU_NONE = 0;
	static final int MENU_PLAY = 1;
	static final int MENU_EDIT = 2;
	static final int MENU_HIGHSCORE = 3;
	static final int NORMAL = 0;
	static final int EDIT_PLAYER = 1;
	static final int HIGH_SCORE = 2;
	float modeBtnWidth = 70, modeBtnHeight = 49;
	boolean isModeShow = false;
	/**
	 * Set to MENU_EDIT by a touch inside inputBounds and cleared only by the editplayerBounds
	 * release branch in updateN.
	 */
	int menuNo;
	static final float FONT_LEFT = 286;

	static final float FONT_TOP = 210;
	static final float AUDIO_TOP = 270;

	static final float AUDIO_LEFT = 430;

	static final float MENU_OVERALL_HEIGHT = 52;

	static final float GAME_MODE_LEFT = 80;
	static final float GAME_MODE_TOP = 100;
	/**
	 * Volume-slider numbers: twenty centres the knob on the finger, one17 and three32 clamp its x,
	 * and two2 shifts the zero point of the level.
	 */
	float twenty = 20, one17 = 117, three32 = 332, zero = 0, one = 1, two2 = 22;
	float point1 = 0.1f;

	Game game;
	OrthographicCamera guiCam;
	Stage stage;
	SpriteBatch batcher;
	MainMenuScreenWorld world;
	MainMenuScreenWorldRenderer renderer;
	Image optionsBG, paowuModeImg, pijinModeImg;
	final Button soundButton;
	final Button editBtn;
	final Button paowuBtn;
	final Button pijinBtn;
	final Button playBtn;
	final Button viewRankBtn;

	Rectangle soundBounds, opOKBounds, editplayerBounds, playBounds,
			highscoresBounds, inputBounds, soundAdjustBounds,
			realSoundAdjustBounds, rateItBounds, normalModeBounds,
			bounceModeBounds, closeHighScoreBounds;
	Vector3 touchPoint;

	boolean toggleBgRec;
	/**
	 * Selects which per-frame update branch updateN runs; the constructor starts it at NORMAL.
	 */
	int state;

	public MainMenuScreen(Game game) {
		this.game = game;
		state = NORMAL;

		// 屏幕尺寸换置映射技术
		// 先用分辨率来比屏幕和自定义屏幕尺寸的比

		scaleX = screenWidth / Gdx.graphics.getWidth();
		scaleY = screenHeight / Gdx.graphics.getHeight();

		guiCam = new OrthographicCamera(screenWidth, screenHeight);
		guiCam.position.set(screenWidth / 2, screenHeight / 2, 0);

		stage = new Stage();
		// The stage receives touch events for its buttons, while updateN polls Gdx.input directly,
		// so both paths see the same touches.
		Gdx.input.setInputProcessor(stage);

		// The renderer, the background and the stage share this one batch, so draw must end it
		// before stage.draw begins it again.
		batcher = stage.getSpriteBatch();

		world = new MainMenuScreenWorld();
		renderer = new MainMenuScreenWorldRenderer(batcher, world);

		soundButton = new Button(new Image(Assets.soundOnRegion).getDrawable());
		soundButton.setBounds(320, 40, 100, 125);
		soundButton.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.playSound(Assets.clickSound);
			}
		});
		// Each button's touchDown shifts it by (-2, -1) as a pressed look, and its touchUp shifts
		// it back by (+2, +1).
		editBtn = new Button(new Image(Assets.editBtnOn).getDrawable());
		editBtn.setBounds(67, 85, mainMenuBtnWidth, mainMenuBtnHeight);
		editBtn.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				editBtn.setPosition(editBtn.getX() - 2, editBtn.getY() - 1);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Opens the options panel in place of the menu and mode buttons; catching the back
				// key lets updateN close the panel on back.
				editBtn.setPosition(editBtn.getX() + 2, editBtn.getY() + 1);
				isShowOptions = true;
				closeBtns();
				closeModeBtns();
				Gdx.input.setCatchBackKey(true);
			};

		});
		// The mode buttons stay off the stage until playBtn is released; restoreModeBtns adds
		// them.
		paowuModeImg = new Image(Assets.paowuModeRegion);
		pijinModeImg = new Image(Assets.pijinModeRegion);
		paowuBtn = new Button(paowuModeImg.getDrawable());
		pijinBtn = new Button(pijinModeImg.getDrawable());
		paowuBtn.setWidth(modeBtnWidth);
		paowuBtn.setHeight(modeBtnHeight);
		pijinBtn.setWidth(modeBtnWidth);
		pijinBtn.setHeight(modeBtnHeight);

		paowuBtn.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				paowuBtn
						.setPosition(paowuBtn.getX() - 2, paowuBtn.getY() - 1);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				paowuBtn
						.setPosition(paowuBtn.getX() + 2, paowuBtn.getY() + 1);
				Gdx.input.setCatchBackKey(true);
				closeBtns();
				closeModeBtns();
				// setScreen makes libGDX call hide on this screen, which disposes its stage.
				game.setScreen(new GameScreen(game));
			};

		});

		pijinBtn.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				pijinBtn.setPosition(pijinBtn.getX() - 2, paowuBtn.getY() - 1);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				pijinBtn.setPosition(pijinBtn.getX() + 2, pijinBtn.getY() + 1);
				Gdx.input.setCatchBackKey(true);
				closeBtns();
				closeModeBtns();
				game.setScreen(new DragGameScreen(game));
			};

		});

		playBtn = new Button(new Image(Assets.playBtnOn).getDrawable());
		playBtn.setBounds(116, 85, mainMenuBtnWidth, mainMenuBtnHeight);
		playBtn.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Once the mode buttons are shown, further presses on play do nothing until
				// closeModeBtns clears isModeShow.
				if (!isModeShow) {
					Assets.playSound(Assets.clickSound);
					playBtn.setPosition(playBtn.getX() - 2, playBtn.getY() - 1);
				}

			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!isModeShow) {
					playBtn.setPosition(playBtn.getX() + 2, playBtn.getY() + 1);
					Gdx.input.setCatchBackKey(true);
					if (!isModeShow) {
						isModeShow = true;
						restoreModeBtns();
					}
					
					
				}

			}
		});
		stage.addActor(editBtn);
		stage.addActor(playBtn);

		viewRankBtn = new Button(new Image(Assets.viewRankBtnOn).getDrawable());
		viewRankBtn.setBounds(270, 85, mainMenuBtnWidth, mainMenuBtnHeight);
		viewRankBtn.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Assets.playSound(Assets.clickSound);
				viewRankBtn.setPosition(viewRankBtn.getX() - 2,
						viewRankBtn.getY() - 1);

				
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				viewRankBtn.setPosition(viewRankBtn.getX() + 2,
						viewRankBtn.getY() + 1);
				BasketballShooter.adsHandler.enterScoreloop();
			};
		});
		stage.addActor(viewRankBtn);

		// All rectangles are in guiCam's virtual coordinates; realSoundAdjustBounds (x 40..440) is
		// the wide touch area, while soundAdjustBounds only supplies the offset and width for
		// mapping the knob to a level.
		soundBounds = new Rectangle(430, 270, audioWidth, audioHeight);
		opOKBounds = new Rectangle(350, 13, 78, 36);
		editplayerBounds = new Rectangle(38, 60, playBoundsWidth, menuHeight);
		playBounds = new Rectangle(169, 60, playBoundsWidth, menuHeight);
		highscoresBounds = new Rectangle(297, 60, playBoundsWidth,
				menuHeight);
		inputBounds = new Rectangle(56, 65, 350, 44);
		soundAdjustBounds = new Rectangle(137, 188, 215, 40);
		realSoundAdjustBounds = new Rectangle(40, 188, 400, 40);
		soundTickBounds = new Rectangle(114, 247, 26, 34);
		rateItBounds = new Rectangle(300, 10, 41, 45);
		normalModeBounds = new Rectangle(GAME_MODE_LEFT, GAME_MODE_TOP,
				modeWidth, modeHeight);
		bounceModeBounds = new Rectangle(GAME_MODE_LEFT + modesSpace,
				GAME_MODE_TOP, modeWidth, modeHeight);
		closeHighScoreBounds = new Rectangle(EndTipBoard.worldRankBtnX,
				EndTipBoard.worldRankBtnY, EndTipBoard.worldRankBtnWidth,
				EndTipBoard.worldRankBtnHeight);

		touchPoint = new Vector3();

		toggleBgRec = false;
		// Shrinks the shared font to a third of its size.
		Assets.font.setScale(1 / 3f);

	}

	/**
	 * Resetting timer makes the next reveal replay the slide and fade from the start.
	 */
	void closeModeBtns() {
		isModeShow = false;
		timer = 0;
		paowuBtn.remove();
		pijinBtn.remove();
	}

	private void restoreModeBtns() {
		stage.addActor(paowuBtn);
		stage.addActor(pijinBtn);
	}

	/**
	 * Alpha is min(0.3 + timer, 1), e.g. 0.8 at timer 0.5, so the fade completes at timer 0.7,
	 * before the one-second slide ends.
	 */
	private void animateOutBtn() {
		setCurrentPosition();
		System.out.println(tempPaowuModePosition.y);
		paowuBtn
				.setPosition(tempPaowuModePosition.x, tempPaowuModePosition.y);
		pijinBtn.setPosition(tempPijinModePosition.x, tempPijinModePosition.y);

		paowuBtn.setColor(onef, onef, onef, Math.min(startAlpha + timer, 1));
		pijinBtn.setColor(onef, onef, onef, Math.min(startAlpha + timer, 1));

	}

	/**
	 * The slide's easing.
	 */
	private Interpolation getInterpolation() {
		return Interpolation.swingOut;
	}

	/**
	 * Position = start + (end - start) * swingOut(min(1, timer)), so y is 125 at timer 0 and 155
	 * once timer reaches 1; swingOut overshoots past 1 first, so the buttons rise slightly above
	 * 155 before settling.
	 */
	void setCurrentPosition() {
		tempPaowuModePosition.set(endPaowuModePosition);
		tempPaowuModePosition.sub(startPaowuModePosition);
		tempPaowuModePosition
				.mul(getInterpolation().apply(Math.min(1, timer / 1)));
		tempPaowuModePosition.add(startPaowuModePosition);

		tempPijinModePosition.set(endPijinModePosition);
		tempPijinModePosition.sub(startPijinModePosition);
		tempPijinModePosition
				.mul(getInterpolation().apply(Math.min(1, timer / 1)));
		tempPijinModePosition.add(startPijinModePosition);
	}

	void closeBtns() {
		playBtn.remove();
		editBtn.remove();
		viewRankBtn.remove();
	}

	/**
	 * Re-adds the menu buttons, editBtn below playBtn, whose bounds overlap it.
	 */
	void restoreBtns() {
		stage.addActor(editBtn);
		stage.addActor(playBtn);
		stage.addActor(viewRankBtn);
	}

	/**
	 * Order per frame: keys, then the mode-button animation, then new or held touches, then
	 * releases, then the clamped world and stage update; any early return skips everything after
	 * it for that frame.
	 */
	public void updateN(float delta) {

		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (isShowOptions || isModeShow) {
				closeModeBtns();
				isShowOptions = false;
				restoreBtns();
				Gdx.input.setCatchBackKey(false);
				return;
			}
		} else if (Gdx.input.isKeyPressed(Input.Keys.A)) {
			closeModeBtns();
			isShowOptions = false;
			restoreBtns();
			return;
		}

		// timer grows by the raw, unclamped delta after positioning, so the last frame uses a
		// timer just below 1 and the buttons keep that frame's position.
		if (isModeShow && timer < one) {
			animateOutBtn();
			timer += delta;
		}
		// While dragging, the touch is re-read every frame so the knob follows the finger; once it
		// lifts, the release below ends the drag.
		if (Gdx.input.justTouched() || enableDraging && Gdx.input.isTouched()) {
			// unproject turns window pixels, with y pointing down, into guiCam's 480 by 320 space
			// with y pointing up.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// The branches are tested in order and the first hit returns; the tick and rate areas
			// react only to a fresh touch, not during a drag.
			if (isShowOptions && !enableDraging
					&& OverlapTester.pointInRectangle(soundTickBounds,
							touchPoint.x, touchPoint.y)) {
				System.out.println("oooooo");
				Assets.playSound(Assets.clickSound);
				// Only records the press; the sound setting toggles on release, and only if the
				// release is inside the same rectangle.
				isAudioPressed = true;
				return;
			} else if (isShowOptions && !enableDraging
					&& OverlapTester.pointInRectangle(rateItBounds,
							touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				BasketballShooter.adsHandler.rateApp();
				return;
			} else if (isShowOptions
					&& OverlapTester.pointInRectangle(realSoundAdjustBounds,
							touchPoint.x, touchPoint.y)) {

				enableDraging = true;

				// Example: touch x 200 gives knob 180 and level (180 - (137 - 22)) / 215 = 65 /
				// 215 ≈ 0.30. At the upper clamp, 332 gives 217 / 215, which is clamped to 1.
				soundScrollBtnX = touchPoint.x - twenty;
				if (soundScrollBtnX < one17) {
					soundScrollBtnX = one17;
				}

				if (soundScrollBtnX > three32) {
					soundScrollBtnX = three32;
				}
				Assets.soundLevel = (soundScrollBtnX - (soundAdjustBounds.x - two2))
						/ soundAdjustBounds.width;
				if (Assets.soundLevel < zero)
					Assets.soundLevel = zero;
				if (Assets.soundLevel > one)
					Assets.soundLevel = one;

				return;
			} else if (isShowOptions
					&& OverlapTester.pointInRectangle(opOKBounds, touchPoint.x,
							touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Closes the panel, brings back the menu buttons and hands the back key back to
				// the system.
				isShowOptions = false;
				restoreBtns();
				Gdx.input.setCatchBackKey(false);
				return;
			} else if (!enableDraging
					&& OverlapTester.pointInRectangle(inputBounds,
							touchPoint.x, touchPoint.y) && isShowOptions) {
				Assets.playSound(Assets.clickSound);

				toggleBgRec = true;
				menuNo = MENU_EDIT;
				return;
			}

		}
		// Release handling: first clear the drag and press flags, then re-read the touch position.
		if (TouchEdges.justTouchUped()) {
			System.out.println("hjkl");
			toggleBgRec = false;
			enableDraging = false;
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					zero));

			if (isShowOptions
					&& OverlapTester.pointInRectangle(soundTickBounds,
							touchPoint.x, touchPoint.y) && isAudioPressed) {
				isAudioPressed = false;
				System.out.print("asdfadfadf");
				Settings.soundEnabled = Settings.soundEnabled ? false : true;
				return;
			} else {
				isAudioPressed = false;
			}

			// Because menuNo stays MENU_EDIT after the panel is closed, a later release inside
			// editplayerBounds reopens the panel and clears menuNo.
			if (OverlapTester.pointInRectangle(editplayerBounds, touchPoint.x,
					touchPoint.y)) {
				if (menuNo == MENU_EDIT) {

					if (!isShowOptions) {
						menuNo = MENU_NONE;
						System.out.println("hhhhhhhhhh");
						isShowOptions = true;
						Gdx.input.setCatchBackKey(true);
						return;
					}

				}
			}
		}
		// Caps the step at 0.1 s, so a long frame, e.g. 0.5 s, advances the world and stage by
		// only 0.1 s.
		if (delta > point1)
			delta = point1;

		// The NORMAL branch advances the menu world, which is its basketball; the other two
		// branches do nothing.
		switch (state) {
		case NORMAL:
			updateNormal(delta);
			break;
		case EDIT_PLAYER:
			updateEditPlayer(delta);
			break;
		case HIGH_SCORE:
			updateHighScore(delta);
			break;
		}

		// Update the stage, in case its animated
		stage.act(delta);

	}

	public void update(float deltaTime) {

	}

	private void updateHighScore(float deltaTime) {

	}

	private void updateEditPlayer(float deltaTime) {

	}

	private void updateNormal(float deltaTime) {

		world.update(deltaTime);
	}

	@Override
	public void finalize() {
	}

	public void pause() {
		// Persists settings such as the sound toggle made in the options panel.
		Settings.save();
	}

	public void resume() {

	}

	public void dispose() {
		stage.dispose();
	}

	@Override
	public void render(float delta) {
		updateN(delta);
		draw(delta);
	}

	public void draw(float delta) {

		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// tell the camera to update its matrices.
		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);

		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, BACKGROUND_LEFT,
				BACKGROUND_BOTTOM, screenWidth, screenHeight);
		// In order to render transparent images, we have to re-enable
		// blending
		batcher.enableBlending();
		// Do all of our drawing before stage.draw()
		renderer.render();
		batcher.end();

		stage.draw();
	}

	public void present(float deltaTime) {

	}

	@Override
	public void resize(int width, int height) {
		// A fixed 480 by 320 viewport without keeping the aspect ratio keeps button coordinates in
		// the same space as guiCam, stretched to the window.
		stage.setViewport(480, 320, false);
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
