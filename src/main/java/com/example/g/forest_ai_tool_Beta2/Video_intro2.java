/*
 * Shows the video_intro2 layout and plays a raw resource video in its VideoView, with a
 * MediaController bar anchored to the view for pausing and seeking.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the raw video whose resource id comes in the int extra "video_id".
 */
public class Video_intro2 extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_intro2);
        videoView = (VideoView) findViewById(R.id.video_view);
        int video_id = getIntent().getIntExtra("video_id", 0);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The android.resource URI picks the resource by numeric id, package name then "/" then
        // the id; a missing "video_id" extra gives 0.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + video_id));
        videoView.start();
    }
}
