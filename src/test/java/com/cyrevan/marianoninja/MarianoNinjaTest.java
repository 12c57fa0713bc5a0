package com.cyrevan.marianoninja;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.openfeint.gamefeed.GameFeedView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MarianoNinja as Android does and makes the bridge calls as the game's native side does. */
@RunWith(RobolectricTestRunner.class)
public class MarianoNinjaTest {
	private ActivityController<MarianoNinja> controller;
	private MarianoNinja activity;

	@Before
	public void start() {
		// setup runs create, start, resume and makes the activity visible, so each test starts
		// with a fresh, fully shown activity.
		controller = Robolectric.buildActivity(MarianoNinja.class).setup();
		activity = controller.get();
	}

	/** The private static bridge method that JNI calls by this name. */
	static Method bridge(String name) {
		// Matches by name only and returns the first match. Overloads are not told apart, and
		// getDeclaredMethods gives no fixed order. setAccessible is needed because the bridge
		// methods are private.
		for (Method method : MarianoNinja.class.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				return method;
			}
		}
		throw new IllegalArgumentException("no bridge method " + name);
	}

	/** Calls a bridge method as JNI does, then lets the UI thread run what it posted. */
	static void call(String name, Object... values) throws Exception {
		// The null receiver works because the methods are static. An exception thrown inside the
		// bridge arrives wrapped in InvocationTargetException.
		bridge(name).invoke(null, values);
		// Without idling, UI changes posted to the main looper would not yet be visible to the
		// assertions.
		shadowOf(getMainLooper()).idle();
	}

	/** The stand-ins' log lines under these tags, in order, each as "tag message". */
	private static List<String> logs(String... tags) {
		List<String> lines = new ArrayList<String>();
		// ShadowLog holds every line since the process began or the last clear, so this filter
		// keeps only the given tags in their original order.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (asList(tags).contains(item.tag)) {
				lines.add(item.tag + " " + item.msg);
			}
		}
		return lines;
	}

	@Test
	public void startShowsGameScreenWithHiddenAdAndShownFeed() {
		assertTrue(activity.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
		// The EditText's toString ends with its resource name, so this checks that the text field
		// handed to the GL view is the layout's textField.
		assertTrue(logs("Cocos2dxGLSurfaceView").get(0).endsWith("app:id/textField}"));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.adView).getVisibility());
		ViewGroup frame = activity.findViewById(R.id.miframe);
		// The feed is the frame's last child because addToLayout appends it after the children the
		// layout already had.
		View feed = frame.getChildAt(frame.getChildCount() - 1);
		assertTrue(feed instanceof GameFeedView);
		assertEquals(View.VISIBLE, feed.getVisibility());
		assertTrue(logs("OpenFeint").get(0).startsWith("OpenFeint initialize Mariano Ninja "));
	}

	@Test
	public void pauseResumeReachOpenFeintAndDestroyEndsAdThenOpenFeint() {
		// Clears the startup lines so that only the lifecycle's own log lines are compared.
		ShadowLog.clear();
		controller.pause().resume().destroy();
		// The expected order requires the ad view to be destroyed before OpenFeint's onExit.
		assertEquals(asList("OpenFeint onPause", "OpenFeint onResume", "AdView destroy", "OpenFeint onExit"),
				logs("OpenFeint", "AdView"));
	}

	@Test
	public void dashboardCallsOpenTheirOwnPages() throws Exception {
		call("showLeaderBoards");
		call("showAchievements");
		call("showDashBoards");
		assertEquals(asList("Dashboard openLeaderboards", "Dashboard openAchievements", "Dashboard open"),
				logs("Dashboard"));
	}

	@Test
	public void submitScoresReachesTheLeaderboardAndSetsResultOk() throws Exception {
		call("submitScores", 1500);
		// The log line carries the leaderboard id the activity passes and the submitted score, in
		// that order.
		assertEquals(asList("Score submitTo 1070157 1500"), logs("Score"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void unlockAchievementsSetsResultOkAndCanceledOnFailure() throws Exception {
		call("unlockAchievements", "first_kill");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		call("unlockAchievements", "");
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void openURLStartsViewIntent() throws Exception {
		call("openURL", "http://localhost/");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://localhost/"), intent.getData());
	}

	@Test
	public void gameFeedHidesShownFeedAndShowsHiddenOneUnlessForced() throws Exception {
		ViewGroup frame = activity.findViewById(R.id.miframe);
		View feed = frame.getChildAt(frame.getChildCount() - 1);
		// The feed starts shown. false hides it, true then leaves the hidden feed hidden, and a
		// second false shows it again.
		call("gameFeed", false);
		assertEquals(View.GONE, feed.getVisibility());
		call("gameFeed", true);
		assertEquals(View.GONE, feed.getVisibility());
		call("gameFeed", false);
		assertEquals(View.VISIBLE, feed.getVisibility());
	}

	@Test
	public void loadAdShowsAndLoadsAdAndUnloadAdHidesIt() throws Exception {
		View adView = activity.findViewById(R.id.adView);
		call("loadAd");
		assertEquals(View.VISIBLE, adView.getVisibility());
		// Exactly one loadAd line, so showing the ad requests it only once.
		assertEquals(1, logs("AdView").size());
		assertTrue(logs("AdView").get(0).startsWith("AdView loadAd com.google.ads.AdRequest"));
		call("unloadAd");
		assertEquals(View.INVISIBLE, adView.getVisibility());
	}

	@Test
	public void shareStartsChooserAroundPlainTextSend() throws Exception {
		call("share", "Hi");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Help Mariano", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real send intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Hi", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
