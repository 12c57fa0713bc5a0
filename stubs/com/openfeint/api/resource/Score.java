// Stand-in for OpenFeint (the game network is not rebuilt): keeps each leaderboard's best score in memory.
package com.openfeint.api.resource;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Score {
	private static final Map<String, Long> best = new HashMap<String, Long>();
	public final long score;

	public Score(long score) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		// Always reports success and keeps the best score in memory; OpenFeint submits to its
		// server and can fail.
		Log.i("Score", "submitTo " + leaderboard.resourceID + " " + score);
		Long old = best.get(leaderboard.resourceID);
		boolean newHighScore = old == null || score > old;
		if (newHighScore) {
			best.put(leaderboard.resourceID, score);
		}
		cb.onSuccess(newHighScore);
	}

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}
}
