/*
 * Shows a full-screen, swipeable gallery of the images stored for one track and name. onCreate
 * reads both keys from the launching intent and fetches matching image paths from
 * DatabaseHandler_New. It then adds one centered ImageView page per path to a ViewFlipper, loading
 * each picture with Glide. Touches on the flipper are forwarded to onTouchEvent, which compares
 * where a gesture starts and ends to flip pages with animations. With no paths, a single blank
 * page is shown instead.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ViewPager_Image extends AppCompatActivity {

    ViewFlipper viewFlipper_pd;
    String species_id;
    Intent edit_intent;
    ImageView imageB;
    LinearLayout For_horizontal;
    private float lastX;
    DatabaseHandler_New db;
    Display display;
    String Image[] ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed__description);
        viewFlipper_pd = (ViewFlipper) findViewById(R.id.viewFlipper_pd);
        edit_intent = getIntent();
        // getExtras() must be non-null, or this line throws. Image_name is used both as the action
        // bar title and as the database filter.
        species_id = edit_intent.getExtras().getString("Image_name");
        String TrackId = edit_intent.getExtras().getString("Track_id");

        getSupportActionBar().setTitle(species_id);
        db = new DatabaseHandler_New(ViewPager_Image.this);
        // Copying the list into an array means each page's index matches its list position.
        ArrayList<String> image_path = db.get_tag_detail(TrackId,species_id);
        Image =new String[image_path.size()];
        for (int i = 0; i < image_path.size(); i++) {
            Image[i] = image_path.get(i);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // Every ImageView is sized to the full display width and height from these values.
        int width = display.getWidth();
        int height = display.getHeight();

        // No images: show a single empty placeholder page
        if(Image.length==0){
            imageB = new ImageView(ViewPager_Image.this);
            imageB.setId(R.id.ImgNamedId);
            imageB.setBackgroundColor(Color.TRANSPARENT);
            imageB.setScaleType(ImageView.ScaleType.FIT_XY);
            imageB.setLayoutParams(new AbsListView.LayoutParams(width, height));
            imageB.setPadding(5, 5, 5, 5);
            // This call overrides the padding set just before it. The placeholder ends up inset
            // 100 px on the left and right and 300 px on the top and bottom.
            imageB.setPadding(100,300,100,300);
            For_horizontal = new LinearLayout(ViewPager_Image.this);
            For_horizontal.setGravity(Gravity.CENTER);

            For_horizontal.addView(imageB);
            viewFlipper_pd.addView(For_horizontal);
            // The listener returns true, so the flipper keeps receiving the whole gesture.
            // ACTION_UP therefore reaches onTouchEvent after ACTION_DOWN.
            viewFlipper_pd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    ViewPager_Image.this.onTouchEvent(event);
                    return true;
                }
            });
        }

        // This loop does not run for an empty list. Otherwise it adds pages in list order.
        for (int loop =0;loop< Image.length;loop++){
            imageB = new ImageView(ViewPager_Image.this);
            imageB.setId(R.id.ImgNamedId);
            imageB.setBackgroundColor(Color.TRANSPARENT);
            imageB.setScaleType(ImageView.ScaleType.FIT_XY);
            imageB.setLayoutParams(new AbsListView.LayoutParams(width, height));
            imageB.setPadding(5, 5, 5, 5);
            // "000" marks an entry without an image
            if(!Image[loop].equals("000")){
                Glide.with(ViewPager_Image.this).load(Image[loop]).into(imageB);
            }

            For_horizontal = new LinearLayout(ViewPager_Image.this);
            For_horizontal.setGravity(Gravity.CENTER);

            For_horizontal.addView(imageB);
            viewFlipper_pd.addView(For_horizontal);
            // The same forwarding listener is set again on each pass. The last one set replaces
            // the earlier ones.
            viewFlipper_pd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    ViewPager_Image.this.onTouchEvent(event);
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we remember the x coordinate
            case MotionEvent.ACTION_DOWN: {
                // lastX is kept in a field so it survives until the matching ACTION_UP event.
                lastX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = touchevent.getX();
                // Swipe towards the left shows the next page.
                if (lastX > currentX) {
                    // Animations are set just before each flip because the swipe direction decides
                    // which pair applies.
                    viewFlipper_pd.setInAnimation(ViewPager_Image.this, R.anim.left_in);
                    viewFlipper_pd.setOutAnimation(ViewPager_Image.this, R.anim.left_out);
                    viewFlipper_pd.showNext();
                }

                // Swipe towards the right shows the previous page.
                if (lastX < currentX) {
                    viewFlipper_pd.setInAnimation(ViewPager_Image.this, R.anim.right_in);
                    viewFlipper_pd.setOutAnimation(ViewPager_Image.this, R.anim.right_out);
                    viewFlipper_pd.showPrevious();
                }

                break;
            }
            default:
                break;
        }
        // The forwarding listener ignores this return value and returns true itself.
        return false;
    }
}
