package kitty.apps.talking.kitty.calculator;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric as the app's host, doing the device's part and no more. It launches the
 * manifest's LAUNCHER activity, lets the splash open the calculator, answers the TTS data check
 * with PASS and initialises the engine, presses the keys of -Dkeys (comma-separated labels) on the
 * real buttons, and prints what a person would see and hear. Run it with
 * mvn -q test -Dtest=RunOnRobolectric -Dkeys=7,x,6,=
 */
@RunWith(RobolectricTestRunner.class)
public class RunOnRobolectric {

    @Test
    public void run() throws Exception {
        // The device decodes the raw sounds; here each is 100 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getSimpleName());

        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
        KittyTalkingCalMainActivity main = Robolectric.buildActivity(KittyTalkingCalMainActivity.class, next).setup().get();

        // The device has voice data, and its engine reports that it is ready.
        Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        shadowOf(main.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();

        TextView display = main.findViewById(R.id.textViewOutputScreen);
        System.out.println("display: " + display.getText());
        String keys = System.getProperty("keys", "");
        for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
            Button button = KittyTalkingCalMainActivityTest.key(main, key);
            if (button == null) {
                System.out.println("no key " + key);
                continue;
            }
            Toast lastToast = ShadowToast.getLatestToast();
            String lastSpoken = shadowOf(main.tts).getLastSpokenText();
            button.performClick();
            MediaPlayer player = main.soundPlayers.get(button.getId());
            boolean played = player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
            ShadowLooper.idleMainLooper(200, MILLISECONDS);

            StringBuilder line = new StringBuilder("key " + key + " -> display: " + display.getText());
            line.append(played ? ", sound played" : ", no sound");
            if (ShadowToast.getLatestToast() != lastToast) {
                line.append(", toast: ").append(ShadowToast.getTextOfLatestToast());
            }
            String spoken = shadowOf(main.tts).getLastSpokenText();
            if (spoken != null && !spoken.equals(lastSpoken)) {
                line.append(", spoken: ").append(spoken);
            }
            System.out.println(line);
        }

        ViewGroup ads = main.findViewById(R.id.rl_ads);
        for (int i = 0; i < ads.getChildCount(); i++) {
            System.out.println("ad view: " + ads.getChildAt(i).getClass().getName());
        }
    }
}
