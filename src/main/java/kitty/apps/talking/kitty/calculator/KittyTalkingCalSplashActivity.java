/*
 * Splash screen that starts the StartApp SDK with its splash ad turned off, then after 3000 ms
 * hands over to the main activity through LaunchMainRunnable. Back removes the pending launch and
 * closes, so the app exits without reaching the main screen.
 */
package kitty.apps.talking.kitty.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ads.LaunchMainRunnable;

public class KittyTalkingCalSplashActivity extends Activity {

	public Handler handler = new Handler();
	/**
	 * Held in a field so onBackPressed and onDestroy can cancel the same Runnable that
	 * scheduleLaunch posts.
	 */
	public Runnable launchTask = new LaunchMainRunnable(this);

    public void scheduleLaunch(){
        handler.postDelayed(launchTask, 3000L);
    }

	@Override
	public void onBackPressed() {
        try {
            handler.removeCallbacks(launchTask);
        }catch(Exception e){}

		finish();


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_splash);
		
		new StartAppAd(this);

		scheduleLaunch();
	}

	@Override
	protected void onDestroy() {
		// A recreated splash schedules its own launch, so this one's pending launch is dropped.
		handler.removeCallbacks(launchTask);
		super.onDestroy();
	}


}
