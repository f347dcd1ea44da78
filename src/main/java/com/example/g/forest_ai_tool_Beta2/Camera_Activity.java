/*
 * Shows a picture passed as bytes in the image_camera extra, decoding it with BitmapFactory only
 * when one of the tabs_long_click, Tag_On_MAp or tracking_tab extras is non-blank. It also fills a
 * spinner with six fixed category labels.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

public class Camera_Activity extends AppCompatActivity {

    ImageView camera_img;

    /**
     * Spinner labels; no selection listener in this class reads the choice.
     */
    String cat_images[] = {"Description Standard List", "Plants", "Animals", "Bear", "Squirrel", "Risks / Threats"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_popub);

        camera_img = (ImageView) findViewById(R.id.camera_img);
        Spinner cat_image_spin = (Spinner) findViewById(R.id.cat_image_spin);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cat_images);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cat_image_spin.setAdapter(adapter);

        // Without this extra no picture is set, whatever the other extras say.
        byte[] byteArray = getIntent().getByteArrayExtra("image_camera");
        String tabs_long_click = getIntent().getStringExtra("tabs_long_click");
        String Tag_On_MAp = getIntent().getStringExtra("Tag_On_MAp");
        String tracking_tab = getIntent().getStringExtra("tracking_tab");


        // The three checks show the same bytes, and if several extras are set the image is decoded
        // again each time. If decoding fails, decodeByteArray gives null and the view is left
        // without a picture.
        if (tabs_long_click != null && tabs_long_click.trim().length() > 0 && byteArray != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            camera_img.setImageBitmap(bmp);
        }
        if (Tag_On_MAp != null && Tag_On_MAp.trim().length() > 0 && byteArray != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            camera_img.setImageBitmap(bmp);
        }
        if (tracking_tab != null && tracking_tab.trim().length() > 0 && byteArray != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            camera_img.setImageBitmap(bmp);
        }
    }
}
