/*
 * Listener for the main screen's banner. When its a(int) callback fires, it adds a Facebook banner
 * to the given layout and attaches a FallbackBannerListener, which puts a StartApp banner there if
 * the Facebook one fails.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import kitty.apps.talking.kitty.calculator.R;

public final class FacebookBannerAdapter extends c.d.a.a.a.b_2{

	public final Context context;
	public final RelativeLayout layout;
	public final int slotIndex;

	public FacebookBannerAdapter(Context context, RelativeLayout layout,
			int slotIndex) {
		super();
		this.context = context;
		this.layout = layout;
		this.slotIndex = slotIndex;
	}


    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        try {
            // Exceptions are swallowed, so a failure here leaves the layout without this banner;
            // the int argument is not used.
            AdView adView = new AdView(context, context.getString(R.string.fbapp_id_banner), AdSize.BANNER_HEIGHT_50);

            // Add the ad view to your activity layout
            layout.addView(adView);

            // Request an ad

            adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FallbackBannerListener(context, layout)).build());
        }catch (Exception ex){

        }
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
