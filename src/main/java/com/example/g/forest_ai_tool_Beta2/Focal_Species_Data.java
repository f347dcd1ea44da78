/*
 * Shows, read-only, the focal-species counts already stored for one track and survey. The ids come
 * from the "tracking_shared" preferences, and the "ServeyNumber" and "TrackNumber" intent extras
 * override them when they are not blank. For each species returned by get_all_speices, onCreate
 * queries the eye, ear and palm counts and the tagged image paths, and lists only species with at
 * least one non-zero count. The camera and save controls are hidden, but their handlers remain: a
 * photo is saved as a JPEG and passed to Tag_on_Map, and saving writes the counts back and closes
 * the screen.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Focal_Species_Data extends AppCompatActivity {
    RecyclerView rv;
    DatabaseHandler_New db;
    ImageView camera_img;
    SharedPreferences sp;
    Button save_focal_bt;
    String tracking_id, user_id, surveyId;

    /**
     * Only REQUEST_CAMERA is used in this class, by readFile; the capture button uses request code
     * 7 instead.
     */
    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_video = 2;
    boolean isImageFitToScreen;
    ImageView puchi_img,iamge_defa;


    /**
     * Only used to pick a row's picture by position i; names and ids come from the database list.
     */
    int[] species_images = {R.drawable.bornean_clouded_leopard, R.drawable.bornean_orangutan, R.drawable.bornean_gibbon,
            R.drawable.proboscis_monkey, R.drawable.helmeted_hornbill, R.drawable.white_crow_hornbill,
            R.drawable.wrinkled_hornbill,
            R.drawable.sambhar_deeer, R.drawable.bearded_pig, R.drawable.mulayansun_bear, R.drawable.monitor_lizard,
            R.drawable.raja_butterfly,
            R.drawable.sunda_pangolin, R.drawable.borneo_pygmy_elephant, R.drawable.banteng_domestic,
            R.drawable.otter_civet, R.drawable.bay_cat, R.drawable.flat_head_catt, R.drawable.hairy_nos_otter,
            R.drawable.binturong};

    Model_For_All md;

    Adapter_Focal_Species_Data Adapter_Focal_Species;
    ArrayList<Model_For_All> arrayList;
    LinearLayout linear_save;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focal_species);

        rv=(RecyclerView)findViewById(R.id.focal_recycle) ;
        RecyclerView.LayoutManager rl=new LinearLayoutManager(this);
        rv.setLayoutManager(rl);

        camera_img=(ImageView) findViewById(R.id.camera_img);
        iamge_defa=(ImageView) findViewById(R.id.iamge_defa);
        save_focal_bt=(Button)findViewById(R.id.save_focal_bt);
        linear_save=(LinearLayout)findViewById(R.id.linear_save);

        sp = getSharedPreferences("tracking_shared", 0);
        tracking_id = sp.getString("tracking_id", null);
        user_id = sp.getString("user_id", null);
        surveyId = sp.getString("surveyId", null);


        // An extra replaces the preference value only if it has non-whitespace content. For
        // example, "  " keeps the stored id, while "12" replaces it.
        String survey_number = getIntent().getStringExtra("ServeyNumber");
        String TrackNumber = getIntent().getStringExtra("TrackNumber");
        if (survey_number !=null &&  survey_number.trim().length()>0) {
            surveyId = survey_number;
        }
        if (TrackNumber !=null && TrackNumber.trim().length()>0) {
            tracking_id = TrackNumber;
        }



        arrayList=new ArrayList<>();

        db = new DatabaseHandler_New(this);
        // Hides capture and save and shows the default image. The listeners below therefore fire
        // only if those views are made visible again.
        camera_img.setVisibility(View.GONE);
        iamge_defa.setVisibility(View.VISIBLE);
        save_focal_bt.setVisibility(View.GONE);
        linear_save.setVisibility(View.GONE);

        // surveyId must be non-null here. One leading "~" is removed, so "~12" becomes "12".
        if (surveyId.startsWith("~")){
            surveyId=surveyId.substring(1);
        }

        // Must hold at least 20 species, because it is read by the same index as species_images.
        final List<Model_For_All> species=db.get_all_speices();
        final String [] types={"eye","ear","palm"};
        for (int i=0;i<species_images.length;i++){
            int[] image_box={0,0,0};
            // Each call returns the stored count for one type, looking the species up by its
            // getImage value (as text) and its name, within this track and survey.
            image_box[0]=db.get_focal_spiecs(tracking_id, surveyId, ""+species.get(i).getImage(), species.get(i).getName(), types[0]);
            image_box[1]=db.get_focal_spiecs(tracking_id, surveyId, ""+species.get(i).getImage(), species.get(i).getName(), types[1]);
            image_box[2]=db.get_focal_spiecs(tracking_id, surveyId, ""+species.get(i).getImage(), species.get(i).getName(), types[2]);

            // The tag image paths are keyed by track and species id only, not by survey.
            ArrayList<String> image_path=db.get_tag_detail(tracking_id, ""+species.get(i).getImage());

            // Species whose counts are all zero are skipped. For example, {0,2,0} is listed but
            // {0,0,0} is not, so list positions no longer match species_images positions.
            if (image_box[0]>0 || image_box[1]>0 || image_box[2]>0){
                md=new Model_For_All(species_images[i],species.get(i).getName(),image_box);
                md.setImage_pth(image_path);
                md.setId(species.get(i).getImage());
                md.setTrack_id(""+tracking_id);
                arrayList.add(md);
            }

        }
        Adapter_Focal_Species = new Adapter_Focal_Species_Data(arrayList, this);
            rv.setAdapter(Adapter_Focal_Species);




        save_focal_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the theme's selectableItemBackground as the button background. The
                // TypedArray is recycled once read.
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                // Obtain typed array
                TypedArray typedArray = obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                typedArray.recycle();
                save_focal_bt.setBackgroundResource(backgroundResource);
            for (int loop=0;loop< arrayList.size();loop++){
                for (int i=0;i<3;i++){
                    // Uses each model's own name, because this list is filtered and does not line
                    // up with a fixed name array.
                    insert_focal_sp(arrayList.get(loop).getName(),types[i],""+ arrayList.get(loop).getImage_box()[i]);
                }
            }


            }
        });


        camera_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 7);

            }
        });


        }


    public void readFile() {

        // The current time in milliseconds gives a unique-enough title for the new media entry.
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Creates an empty MediaStore image entry for the camera to write into. The full-size
        // photo goes there rather than into the result intent.
        Uri imageUri = getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7 is handled; the photo arrives as a small thumbnail in the "data"
        // extra.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                String filepath=saveToInternalStorage(photo);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                SharedPreferences sp = getSharedPreferences("tracking_shared", 0);
                // Read again from preferences, defaulting to "temp", so Plot_id ignores any
                // TrackNumber extra applied to the field in onCreate.
                String tracking_id = sp.getString("tracking_id", "temp");
                Intent tag_map=new Intent(this,Tag_on_Map.class);
                tag_map.putExtra("image_camera",filepath);
                tag_map.putExtra("Plot_id",tracking_id);
                startActivity(tag_map);
            }
        }
    }


    /**
     * Same naming and path rules as in Focal_Species_Class: an 8-character UUID prefix, and "000"
     * when the file cannot be written.
     */
    private String saveToInternalStorage(Bitmap imageToSave) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String FilePath = "";
        String uniqueID = UUID.randomUUID().toString();
        String image_name = "0";
        // A UUID string is 36 characters, so the file name is always its first 8.
        if (uniqueID.length() > 8) {
            image_name = uniqueID.substring(0, 8);
        }


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                FilePath = getApplication().getExternalFilesDir(null).getAbsolutePath();
                FilePath = FilePath + "/Pack/User_image";
            }


            File directory = new File(FilePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            FileOutputStream fos = null;

            fos = new FileOutputStream(FilePath + File.separator + image_name + ".jpg");


            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "000";
        }
        return FilePath + File.separator + image_name + ".jpg";

    }


    public void insert_focal_sp(String cat_id, String type_id, String input_value) {

        // Instantiate a Date object
        Date currentTime = Calendar.getInstance().getTime();
        // Stores "0" in both id slots where the fragment version passes tracking and survey ids.
        // finish() runs on the first successful insert, but the caller's loop still completes,
        // since finish() only schedules the close.
        boolean isInserted = db.insertData_focal_data(0, "" + user_id, "" + cat_id, "" + type_id, "" + input_value,  "0","0", "" + currentTime.toString(), "0");
        if (isInserted)
            finish();

    }



}
