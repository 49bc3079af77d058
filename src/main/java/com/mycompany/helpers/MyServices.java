/*
 * Carries out the Services actions on Android. rate opens the app's store listing, share sends the
 * saved screenshot with a score message through a chooser, and showAds toggles the ad banner by
 * posting a message to a Handler.
 */
package com.mycompany.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.mycompany.mygame.MainActivity;
import com.mycompany.world.GameWorld;

import java.io.File;

public class MyServices implements Services {
	
	Context context;
	ServiceHandler handler;
	
	public MyServices(Context context){
		this.context=context;
		handler=new ServiceHandler();
	}
	
	@Override
	public void rate() {
		btnRateAppOnClick();
	}
	
	@Override
	public void share() {
		final Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("image/png");

		intent.putExtra(Intent.EXTRA_SUBJECT, "Magic Circles");

		intent.putExtra(
				Intent.EXTRA_TEXT,
				("OMG! I got " + GameWorld.score)
						+ " scores in Magic Circles. Download Magic Circles on Play Store and defeat me. http://play.google.com/store/apps/details?id=com.example.magiccircles");

		intent.putExtra(
				Intent.EXTRA_STREAM,
				Uri.fromFile(new File(Gdx.files.getExternalStoragePath() + ".MagicCircles" + "/screenshot.png")));

		context.startActivity(Intent.createChooser(intent,"Share via"));

	}
	
	@Override
	public void showAds(boolean show) {
		// Posting to the handler moves the visibility change onto the looper of the thread that
		// built MyServices, rather than the calling thread; 1 shows the banner and 0 hides it.
		handler.sendEmptyMessage(show ? 1 : 0);
	}
	
	/**
	 * Returns false only when no activity can handle the intent; any other exception propagates.
	 */
	private boolean MyStartActivity(Intent intent) {
        try
        {
            context.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {

            return false;
        }
    }

    public void btnRateAppOnClick() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Tries the store app's URI first.
        intent.setData(Uri.parse("market://details?id=" + "com.example.magiccircles"));
        if (!MyStartActivity(intent)) {
            // No market app installed: fall back to the store web page
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.magiccircles"));
            MyStartActivity(intent);
        }

    }
    
    class ServiceHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case 0: MainActivity.adView.setVisibility(View.GONE); break;
			case 1: MainActivity.adView.setVisibility(View.VISIBLE); break;
			default: break;
			}
		}
    	
    }

}
