/*
 * Robolectric checks of the activity's platform requests. Each test gets a fresh BasketballTest
 * and inspects its view tree, the dialogs it shows and the intents it starts. Several requests
 * take effect only through the main looper, so a test runs idle() before reading their result.
 * Score submission goes through the stub ScoreloopManagerSingleton, whose posted callback ends the
 * progress dialog and opens the leaderboard.
 */
package com.cyvatro.basketballshooter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The activity's platform hooks, as Robolectric creates it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
	static {
		// libGDX's Android natives are not loaded on the JVM; the game does not render here
		GdxNativesLoader.disableNativesLoading = true;
	}

	BasketballTest activity;

	@Before
	public void startTheActivity() {
		// setupActivity takes the activity through create, start and resume and makes it visible,
		// so layout sizes are real.
		activity = Robolectric.setupActivity(BasketballTest.class);
	}

	static void idle() {
		// Runs everything posted to the main looper so far. showAds, ratePrompt, the button clicks
		// and the score callback only show their effect after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFullScreenWithTheGameAndABannerAtTheBottom() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BasketballTestApplication);
		// A non-null manager shows that the application initialised the leaderboard library before
		// the activity started.
		assertNotNull(ScoreloopManagerSingleton.get());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = (RelativeLayout) activity.adView.getParent();
		// Exactly two children: the libGDX game view first, then the banner drawn over it.
		assertEquals(2, layout.getChildCount());
		assertSame(activity.adView, layout.getChildAt(1));
		assertTrue(layout.getChildAt(0).getClass().getName().startsWith("com.badlogic.gdx.backends.android"));
		// The banner's bottom edge equals the layout's height, so it sits flush with the screen's
		// bottom.
		assertEquals(layout.getHeight(), activity.adView.getBottom());
		// Expects 50 dp in pixels. At density 1.5 that is 75 px.
		assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), activity.adView.getHeight());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void showAdsHidesAndShowsTheBanner() {
		activity.showAds(false);
		idle();
		// GONE, not INVISIBLE, so the banner takes no room in the layout.
		assertEquals(View.GONE, activity.adView.getVisibility());
		activity.showAds(true);
		idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void submitScoreShowsProgressHandsOverTheScoreThenOpensTheLeaderboardOfItsMode() {
		activity.submitScore(12.5, 1);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog appears synchronously, before any looper task has run.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// The score is stored at once under its type 1, before the observer has been called.
		assertEquals("[12.5]", ScoreloopManagerSingleton.get().getScores(1).toString());

		idle();
		// The posted observer call has now run: it closed the progress dialog and started the
		// leaderboard.
		assertFalse(progress.isShowing());
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboard.getComponent().getClassName());
		// The leaderboard is told which mode to show through the "mode" extra, which equals the
		// score type.
		assertEquals(1, leaderboard.getIntExtra("mode", -1));
	}

	@Test
	public void enterScoreloopOpensTheLeaderboard() {
		activity.enterScoreloop();
		assertEquals(LeaderboardsScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theRatePromptRatesOnRateAndOnlyClosesOnClose() {
		activity.ratePrompt();
		idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to Rate it?", shadowOf(prompt).getMessage().toString());
		// Close must neither mark the app rated nor start any activity.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.getRateState());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.ratePrompt();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Rate marks the app rated and opens the store.
		assertTrue(activity.getRateState());
		assertStoreOpened();
	}

	@Test
	public void rateAppMarksTheAppRatedAndOpensTheStore() {
		assertFalse(activity.getRateState());
		activity.rateApp();
		// The rated flag is set synchronously. The store intent only appears after idle().
		assertTrue(activity.getRateState());
		idle();
		assertStoreOpened();
	}

	void assertStoreOpened() {
		// getNextStartedActivity removes the intent it returns, so each store opening can be
		// checked only once.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.cyvatro.basketballshooter", store.getDataString());
	}
}
