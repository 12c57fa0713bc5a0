// Stand-in for OpenFeint's game feed (the game network is not rebuilt): a plain solid bar placeholder.
package com.openfeint.gamefeed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class GameFeedView extends View {
	private final Map<String, Object> settings;

	public GameFeedView(Context context, Map<String, Object> settings) {
		super(context);
		this.settings = settings;
		setBackgroundColor(Color.rgb(0, 90, 200));
	}

	/** Adds the bar, shown, at the edge that the Alignment setting names. */
	public void addToLayout(FrameLayout layout) {
		boolean bottom = settings.get("com.openfeint.gamebar.Alignment") == GameFeedSettings.AlignmentType.BOTTOM;
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		layout.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height,
				bottom ? Gravity.BOTTOM : Gravity.TOP));
		show();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
