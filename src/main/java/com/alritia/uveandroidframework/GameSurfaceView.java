/*
 * A GLSurfaceView whose constructor gives MyRenderer this view and the activity, and whose handler
 * turns message codes into UI work. Codes 1 and 2 show and hide the soft keyboard, 3 and 4 switch
 * keep-screen-on, 5 and 6 show and hide the activity's banner, and 7 shows its interstitial; any
 * other code does nothing.
 */
package com.alritia.uveandroidframework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The game's GL view. MyRenderer draws it, and its handler does on the main thread what the
 * renderer asks for.
 */
public class GameSurfaceView extends GLSurfaceView {
	private UveAndroidFramework activity;
	
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			switch (msg.what) {
				case 1:
					// The soft keyboard opens only for the focused view, so focus is taken before
					// showSoftInput.
					requestFocus();
					imm.showSoftInput(GameSurfaceView.this, 0);
					break;
				case 2:
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
					break;
				case 3:
					setKeepScreenOn(true);
					break;
				case 4:
					setKeepScreenOn(false);
					break;
				case 5:
					activity.bannerAd.setVisibility(View.VISIBLE);
					break;
				case 6:
					activity.bannerAd.setVisibility(View.GONE);
					break;
				case 7:
					activity.showInterstitial();
					break;
			}
		}
	};
	
	public GameSurfaceView(UveAndroidFramework activity) {
		super(activity);
		this.activity = activity;
		// the soft keyboard only shows for a view that can take focus
		setFocusableInTouchMode(true);
		// setRenderer starts the GL thread and throws if called a second time, so it comes last,
		// once activity and focus settings are in place.
		setRenderer(new MyRenderer(activity, this));
	}
}
