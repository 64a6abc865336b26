/*
 * Stand-in for the StartApp SDK's full-screen ad. No ad network is reached here: showAd only
 * counts the ads shown, and disableSplash records that the SDK's splash is off.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static int shown;
    public static boolean splashDisabled;

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
        shown++;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}
