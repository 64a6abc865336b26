/*
 * Runs a chain of full-screen ads: init sets up googleInterstitial and gives it a
 * FallbackAdCallback tied to this manager. That callback may call loadInterstitial for a Facebook
 * interstitial, whose listener may in turn call showStartAppAd. The handler made in init is shared
 * with that callback's delayed retries, so init must come first.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import kitty.apps.talking.kitty.calculator.R;

public class AdManager {

    public InterstitialAd interstitialAd = null;
    public Handler handler;
    public c.d.a.a.a.i googleInterstitial;

    public void init(Context context){

        handler = new Handler();

        googleInterstitial = new c.d.a.a.a.i(context);
        googleInterstitial.a(context.getString(R.string.app_id_full));

        c.d.a.a.a.d_2 adRequest = new c.d.a.a.a.d_2.a_2().a();
        googleInterstitial.a_5.a(adRequest.a);
        googleInterstitial.a(new FallbackAdCallback(this, context));


    }

    public void loadInterstitial(Context context) {
        //Fetch ad from fb
        try{
            // Each call replaces interstitialAd, and any exception is swallowed.
            interstitialAd = new InterstitialAd(context, context.getString(R.string.fbapp_id));

            // Set listeners for the Interstitial Ad
            InterstitialAdListener listener = new InterstitialFallbackListener(this, context);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());

        }catch (Exception ex){

        }
    }

    public void showStartAppAd(Context context) {
        StartAppAd.showAd(context);
    }
}
