/*
 * Starts MarianoNinja under Robolectric through JUnit from a plain main, then plays the game's
 * native side with the bridge calls named on the command line. JUnitCore.runClasses takes only
 * classes, so main puts the words in the "calls" system property and the run test reads them back.
 * run builds the activity and prints its view tree. For each bridge name it takes as many
 * following words as that method has parameters, converts them and calls the method through
 * MarianoNinjaTest's bridge and call helpers. After each call it prints the started activities,
 * the result code and the view tree, and at the end it takes the activity through pause, resume
 * and destroy.
 */
package com.cyrevan.marianoninja;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in its host, Robolectric, as Android's launcher would, then stands in for the
 * game's native side: makes the bridge calls given as arguments ("submitScores 1500 share Hi")
 * and prints what came of each. The README's start command runs it; mvn test does not.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	public static void main(String[] args) {
		System.setProperty("calls", String.join(" ", args));
		// The exit code is 0 only when the test passed. An unknown bridge name, a missing or
		// unparsable argument, or an exception thrown by a bridge fails the test and gives 1.
		System.exit(JUnitCore.runClasses(GameLauncher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<MarianoNinja> controller = Robolectric.buildActivity(MarianoNinja.class).setup();
		MarianoNinja activity = controller.get();
		View content = activity.findViewById(android.R.id.content);
		print(content, "");
		// Splits on runs of whitespace after trimming. With no arguments the property is "", which
		// splits to a single empty word; the check below skips it.
		String[] words = System.getProperty("calls").trim().split("\\s+");
		for (int i = 0; i < words.length; i++) {
			if (words[i].isEmpty()) {
				continue;
			}
			Method bridge = MarianoNinjaTest.bridge(words[i]);
			Class<?>[] types = bridge.getParameterTypes();
			Object[] values = new Object[types.length];
			StringBuilder line = new StringBuilder("> " + words[i]);
			for (int p = 0; p < types.length; p++) {
				// Each parameter consumes the next word by advancing the outer index, so the outer
				// loop resumes at the next bridge name. For "submitScores 1500 share Hi", with one
				// parameter each: i=0 reads submitScores, then 1500 at i=1, the loop moves to
				// share at i=2, and Hi is read at i=3. Too few words throws
				// ArrayIndexOutOfBoundsException.
				String word = words[++i];
				// Only int and boolean parameters are converted; every other type gets the word as
				// a String. Integer.valueOf throws on a non-number, and Boolean.valueOf gives
				// false for anything other than "true" in any case.
				values[p] = types[p] == int.class ? (Object) Integer.valueOf(word)
						: types[p] == boolean.class ? (Object) Boolean.valueOf(word) : word;
				line.append(' ').append(word);
			}
			System.out.println(line);
			MarianoNinjaTest.call(bridge.getName(), values);
			// Drains the shadow's queue of started activities, so each call prints only the
			// intents it started itself.
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started " + describe(intent));
			}
			// The shadow keeps the last code that was set, so a call that sets none prints the
			// previous one again.
			System.out.println("result code " + shadowOf(activity).getResultCode());
			print(content, "");
		}
		controller.pause().resume().destroy();
	}

	/** Prints each view's class, id and visibility, children indented. */
	private static void print(View view, String indent) {
		// Views without an id print no name. getResourceEntryName gives the bare name, such as
		// "adView", without package or type.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		// Indexed by the visibility constant: VISIBLE is 0, INVISIBLE 4 and GONE 8. The empty
		// slots are never hit by those three values.
		String[] visibility = {"VISIBLE", "", "", "", "INVISIBLE", "", "", "", "GONE"};
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + visibility[view.getVisibility()]);
		if (view instanceof ViewGroup) {
			for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
				print(((ViewGroup) view).getChildAt(c), indent + "  ");
			}
		}
	}

	/** Action, data, type and extras; an intent carried as an extra is described in turn. */
	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder("{action=" + intent.getAction() + " data=" + intent.getData()
				+ " type=" + intent.getType());
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				// A nested intent, such as the send intent inside a share chooser, prints as its
				// own braces inside the outer ones. Any other value prints through toString.
				text.append(' ').append(key).append('=')
						.append(value instanceof Intent ? describe((Intent) value) : value);
			}
		}
		return text.append('}').toString();
	}
}
