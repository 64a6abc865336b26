/*
 * Facebook banner listener that reacts only to errors: onError builds a StartApp banner, centers
 * it horizontally in the same layout and shows it, and every other callback does nothing.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public final class FallbackBannerListener implements AdListener{
	public final Context context;
	public final RelativeLayout layout;

	public FallbackBannerListener(Context context, RelativeLayout layout) {
		super();
		this.context = context;
		this.layout = layout;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		//Initialize banner and ad settings
        BannerStandard banner = new Banner(context);

        //Configure it's layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // No view is removed here, so the Facebook AdView that FacebookBannerAdapter already added
        // stays in the layout beside the new banner.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setLayoutParams(params);

        //Add it to your layout
        layout.addView(banner);

        banner.showBanner();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}

}
