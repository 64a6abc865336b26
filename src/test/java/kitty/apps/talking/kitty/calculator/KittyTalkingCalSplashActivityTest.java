/*
 * Checks the splash screen's timing under Robolectric's paused main looper. Setup posts the launch
 * of the calculator about three seconds ahead, so idling 2900 ms starts nothing and 100 ms more
 * starts the calculator and finishes the splash. The test also checks the state that setup leaves
 * in the StartApp stubs: the placeholder app id and the disabled splash ad.
 */
package kitty.apps.talking.kitty.calculator;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KittyTalkingCalSplashActivityTest {

    @Test
    public void opensTheCalculatorAfterThreeSecondsAndFinishes() {
        KittyTalkingCalSplashActivity splash = Robolectric.buildActivity(KittyTalkingCalSplashActivity.class).setup().get();
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId);
        assertTrue(StartAppAd.splashDisabled);
        assertNotNull(shadowOf(splash).getContentView());

        // 2900 ms stays just short of the three-second delay, so nothing may have started yet.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(KittyTalkingCalMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backCancelsTheLaunchAndFinishes() {
        KittyTalkingCalSplashActivity splash = Robolectric.buildActivity(KittyTalkingCalSplashActivity.class).setup().get();
        // Back finishes the splash at once and cancels the pending launch, so even after 5000 ms
        // no activity is started.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());

        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
