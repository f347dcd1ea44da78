/*
 * Shows a paged introduction of 18 image slides and can read a slide's text aloud. The three
 * parallel arrays go to MyCustomPagerAdapter and are indexed by page position, so they must stay
 * the same length and order. The back and next buttons move the pager one page and hide themselves
 * on the first and last page; the speaker button looks up the current page's key in
 * Main_Screen.child_lan and speaks the matching heading. Speech stops on next, close, back, pause
 * and stop, and the engine is shut down in onDestroy.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class Info_to_FIA extends AppCompatActivity {

    /**
     * One drawable per page; position i pairs with name_text[i] and tital[i].
     */
    int[] images = {R.drawable.forest
            , R.drawable.the_tool_intro
            , R.drawable.scoring_final
            , R.drawable.the_scores_intro
            , R.drawable.dashboard, R.drawable.maps
            , R.drawable.management_units_intro
            , R.drawable.m_100_intro
            , R.drawable.m_500_intro
            , R.drawable.people_intro1
            , R.drawable.paths
            , R.drawable.plots_should_intro1
            , R.drawable.if_you_intro, R.drawable.making_plot_final
            , R.drawable.repetition_intro
            , R.drawable.you_should_intro,
            R.drawable.walk_along
            , R.drawable.walk_along2
    };
    /**
     * Per-page keys; the speaker button speaks headings of Main_Screen.child_lan entries whose
     * name starts with the key for the current page.
     */
    String name_text[] = {"FIAD",
            "LTBD",
            "SPKD",
            "SCBD",
            "SWDD",
            "MUAD",
            "MGPD",
            "PLSD",
            "LARD",
            "BTPD",
            "PPTD",
            "FTLD",
            "MOND",
            "FIMD",
            "CHARD",
            "MCDD",
            "ANSD",
            "QUED"};

    /**
     * Per-page section keys, 18 entries like the arrays above; the next button uses its length to
     * find the last page.
     */
    String tital[] = {"FSID",
            "FSID",
            "FSID",
            "FSID",
            "FSID",
            "SMUD",
            "SMUD",
            "SUPD", "SUPD", "SUPD", "SUPD", "SUPD", "SUPD",
            "SUPD",
            "SRFD",
            "CMSD",
            "CMSD",
            "CMSD",

    };

    CustomViewPager viewPager;
    ImageView back_img,next_img,tts_image,pause_image;
    TextView jsaj;
    MyCustomPagerAdapter myCustomPagerAdapter;

    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_to_fia);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        next_img = (ImageView)findViewById(R.id.next_img);
        tts_image = (ImageView)findViewById(R.id.tts_image);
        pause_image = (ImageView)findViewById(R.id.pause_image);
        back_img = (ImageView)findViewById(R.id.back_img);
        back_img.setVisibility(View.GONE);
        next_img.setVisibility(View.VISIBLE);
        // Initialization is asynchronous; onInit sets UK English and only logs when that language
        // is missing or unsupported, so speaking can still be attempted afterwards.
        textToSpeech = new TextToSpeech(Info_to_FIA.this, new TextToSpeech.OnInitListener() {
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
            public void onClick(View v) {

                // Going back from page 1 lands on page 0, the first, so back is hidden there; from
                // any other page the target is not the last, so next is shown again.
                int pos = viewPager.getCurrentItem();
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
            public void onClick(View v) {
                // A running utterance is stopped so speech for the old page does not continue over
                // the new one.
                if(textToSpeech != null && textToSpeech.isSpeaking()){
                    textToSpeech.stop();
                }
                // Moving forward from any page means the new page is not the first, so back
                // becomes visible.
                back_img.setVisibility(View.VISIBLE);
                int pos = viewPager.getCurrentItem();

                // With 18 pages pos_array is 16, so pressing next on page 16 moves to page 17, the
                // last, and hides next.
                int pos_array = tital.length-2;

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

                // Every child_lan entry whose name starts with the page's key is spoken with
                // QUEUE_FLUSH, which drops anything queued or playing, so with several matches
                // only the last one is heard; with none, nothing is spoken.
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith(""+name_text[pos])) {
                        String speech_text = Main_Screen.child_lan.get(lan).getHeading();
                        textToSpeech.speak(speech_text, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });




        pause_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textToSpeech != null && textToSpeech.isSpeaking()){
                    textToSpeech.stop();
                }

                // Acts as a close button: speech is stopped first, then the activity finishes.
                Info_to_FIA.this.finish();

            }
        });
        // Set after the listeners, using the same arrays the buttons index by page position.
        myCustomPagerAdapter = new MyCustomPagerAdapter(Info_to_FIA.this, images, name_text, tital);
        viewPager.setAdapter(myCustomPagerAdapter);

    }

    @Override
    public void onBackPressed() {
        // Speech is stopped after the default back handling, which finishes the activity.
        super.onBackPressed();
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
        // The engine is released with the screen.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onPause(){

        // onPause and onStop both stop speech, so nothing keeps talking once the screen is covered
        // or hidden.
        super.onPause();
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if(textToSpeech != null && textToSpeech.isSpeaking()){
            textToSpeech.stop();
        }
    }


}
