// Stand-in for the cocos2d-x engine's GL view (the engine and its renderer are not rebuilt).
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The field that the engine's text input goes through. */
	public void setTextField(EditText textField) {
		// Only logs, unlike cocos2d-x, which keeps the field and routes keyboard input through it.
		Log.i("Cocos2dxGLSurfaceView", "setTextField " + textField);
	}
}
