/*
 * Shows a single-page version of the same pager screen: one image, one code and one title go to
 * MyCustomPagerAdapter, both arrows are hidden, and the speaker button reads the heading from
 * Main_Screen.child_lan whose name starts with that code. The close button stops speech and
 * finishes. The back key, onPause and onStop stop speech, and onDestroy shuts the engine down.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

public class Checklist extends AppCompatActivity {

    ViewPager viewPager;
    ImageView back_img, next_img, tts_image, pause_image;
    /**
     * images, name_text and tital each hold one entry, giving the pager exactly one page.
     */
    int[] images = {R.drawable.before_intro};
    TextToSpeech textToSpeech;
    MyCustomPagerAdapter myCustomPagerAdapter;
    String[] name_text = {"WFGD"};
    String[] tital = {"BLCD"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_to_fia);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        next_img = (ImageView) findViewById(R.id.next_img);
        tts_image = (ImageView) findViewById(R.id.tts_image);
        pause_image = (ImageView) findViewById(R.id.pause_image);
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.GONE);
        // With only one page there is nowhere to move, so both arrows start hidden.
        next_img.setVisibility(View.GONE);

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Set to UK English once the engine is ready; failure is only logged.
                    int ttsLang = textToSpeech.setLanguage(Locale.UK);
                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                            || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language_Selection is not supported!");
                    } else {
                        Log.i("TTS", "Language_Selection Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }
            }
        });


        // The next button starts hidden and nothing in this class shows it, so this handler has no
        // visible trigger.
        next_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }

                int pos = viewPager.getCurrentItem();

                viewPager.setCurrentItem(pos + 1);
            }
        });
        tts_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewPager.getCurrentItem();

                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    // pos can only be 0 here, so this speaks the heading whose name starts with
                    // the single code.
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("" + name_text[pos])) {
                        String speech_text = Main_Screen.child_lan.get(lan).getHeading();
                        // QUEUE_FLUSH drops any speech still queued before this heading plays.
                        textToSpeech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });

        // Stops any speech, then closes the screen; shutdown follows in onDestroy.
        pause_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                finish();
            }
        });
        // The adapter takes its single page from the three one-entry arrays.
        myCustomPagerAdapter = new MyCustomPagerAdapter(this, images, name_text, tital);
        viewPager.setAdapter(myCustomPagerAdapter);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes the screen, then any speech still playing is
        // stopped.
        super.onBackPressed();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
    @Override
    protected void onDestroy() {
        // Speech is stopped before the engine is shut down.
        super.onDestroy();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        // The engine is released with the screen.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onPause() {
        // Stopping on pause as well as on stop cuts speech as soon as another screen covers this
        // one.
        super.onPause();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
}
