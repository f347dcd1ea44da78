/*
 * Shows one app drawable full screen in a zoomable TouchImageView, with zoom capped at four times.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

public class Image_3 extends Activity {
    String imgid, id;Bitmap bmp1;
    Intent get_intent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        get_intent = getIntent();
        // The "img" extra must be the decimal text of a drawable resource id; Integer.parseInt
        // throws NumberFormatException otherwise, and an unknown id fails in getDrawable.
        imgid = get_intent.getExtras().getString("img");
        Log.d("imgid", "" + imgid);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        TouchImageView img = new TouchImageView(this);
        img.setImageDrawable(getResources().getDrawable(Integer.parseInt(imgid)));
        img.setMaxZoom(4f);
        setContentView(img);
    }
}
