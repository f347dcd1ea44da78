/*
 * Runs a nine-page illustrated walkthrough: MyCustomPagerAdapter builds each page from the images,
 * name_text and tital arrays at the same index, and the back and next arrows step the ViewPager,
 * hiding themselves at the first and last page. The speaker button finds the current page's code
 * in Main_Screen.child_lan and reads the matching heading aloud through one TextToSpeech engine.
 * The close button, the back key, onPause and onStop silence that engine, and onDestroy shuts it
 * down. Main_Screen.child_lan must be filled before the speaker button is used.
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

public class Adding_Mu extends AppCompatActivity {

    ViewPager viewPager;
    ImageView back_img, next_img, tts_image, pause_image;
    /**
     * Page images in display order. images, name_text and tital are read by the same page index
     * and all hold nine entries, so a page added to one must be added to all three.
     */
    int[] images = {R.drawable.first_step_intro, R.drawable.next_add_intro, R.drawable.after_the_intro,R.drawable.view_plot,
            R.drawable.recording_intro, R.drawable.when_all_intro, R.drawable.focal_species_intro,
            R.drawable.make_sure,R.drawable.make2};
    TextToSpeech textToSpeech;
    MyCustomPagerAdapter myCustomPagerAdapter;
    String[] name_text = {"MUBD", "PEND", "RWPD", "MUCD", "AQUS", "LDSD", "OBSD", "ADTD","SAID"};
    String[] tital = {"AMUD", "AMUD", "STSD", "STSD", "RSUD", "RSUD", "FLSP", "TAGD","SYND"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_to_fia);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        next_img = (ImageView) findViewById(R.id.next_img);
        tts_image = (ImageView) findViewById(R.id.tts_image);
        pause_image = (ImageView) findViewById(R.id.pause_image);
        back_img = (ImageView) findViewById(R.id.back_img);
        // The pager opens on page 0, so only the forward arrow is shown at first.
        back_img.setVisibility(View.GONE);
        next_img.setVisibility(View.VISIBLE);

        // The engine starts asynchronously and onInit sets UK English. An unsupported or missing
        // language is only logged, so speak calls still go to this engine.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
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

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = viewPager.getCurrentItem();
                // Stepping back from page 1 lands on page 0, so back is hidden. From any later
                // page, say 8 to 7, at least one page stays ahead, so next is shown again.
                if (pos == 1) {
                    back_img.setVisibility(View.GONE);
                } else {
                    next_img.setVisibility(View.VISIBLE);
                }
                viewPager.setCurrentItem(pos - 1);
            }
        });
        next_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speech for the page being left is cut off before the pager moves.
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                // After a forward step the pager is at page 1 or later, so back is always offered.
                back_img.setVisibility(View.VISIBLE);
                int pos = viewPager.getCurrentItem();
                // The page before the last, 7 for nine titles: next from there reaches the last
                // page and hides next.
                int pos_array = tital.length - 2;
                if (pos == pos_array) {
                    next_img.setVisibility(View.GONE);
                } else {
                    next_img.setVisibility(View.VISIBLE);
                }
                viewPager.setCurrentItem(pos + 1);
            }
        });
        tts_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewPager.getCurrentItem();

                // Every entry whose name starts with the page code is spoken. Each call flushes
                // the queue, so with several matches the last one is what plays. With no match
                // nothing is said. pos must stay below name_text.length.
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("" + name_text[pos])) {
                        String speech_text = Main_Screen.child_lan.get(lan).getHeading();
                        textToSpeech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });

        // Stops any speech, then closes this screen; the engine itself is shut down later in
        // onDestroy.
        pause_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textToSpeech != null && textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                finish();
            }
        });

        // The adapter receives the three parallel arrays and takes its pages from them.
        myCustomPagerAdapter = new MyCustomPagerAdapter(this, images, name_text, tital);
        viewPager.setAdapter(myCustomPagerAdapter);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }
    @Override
    protected void onDestroy() {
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
        // Stopping here as well as in onStop and onBackPressed cuts speech as soon as another
        // screen covers this one.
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
