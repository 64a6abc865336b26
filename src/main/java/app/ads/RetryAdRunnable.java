/*
 * Delayed retry posted by FallbackAdCallback.d(). On half of its runs it checks
 * googleInterstitial.a_5.b(), and calls a_5.c() only when that check is true.
 */
package app.ads;

import java.util.Random;

public class RetryAdRunnable implements Runnable {

    public final FallbackAdCallback callback;

    public RetryAdRunnable(FallbackAdCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        Random rand = new Random();
        int ran = rand.nextInt(2);
        //If this is true, retry requesting an ad
        if(ran == 0){
            AdManager adManager = callback.adManager;
            if(adManager.googleInterstitial.a_5.b()){
                adManager.googleInterstitial.a_5.c();
            }
        }
    }
}
