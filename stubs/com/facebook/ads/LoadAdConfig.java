/*
 * Stand-in for the Facebook Audience Network SDK's load configuration and its builder. No ad
 * network is reached here. A load answers later on the main looper: loaded when fill is set,
 * otherwise an AdError.NO_FILL error.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdConfig {

    /** Whether loads fill. Only a test's own call sets it. */
    public static boolean fill;

    private final Ad ad;
    private AdListener listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
