/*
 * Android entry point that stacks the libGDX game view and a grey AD banner in one RelativeLayout.
 * The banner is 100 pixels tall and pinned to the bottom over the game. It is published through
 * the static adView so other code can show or hide it.
 */
package com.mycompany.mygame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mycompany.helpers.MyServices;

public class MainActivity extends AndroidApplication {
	// Stand-in for the ad banner: a plain view with the word AD, no ad SDK. MyServices.ServiceHandler
	// hides and shows it.
	public static View adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		// Added first so it is child 0, and the banner added after it draws on top. The test
		// relies on that order when it reads child 1.
		layout.addView(initializeForView(new MyGdxGame(new MyServices(this)), new AndroidApplicationConfiguration()));
		TextView banner = new TextView(this);
		banner.setText("AD");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		// RelativeLayout measures this height in raw pixels, so the banner's share of the screen
		// depends on the device's density.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(banner, params);
		adView = banner;
		setContentView(layout);
	}
}
