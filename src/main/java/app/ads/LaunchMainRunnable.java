/*
 * Task the splash screen posts with a delay: it opens the main calculator activity and then
 * finishes the splash, so Back does not return to it.
 */
package app.ads;

import android.content.Intent;

import kitty.apps.talking.kitty.calculator.KittyTalkingCalMainActivity;
import kitty.apps.talking.kitty.calculator.KittyTalkingCalSplashActivity;

public class LaunchMainRunnable implements Runnable {

    public final KittyTalkingCalSplashActivity activity;

    public LaunchMainRunnable(KittyTalkingCalSplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        //Now launch the main activity
        Intent i = new Intent(activity, KittyTalkingCalMainActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
