/*
 * Exercises KittyTalkingCalMainActivity through its real keypad under Robolectric: key finds a
 * button by label among the grid's children, press clicks each one in turn, and display is the
 * output view. setUp gives every raw sound a 100 ms length, so idling the looper 200 ms lets a
 * started player complete; the speech tests rely on this, since the result is spoken when the
 * equals sound completes. The TTS tests first answer the voice-data check that onCreate starts,
 * through answerTtsCheck, because the engine exists only after a PASS.
 */
package kitty.apps.talking.kitty.calculator;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KittyTalkingCalMainActivityTest {

    private ActivityController<KittyTalkingCalMainActivity> controller;
    private KittyTalkingCalMainActivity activity;
    private TextView display;

    /** The keypad's button with the given label, or null. */
    static Button key(KittyTalkingCalMainActivity activity, String label) {
        // Only the grid's direct children are searched; a label that is not on the keypad yields
        // null, and press then throws NullPointerException.
        ViewGroup keypad = activity.findViewById(R.id.gridLayoutCaculator);
        for (int i = 0; i < keypad.getChildCount(); i++) {
            View child = keypad.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                return (Button) child;
            }
        }
        return null;
    }

    private void press(String... labels) {
        for (String label : labels) {
            key(activity, label).performClick();
        }
    }

    @Before
    public void setUp() {
        // The raw sounds are decoded as a device would: each is 100 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(KittyTalkingCalMainActivity.class).setup();
        activity = controller.get();
        display = activity.findViewById(R.id.textViewOutputScreen);
    }

    @Test
    public void keysAppendTheirLabelsAndASecondOperatorIsRefused() {
        press("5");
        assertEquals("5", display.getText().toString());
        // The x key is refused because the display already ends with +, and a toast explains why.
        press("+", "x");
        assertEquals("5+", display.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot enter two math operators in a row.."));
    }

    @Test
    public void clearShowsZeroAndDeleteRemovesTheLastCharacter() {
        press("1", "2", "DEL");
        assertEquals("1", display.getText().toString());
        press("C");
        assertEquals("0", display.getText().toString());
        press("DEL");
        // After C the display shows "0", so DEL removes that character and leaves it empty.
        assertEquals("", display.getText().toString());
    }

    @Test
    public void equalsShowsTheResultOrTheErrorAndZero() {
        press("7", "x", "(", "2", "+", "3", ")", "=");
        // 7 × (2 + 3) = 35 is shown in Double's text form, "35.0".
        assertEquals("35.0", display.getText().toString());

        press("C", "(", "=");
        assertEquals("Unexpected: \uffff", ShadowToast.getTextOfLatestToast());
        assertEquals("0", display.getText().toString());
    }

    @Test
    public void eachKeyPlaysItsOwnSound() {
        answerTtsCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        ViewGroup keypad = activity.findViewById(R.id.gridLayoutCaculator);
        Set<Integer> sounds = new HashSet<>();
        for (int i = 0; i < keypad.getChildCount(); i++) {
            // The cast requires every grid child to be a Button.
            Button button = (Button) keypad.getChildAt(i);
            button.performClick();
            // soundPlayers maps each button's id to its own player.
            ShadowMediaPlayer player = shadowOf(activity.soundPlayers.get(button.getId()));
            assertEquals(button.getText().toString(), ShadowMediaPlayer.State.STARTED, player.getState());
            sounds.add(player.getSourceResId());
            // Each digit key plays the raw resource named buttn plus its digit; for example, key 7
            // plays buttn7.
            if (Character.isDigit(button.getText().charAt(0))) {
                assertEquals("buttn" + button.getText(), activity.getResources().getResourceEntryName(player.getSourceResId()));
            }
            // Idling 200 ms lets each 100 ms sound finish before the next key is pressed.
            ShadowLooper.idleMainLooper(200, MILLISECONDS);
        }
        // The keys used 22 distinct sound resources.
        assertEquals(22, sounds.size());

        // Destroying the activity must release every player, which ends in State.END, and shut
        // down the TTS engine.
        controller.destroy();
        for (MediaPlayer player : activity.soundPlayers.values()) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        assertTrue(shadowOf(activity.tts).isShutdown());
    }

    @Test
    public void theResultIsSpokenWhenTheEqualsSoundCompletes() {
        answerTtsCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        press("7", "x", "6", "=");
        // Nothing is spoken at the click itself; speech waits until the equals sound completes.
        assertNull(shadowOf(activity.tts).getLastSpokenText());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals("42.0", shadowOf(activity.tts).getLastSpokenText());

        press("+", "1", "=");
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        // Pressing "+" continues from the displayed 42.0, so the next result is 43.0.
        assertEquals("43.0", shadowOf(activity.tts).getLastSpokenText());

        // A failed evaluation speaks nothing, not the previous result.
        press("C", "(", "=");
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        // The failed evaluation adds no utterance, so the list still holds only 42.0 and 43.0.
        assertEquals(2, shadowOf(activity.tts).getSpokenTextList().size());
    }

    @Test
    public void ttsCheckCreatesTheEngineOnlyWhenVoiceDataPasses() {
        Intent check = answerTtsCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // A FAIL answer starts the install-data activity instead of creating an engine.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.tts);
        // With no engine, the equals sound completes silently.
        press("=");
        ShadowLooper.idleMainLooper(200, MILLISECONDS);

        // US must be available before the PASS answer so that onInit can set it as the language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        assertNotNull(activity.tts);
        activity.onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(activity.tts).getCurrentLanguage());

        // An ERROR status from the engine is reported with a toast.
        activity.onInit(TextToSpeech.ERROR);
        assertEquals("Sorry! Text To Speech failed...", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the TTS data check that onCreate started, with request code 0, and returns it. */
    private Intent answerTtsCheck(int result) {
        org.robolectric.shadows.ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        // The check must use request code 0 for the activity to match its answer.
        assertEquals(0, check.requestCode);
        shadowOf(activity).receiveResult(check.intent, result, new Intent());
        return check.intent;
    }
}
