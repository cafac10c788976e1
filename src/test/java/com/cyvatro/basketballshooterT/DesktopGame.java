/*
 * Static harness shared by the desktop tests. start launches the game once per JVM and resets the
 * menu, the handler and the settings before each test. The Runnable builders below each script one
 * frame of input, and frames, read and until queue them on the GL thread while the JUnit thread
 * waits. ScriptedInput takes over Gdx.input so that polled touches and keys come from the test,
 * and RecordingHandler replaces BasketballShooter.adsHandler.
 */
package com.cyvatro.basketballshooterT;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;

/**
 * The desktop game as BasketballShooterDesktop.main starts it, once per test JVM, in a real
 * window under Xvfb. Tests step it frame by frame: each step runs on the GL thread, then the game
 * renders one frame. Touches and keys reach the game through Gdx.input, menu buttons through
 * the menu's stage, and the platform requests reach a recording handler.
 */
class DesktopGame {
	/**
	 * Shared by all tests; start clears its record and its rated flag each time.
	 */
	static final RecordingHandler handler = new RecordingHandler();
	/**
	 * Stays null until the first frames call has installed it, and frames checks for that null.
	 */
	static ScriptedInput input;
	static BasketballShooter game;
	/**
	 * null means loading has not been tried yet; after the first try it holds the result.
	 */
	private static Boolean nativesLoad;

	/** The one Assume of every desktop test: libGDX 0.9.9 has desktop natives for x86 only. */
	static void start() {
		if (nativesLoad == null) {
			nativesLoad = nativesLoad();
		}
		Assume.assumeTrue("libGDX desktop natives load here", nativesLoad);
		if (game == null) {
			// main opens the window and returns, and the game loop keeps running on its own GL
			// thread.
			BasketballShooterDesktop.main(new String[0]);
			game = (BasketballShooter) ((LwjglApplication) Gdx.app).getApplicationListener();
			frames(() -> {
				// With continuous rendering off, a frame is rendered only when something is
				// posted. This is what lets frames step the game one render at a time.
				Gdx.graphics.setContinuousRendering(false);
				// This must be created before Gdx.input is replaced, because its backend field
				// captures the real input at construction. Created afterwards, it would forward
				// calls to itself.
				input = new ScriptedInput();
				Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
						new Class<?>[] { Input.class }, input);
			});
		}
		BasketballShooter.adsHandler = handler;
		handler.calls.setLength(0);
		handler.rated = false;
		frames(() -> {
			Settings.soundEnabled = true;
			MainMenuScreen.isShowOptions = false;
			// The trailing idle frame renders the fresh menu once before the test begins.
			game.setScreen(new MainMenuScreen(game));
		}, idle());
	}

	/** Tried once: a failed load is not reported again. */
	private static boolean nativesLoad() {
		try {
			LwjglNativesLoader.load();
			return true;
		} catch (Throwable notLoaded) {
			return false;
		}
	}

	/**
	 * Runs the steps on the GL thread, each in its own frame: every step posts the next, so the
	 * game renders exactly once after each.
	 */
	static void frames(Runnable... steps) {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		Gdx.app.postRunnable(new Runnable() {
			int next = 0;

			public void run() {
				try {
					if (input != null) {
						// justTouched lasts exactly one frame: it is cleared before each step, so
						// press(...) followed by idle() reports a new touch in the first render
						// only.
						input.justTouched = false;
					}
					steps[next++].run();
				} catch (Throwable t) {
					failure[0] = t;
					// A failing step skips all remaining steps.
					next = steps.length;
				}
				if (next < steps.length) {
					// Posting this same runnable again runs the next step after the game has
					// rendered one frame.
					Gdx.app.postRunnable(this);
				} else {
					done.countDown();
				}
			}
		});
		try {
			// If the GL thread stalls, the test fails after 30 s instead of hanging.
			if (!done.await(30, TimeUnit.SECONDS)) {
				fail("the game loop stopped");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null) {
			// Rethrows the GL thread's failure on the JUnit thread, with its cause, so the test
			// fails there.
			throw new AssertionError(failure[0]);
		}
	}

	static <T> T read(Callable<T> value) {
		Object[] result = new Object[1];
		frames(() -> {
			try {
				result[0] = value.call();
			} catch (Exception e) {
				// Checked exceptions are wrapped so that frames catches them and reports them like
				// any other failure.
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Renders frames until the condition holds, for at most 10 s of frames. */
	static void until(Callable<Boolean> condition) {
		// Each read renders one frame. When the condition never holds, the method returns silently
		// after 600 frames and the caller's own assertions fail.
		for (int i = 0; i < 600 && !read(condition); i++) {
		}
	}

	static Runnable idle() {
		return () -> {
		};
	}

	/** n frames with no input change. */
	static void idle(int n) {
		Runnable[] steps = new Runnable[n];
		java.util.Arrays.fill(steps, idle());
		frames(steps);
	}

	/** Finger down at window pixel x,y (y down), as the backend reports it. */
	static Runnable press(int x, int y) {
		return () -> {
			input.touched = true;
			input.justTouched = true;
			input.x = x;
			input.y = y;
		};
	}

	static Runnable move(int x, int y) {
		return () -> {
			input.x = x;
			input.y = y;
		};
	}

	static Runnable release() {
		// x and y stay where they were, so the finger lifts at its last position.
		return () -> input.touched = false;
	}

	static Runnable key(int keycode) {
		return () -> input.key = keycode;
	}

	static Runnable noKey() {
		// The key from key(...) stays held across frames until this clears it.
		return () -> input.key = -1;
	}

	/**
	 * A tap on a stage button, a quarter in from its left edge (Play covers Options' right part),
	 * as the backend hands touches to the stage.
	 */
	static Runnable click(Button button) {
		return () -> {
			// For example, a button at x 100 with width 80 is tapped at x 120.
			int x = (int) (button.getX() + button.getWidth() / 4);
			// 320 minus the button's centre turns the stage's upward y into the downward y the
			// backend passes to the stage.
			int y = 320 - (int) (button.getY() + button.getHeight() / 2);
			button.getStage().touchDown(x, y, 0, 0);
			// Down and up arrive in the same frame, with pointer 0 and button 0.
			button.getStage().touchUp(x, y, 0, 0);
		};
	}

	static MainMenuScreen menu() {
		// The cast fails whenever a game screen is showing instead of the menu.
		return (MainMenuScreen) game.getScreen();
	}

	/** Opens a mode from the menu: Play, then the mode's button once it has slid in. */
	static void openMode(boolean drag) {
		frames(click(menu().playBtn), idle());
		// The mode buttons only take taps once their slide-in ends at full alpha.
		until(() -> menu().paowuBtn.getColor().a == 1);
		// false opens the mode that the tests then read through GameScreen.world, true the one
		// read through DragGameScreen.world.
		frames(click(drag ? menu().pijinBtn : menu().paowuBtn), idle());
	}

	/** Touches and keys that the game polls from Gdx.input; the rest goes to the backend's input. */
	static class ScriptedInput implements InvocationHandler {
		/**
		 * Captured at construction, while Gdx.input is still the backend's own input.
		 */
		final Input backend = Gdx.input;
		volatile boolean touched, justTouched;
		volatile int x, y, key = -1;

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			case "isTouched":
				return touched;
			case "justTouched":
				return justTouched;
			case "getX":
				return x;
			case "getY":
				return y;
			case "isKeyPressed":
				// Only the one scripted key reads as pressed.
				return (Integer) args[0] == key;
			default:
				// Every other Input call goes to the real backend unchanged.
				return method.invoke(backend, args);
			}
		}
	}

	/** Stands for the platform: records what the game asks of it. */
	static class RecordingHandler implements IActivityRequestHandler {
		/**
		 * Appended on the GL thread and read on the JUnit thread. Tests compare the whole text, so
		 * each entry is followed by ";".
		 */
		final StringBuffer calls = new StringBuffer();
		/**
		 * Set by tests on the JUnit thread and read by the game on the GL thread.
		 */
		volatile boolean rated;

		public void enterScoreloop() {
			calls.append("enterScoreloop;");
		}

		public void submitScore(Double score, Integer scoreType) {
			calls.append("submitScore(" + score + "," + scoreType + ");");
		}

		public void showAds(boolean show) {
			calls.append("showAds(" + show + ");");
		}

		public void ratePrompt() {
			calls.append("ratePrompt;");
		}

		public boolean getRateState() {
			return rated;
		}

		public void rateApp() {
			// Only records the call; a test sets rated itself when it needs it.
			calls.append("rateApp;");
		}
	}
}
