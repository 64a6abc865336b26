/*
 * Listener for the Facebook interstitial that AdManager.loadInterstitial requests. A loaded ad is
 * shown at once. On error a coin flip decides whether the manager shows a StartApp ad instead, so
 * about half of the failures show nothing.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

public class InterstitialFallbackListener implements InterstitialAdListener {

    public final AdManager adManager;
    public final Context context;

    public InterstitialFallbackListener(AdManager adManager, Context context){
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        //Fetch ad from startApp
        Random rand = new Random();
        // nextInt(2) gives 0 or 1, so the fallback runs with probability one half.
        int ran = rand.nextInt(2);
        if(ran == 0){
            adManager.showStartAppAd(context);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad that loaded, even when loadInterstitial has since made a newer one.
        ((InterstitialAd) ad).show();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


}
