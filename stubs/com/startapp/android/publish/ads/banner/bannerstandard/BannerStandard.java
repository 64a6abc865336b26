/*
 * Stand-in for the StartApp SDK's standard banner view. No ad network is reached here: showBanner
 * only marks it shown.
 */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.view.View;

public class BannerStandard extends View {

    public boolean shown;

    public BannerStandard(Context context) {
        super(context);
    }

    public void showBanner() {
        shown = true;
    }
}
