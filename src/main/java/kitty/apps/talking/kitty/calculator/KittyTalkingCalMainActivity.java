/*
 * Talking calculator screen. onCreate shows a banner with a Facebook fallback, starts AdManager,
 * wires every Button in the keypad grid to one shared KeyClickListener, starts the text-to-speech
 * data check and creates one sound per key. Key presses edit the display text, Equals evaluates it
 * through CalcUtils, and when the equals sound completes lastResult is spoken through tts.
 * onActivityResult creates tts only when voice data passes, so speech stays silent until that has
 * happened.
 */
package kitty.apps.talking.kitty.calculator;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.d.a.a.a.d_2;
import c.d.a.a.a.e_2;
import c.d.a.a.a.f_2;

import app.ads.AdManager;
import app.ads.FacebookBannerAdapter;
import app.calc.util.CalcUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class KittyTalkingCalMainActivity extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Request code for the voice-data check; 0 is used both when starting it in onCreate and when
     * matching it in onActivityResult.
     */
    public int requestCode = 0;
    public TextToSpeech tts;
    /**
     * Maps a button id to its key sound; only ids put in onCreate have an entry, and
     * MediaPlayer.create can return null, which onClick and onDestroy both check for.
     */
    public Map<Integer,MediaPlayer> soundPlayers = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == this.requestCode) {

            // When voice data is missing the installer is opened and tts stays null; the check
            // runs only from onCreate, so nothing is spoken until the activity is created again.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                tts = new TextToSpeech(this, this);
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }

        }

    }

    @Override
    public void onInit(int status) {

        // check for successful instantiation
        if (status == TextToSpeech.SUCCESS) {
            // LANG_AVAILABLE is the lowest of the positive availability levels, so any result from
            // it upward means US English can be used; otherwise the engine keeps its default
            // language.
            if(tts.isLanguageAvailable(Locale.US)>=TextToSpeech.LANG_AVAILABLE)
                tts.setLanguage(Locale.US);
        }
        else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

    private class KeyClickListener implements View.OnClickListener {

        /**
         * Result of the last successful evaluation, or null after an error or before any; read
         * when the equals sound finishes.
         */
        public Double lastResult;

        @Override
        public void onClick(View view) {
            // Views that are not Buttons skip all editing but can still play a sound if their id
            // is in soundPlayers.
            TextView textViewOutputScreen = findViewById(R.id.textViewOutputScreen);

            if(view instanceof Button){
                Button button = (Button)view;
                if (view.getId() == R.id.buttonKeyC) {
                    textViewOutputScreen.setText("0");
                } else if (view.getId() == R.id.buttonKeyDEL) {
                    // Both checks guard the substring; deleting the last character leaves the
                    // display empty rather than "0".
                    if(!textViewOutputScreen.getText().toString().equals("")){
                        String in = textViewOutputScreen.getText().toString();
                        if (in.length() > 0){
                            textViewOutputScreen.setText(in.substring(0, in.length()-1));
                        }
                    }

                } else if (view.getId() == R.id.buttonKeyEquals) {
                    try {

                        // The display text is evaluated as it stands, so any exception CalcUtils
                        // throws for it lands in the catch below.
                        double result = CalcUtils.evaluate(textViewOutputScreen.getText().toString());
                        lastResult = result;

                        // Double.toString writes whole results with a trailing .0, so 2+3 shows
                        // 5.0, and this text becomes the start of the next expression.
                        textViewOutputScreen.setText(Double.toString(result));
                    } catch(Exception ex){
                        // Any parse or evaluation error shows its message and resets the display
                        // to "0"; no result is spoken for it.
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        textViewOutputScreen.setText("0");
                        lastResult = null;
                    }

                //Make sure the user doesn't accidentally enter 2 operators next to each other (i.e. 5 + - 5)
                } else if(textViewOutputScreen.getText().length() > 0
                        && CalcUtils.isOperator(textViewOutputScreen.getText().charAt(textViewOutputScreen.getText().length() - 1))
                        && CalcUtils.isOperator(button.getText().charAt(0))){
                    // The pressed key is dropped and the display is kept as it is.
                    Toast.makeText(getApplicationContext(),"You cannot enter two math operators in a row..You entered "+textViewOutputScreen.getText().charAt(textViewOutputScreen.getText().length() - 1)+" and "+button.getText()+" " , Toast.LENGTH_LONG).show();
                } else {
                    // A lone "0" left by C or an error is replaced instead of prefixed, so
                    // pressing 7 after C gives 7, not 07.
                    if(textViewOutputScreen.getText().equals("0")){
                        textViewOutputScreen.setText("");
                    }

                    String str =  textViewOutputScreen.getText().toString()+ button.getText();
                    textViewOutputScreen.setText(str);
                }



            }


            //play sound
            if (soundPlayers.get(view.getId()) != null) {

                // The listener is set on every Equals press before start, so speaking follows the
                // sound; lastResult was already updated above in this same call.
                if(view.getId() == R.id.buttonKeyEquals){
                    soundPlayers.get(view.getId()).setOnCompletionListener(new SpeakOnCompletionListener());
                }

                // A player that has finished playing starts again from the beginning on start().
                soundPlayers.get(view.getId()).start();
            }
        }


        class SpeakOnCompletionListener implements MediaPlayer.OnCompletionListener {


            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Reads lastResult when the sound ends, so it speaks the value current at that
                // moment.
                if (lastResult != null)
                    speakText(Double.toString(lastResult));
            }

        }

        /**
         * QUEUE_ADD waits for any speech already in progress. Nothing is spoken until tts has been
         * created in onActivityResult.
         */
        private void speakText(String msg){
            // queue the text for speaking
            if (tts != null)
                tts.speak(msg, TextToSpeech.QUEUE_ADD, null);
        }

    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Load ads
        RelativeLayout ad_relative_layout = findViewById(R.id.rl_ads);

        // Any failure while building the banner is swallowed, so the calculator still opens
        // without it.
        try {
            //Initialize banner and ad settings
            f_2 adView = new f_2(this);

            //Build the request
            d_2 adRequest = new d_2.a_2().a();
            adView.setAdSize(e_2.a);
            adView.setAdUnitId(getString(R.string.app_id_banner));
            // Its a(int) callback adds a Facebook banner to the same rl_ads layout beside this
            // one.
            adView.setAdListener(new FacebookBannerAdapter(this, ad_relative_layout, 1));

            //Load the banner
            adView.a(adRequest);

            //Configure it's layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(params);

            //Add it to your layout
            ad_relative_layout.addView(adView);


        }catch(Exception ex){

        }

        //Setup the ad manager
        adManager = new AdManager();
        adManager.init(this);


        // Find the GridLayout containing the numeric keypad.
        GridLayout gridLayoutCalculator = findViewById(R.id.gridLayoutCaculator);
        // Add click listeners to all the makeshift buttons.
        int childCount = gridLayoutCalculator.getChildCount();
        // One listener serves all keys, so lastResult is shared across them; only direct Button
        // children of the grid get it, not buttons nested in other views.
        KeyClickListener keyClickListener = new KeyClickListener();
        for (int i = 0; i < childCount; i++) {
            View v = gridLayoutCalculator.getChildAt(i);
            if (v instanceof Button) {
                Button button = (Button) v;
                button.setOnClickListener(keyClickListener);
            }
        }

        // start the tts-engine checking process
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The result arrives later in onActivityResult with this same requestCode; until then tts
        // is null.
        startActivityForResult(checkIntent, requestCode);


        // Each key id gets its own player, so different keys can sound together while pressing the
        // same key again reuses its one player.
        soundPlayers.put(R.id.buttonKey0, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn0));
        soundPlayers.put(R.id.buttonKey1, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn1));
        soundPlayers.put(R.id.buttonKey2, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn2));
        soundPlayers.put(R.id.buttonKey3, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn3));
        soundPlayers.put(R.id.buttonKey4, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn4));
        soundPlayers.put(R.id.buttonKey5, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn5));
        soundPlayers.put(R.id.buttonKey6, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn6));
        soundPlayers.put(R.id.buttonKey7, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn7));
        soundPlayers.put(R.id.buttonKey8, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn8));
        soundPlayers.put(R.id.buttonKey9, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn9));

        soundPlayers.put(R.id.buttonKeyDivide, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_divide));
        soundPlayers.put(R.id.buttonKeyEquals, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_equal_to));
        soundPlayers.put(R.id.buttonKeyDEL, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_del));
        soundPlayers.put(R.id.buttonKeySubtract, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_minus));

        soundPlayers.put(R.id.buttonKeyDecimal, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_point));
        soundPlayers.put(R.id.buttonKeyModulo, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_modulo));
        soundPlayers.put(R.id.buttonKeyAdd, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_plus));
        soundPlayers.put(R.id.buttonKeyMultiply, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_multiply));
        soundPlayers.put(R.id.buttonKeyC, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_all_clear));

        soundPlayers.put(R.id.buttonKeyLeftParenth, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_opening_parenthesis));
        soundPlayers.put(R.id.buttonKeyRightParenth, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_closing_parenthesis));
        soundPlayers.put(R.id.buttonKeyPower, MediaPlayer.create(KittyTalkingCalMainActivity.this, R.raw.buttn_power));
    }

    @Override
    protected void onDestroy() {
        // Frees the key sounds and the speech engine that onCreate and onActivityResult made.
        for (MediaPlayer player : soundPlayers.values()) {
            if (player != null) {
                player.release();
            }
        }
        // tts is null if voice data was missing or the check never returned.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Set in onCreate; null before it runs.
     */
    public AdManager adManager;

}
