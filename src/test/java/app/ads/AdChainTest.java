/*
 * Drives the app's ad fallback chains under Robolectric against the stub SDKs. d_2.fill and
 * LoadAdConfig.fill decide whether Google and Facebook loads fill, and StartAppAd.shown counts
 * StartApp interstitials. setUp zeroes the counter and tearDown clears both flags, because they
 * are static and would otherwise carry into the next test. The banner test inspects the ad layout
 * of a launched activity. The interstitial tests build a fresh AdManager on each draw and idle the
 * main looper so the loaders' posted answers arrive.
 */
package app.ads;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.LoadAdConfig;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import c.d.a.a.a.d_2;
import c.d.a.a.a.f_2;
import kitty.apps.talking.kitty.calculator.KittyTalkingCalMainActivity;
import kitty.apps.talking.kitty.calculator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The chains draw at random, half the time at each step, so each test repeats the draw often
 * enough to reach both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest {

    /**
     * With a fair draw, the chance that all 64 draws land on the same side is 2 in 2^64, so the
     * range checks below practically never fail by chance.
     */
    private static final int DRAWS = 64;

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StartAppAd.shown = 0;
    }

    @After
    public void tearDown() {
        d_2.fill = false;
        LoadAdConfig.fill = false;
    }

    @Test
    public void failedBannersFallBackFromGoogleToFacebookToStartApp() {
        KittyTalkingCalMainActivity activity = Robolectric.buildActivity(KittyTalkingCalMainActivity.class).setup().get();
        // The stub loaders answer through posts to the main looper, so the no-fill callbacks run
        // only once it idles.
        ShadowLooper.idleMainLooper();

        RelativeLayout ads = activity.findViewById(R.id.rl_ads);
        // With nothing filling, the layout ends with three children in chain order, and only the
        // last one, the StartApp Banner, is shown.
        assertEquals(3, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof f_2);
        assertTrue(ads.getChildAt(1) instanceof AdView);
        assertTrue(((Banner) ads.getChildAt(2)).shown);
    }

    /** Runs the chain DRAWS times and counts the Facebook loads, each shown or not as given. */
    private int facebookLoads(boolean shown) {
        int loads = 0;
        for (int n = 0; n < DRAWS; n++) {
            AdManager manager = new AdManager();
            manager.init(context);
            ShadowLooper.idleMainLooper();
            // A null interstitialAd means that draw never reached Facebook.
            if (manager.interstitialAd != null) {
                loads++;
                assertEquals(shown, manager.interstitialAd.shown);
            }
        }
        return loads;
    }

    @Test
    public void failedInterstitialsFallBackFromGoogleToFacebookToStartApp() {
        int facebookLoads = facebookLoads(false);
        // Facebook loaded on some draws but not all, and StartApp showed on fewer draws than
        // Facebook loaded, because it comes one random step further down the chain.
        assertTrue(facebookLoads > 0 && facebookLoads < DRAWS);
        assertTrue(StartAppAd.shown > 0 && StartAppAd.shown < facebookLoads);
    }

    @Test
    public void aLoadedGoogleInterstitialIsShownHalfTheTimeFiveSecondsLater() {
        d_2.fill = true;
        int shown = 0;
        for (int n = 0; n < DRAWS; n++) {
            AdManager manager = new AdManager();
            manager.init(context);
            // Idling 4900 ms and then 100 ms more brackets the five-second delay: nothing is shown
            // before it, and about half the draws show at it.
            ShadowLooper.idleMainLooper(4900, MILLISECONDS);
            assertFalse(manager.googleInterstitial.a_5.shown);
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            shown += manager.googleInterstitial.a_5.shown ? 1 : 0;
            assertNull(manager.interstitialAd);
        }
        assertTrue(shown > 0 && shown < DRAWS);
    }

    @Test
    public void aLoadedFacebookInterstitialIsShown() {
        LoadAdConfig.fill = true;
        assertTrue(facebookLoads(true) > 0);
        // When Facebook fills, the chain stops there, so StartApp is never shown.
        assertEquals(0, StartAppAd.shown);
    }
}
