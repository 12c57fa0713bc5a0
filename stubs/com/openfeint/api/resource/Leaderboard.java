// Stand-in for OpenFeint (the game network is not rebuilt): a leaderboard named by its id.
package com.openfeint.api.resource;

public class Leaderboard {
	public final String resourceID;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}
}
