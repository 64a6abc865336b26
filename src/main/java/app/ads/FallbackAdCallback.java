/*
 * Callback handed to googleInterstitial by AdManager.init. a(int) asks the manager for a Facebook
 * interstitial half the time, and d() schedules a RetryAdRunnable on the manager's handler.
 */
package app.ads;

import android.content.Context;

import java.util.Random;

public class FallbackAdCallback extends c.d.a.a.a.b_2{

    public final AdManager adManager;
    public final Context context;

    public FallbackAdCallback(AdManager adManager, Context context){
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i) {

        //Fetch ad from fb
        Random rand = new Random();
        int ran = rand.nextInt(2);
        if(ran == 0){
            adManager.loadInterstitial(context);
        }

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // 5000 ms delay; the handler belongs to AdManager, so init must have set it.
        adManager.handler.postDelayed(new RetryAdRunnable(this), 5000);
    }

    @Override
    public void e() {

    }
}
