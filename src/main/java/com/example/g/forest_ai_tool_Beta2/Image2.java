/*
 * Shows one image full screen in a zoomable TouchImageView, loaded by Glide from the "img" string
 * extra, which the launching intent must carry.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.Glide;

public class Image2 extends Activity {
    String img_path, id;Bitmap bmp1;
    Intent get_intent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        get_intent = getIntent();
        img_path = get_intent.getExtras().getString("img");
        Log.d("imgid", "" + img_path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        TouchImageView img = new TouchImageView(this);
        // Glide loads asynchronously, so the view is set as content first and the picture appears
        // once loading completes.
        Glide.with(this).load(img_path).into(img);
        img.setMaxZoom(4f);
        setContentView(img);
    }
}
