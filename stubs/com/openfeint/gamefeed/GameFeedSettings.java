// Stand-in for OpenFeint's game feed (the game network is not rebuilt): its setting values.
package com.openfeint.gamefeed;

public class GameFeedSettings {
	public enum AlignmentType { BOTTOM }
}
