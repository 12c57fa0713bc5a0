// Stand-in for OpenFeint's dashboard (the game network is not rebuilt): logs which page was asked for.
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("Dashboard", "open");
	}

	public static void openLeaderboards() {
		Log.i("Dashboard", "openLeaderboards");
	}

	public static void openAchievements() {
		Log.i("Dashboard", "openAchievements");
	}
}
