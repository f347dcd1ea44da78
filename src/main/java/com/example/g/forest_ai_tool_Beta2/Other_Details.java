/*
 * Shows a one-page intro screen in a ViewPager and can read its heading aloud. onCreate hides the
 * back and next arrows, starts a TextToSpeech engine set to UK English, and gives
 * MyCustomPagerAdapter parallel arrays of images, names and titles. The speaker icon looks up
 * Main_Screen.child_lan entries whose string name starts with the current page's name and speaks
 * their heading. The pause icon stops speech and closes the screen. Back, pause, stop and destroy
 * each stop any speech in progress, and destroy also shuts the engine down.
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

public class Other_Details extends AppCompatActivity {

    TextToSpeech textToSpeech;
    ImageView tts_image,pause_image;
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ImageView back_img,next_img;
    /**
     * These three arrays are parallel and indexed by page position. The speaker handler reads
     * name_text at the pager's current item, so the arrays must be the same length.
     */
    int[] images={R.drawable.always_go_intro};
    String[] name_text={"ATMD"};
    String[] tital={"HSCD"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_to_fia);
        viewPager= (ViewPager) findViewById(R.id.viewPager);
        next_img=(ImageView) findViewById(R.id.next_img);
        tts_image=(ImageView) findViewById(R.id.tts_image);
        pause_image=(ImageView) findViewById(R.id.pause_image);
        back_img=(ImageView) findViewById(R.id.back_img);
        // With a single page there is nowhere to move, so both arrows start hidden.
        back_img.setVisibility(View.GONE);
        next_img.setVisibility(View.GONE);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A missing or unsupported language is only logged. The speaker button still
                    // calls speak afterwards.
                    int result = textToSpeech.setLanguage(Locale.UK);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language_Selection is not supported!");
                    } else {
                        Log.i("TTS", "Language_Selection Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }
            }
        });
        next_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textToSpeech!=null){
                    if (textToSpeech.isSpeaking()){
                        textToSpeech.stop();
                    }
                }
                int pos=viewPager.getCurrentItem();
                // Moving past the last page is clamped by ViewPager, so on one page this stays at
                // position 0.
                viewPager.setCurrentItem(pos+1);
            }
        });
        tts_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=viewPager.getCurrentItem();
                for (int lan=0;lan<Main_Screen.child_lan.size();lan++){
                    // This is a prefix match, so "ATMD" also matches names such as "ATMD2".
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith(""+name_text[pos])){
                        String speech_text=Main_Screen.child_lan.get(lan).getHeading();
                        // QUEUE_FLUSH cuts off anything already speaking, so when several entries
                        // match, only the last one is heard in full.
                        textToSpeech.speak(speech_text,TextToSpeech.QUEUE_FLUSH,null);

                    }
                }

            }
        });
        pause_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textToSpeech!=null){
                    if (textToSpeech.isSpeaking()){
                        textToSpeech.stop();
                    }
                }
                // The pause icon works as a close button once speech has stopped.
                finish();
            }
        });
        myCustomPagerAdapter= new MyCustomPagerAdapter(this,images,name_text,tital);
        viewPager.setAdapter(myCustomPagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and speech is stopped right after.
        super.onBackPressed();
        if (textToSpeech!=null){
            if (textToSpeech.isSpeaking()){
                textToSpeech.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech!=null){
            if (textToSpeech.isSpeaking()){
                textToSpeech.stop();
            }
        }
        // The engine is released with the screen.
        if (textToSpeech!=null){
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onPause() {
        // Speech stops when the screen loses focus, so it does not continue over another activity.
        super.onPause();
        if (textToSpeech!=null){
            if (textToSpeech.isSpeaking()){
                textToSpeech.stop();
                return;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (textToSpeech!=null){
            if (textToSpeech.isSpeaking()){
                textToSpeech.stop();
                return;
            }
        }
    }
}
