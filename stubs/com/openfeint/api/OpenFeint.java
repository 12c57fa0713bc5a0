// Stand-in for OpenFeint (the game network, its server and sign-in are not rebuilt): logs each call.
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		Log.i("OpenFeint", "initialize " + settings.name + " id=" + settings.id + " options=" + settings.options);
	}

	public static void onPause() {
		Log.i("OpenFeint", "onPause");
	}

	public static void onResume() {
		Log.i("OpenFeint", "onResume");
	}

	public static void onExit() {
		Log.i("OpenFeint", "onExit");
	}
}
