/*
 * Stand-in for the Facebook Audience Network SDK's interstitial ad. No ad network is reached here:
 * it loads through LoadAdConfig, and show only marks it shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    public void loadAd(LoadAdConfig config) {
        config.load();
    }

    public void show() {
        shown = true;
    }
}
