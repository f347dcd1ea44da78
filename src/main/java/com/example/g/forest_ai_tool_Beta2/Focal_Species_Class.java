/*
 * Records a new focal-species survey as history rows, numbered one past the last stored survey.
 * onCreate builds a private list of the 20 species with zeroed eye, ear and palm counters and
 * hands it, together with that survey number, to the adapter. Save writes every species and type
 * combination under that number, calls update_Tag_value, and closes the screen. The camera button
 * takes a photo, and onActivityResult stores it as a JPEG in the app's external files directory
 * and opens Tag_on_Map with the saved path.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Focal_Species_Class extends AppCompatActivity {
    RecyclerView rv;
    DatabaseHandler_New db;
    ImageView camera_img;
    SharedPreferences sp;
    Button save_focal_bt;
    ImageView marker_img;
    String tracking_id, user_id, surveyId;

    /**
     * Parallel to name: the save loop pairs arrayList position loop with name[loop], so the two
     * arrays must keep the same order.
     */
    int[] species_images = {R.drawable.bornean_clouded_leopard, R.drawable.bornean_orangutan, R.drawable.bornean_gibbon,
            R.drawable.proboscis_monkey, R.drawable.helmeted_hornbill, R.drawable.white_crow_hornbill,
            R.drawable.wrinkled_hornbill,
            R.drawable.sambhar_deeer, R.drawable.bearded_pig, R.drawable.mulayansun_bear, R.drawable.monitor_lizard,
            R.drawable.raja_butterfly,
            R.drawable.sunda_pangolin, R.drawable.borneo_pygmy_elephant, R.drawable.banteng_domestic,
            R.drawable.otter_civet, R.drawable.bay_cat, R.drawable.flat_head_catt, R.drawable.hairy_nos_otter,
            R.drawable.binturong};

    String[] name = {"Bornean Clouded Leopard", "Bornean Orangutan", "Bornean Gibbon",
            "Proboscis Monkey", "Helmeted Hornbill", "White Crowned Hornbill",
            "Wrinkled Hornbill", "Sambar Deer", "Bearded Pig", "Malayan Sun Bear", "Monitor Lizard",
            "Raja Brookes Birdwing Butterfly", "Sunda Pangolin",
            "Bornean Pygmy Elephant", "Banteng", "Otter Civet", "Bay Cat", "Flat Headed Cat",
            "Hairy Nosed Otter", "Binturong"};

    Model_For_All md;

    Adapter_Focal_Species_Class Adapter_Focal_Species;

    ArrayList<Model_For_All> arrayList;
    /**
     * The survey number shared by the adapter and by every row inserted from this screen.
     */
    int history_number;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focal_species);

            rv=(RecyclerView)findViewById(R.id.focal_recycle) ;
            RecyclerView.LayoutManager rl=new LinearLayoutManager(this);
            rv.setLayoutManager(rl);
            camera_img=(ImageView) findViewById(R.id.camera_img);
            marker_img=(ImageView) findViewById(R.id.marker_img);
            save_focal_bt=(Button)findViewById(R.id.save_focal_bt);

            // Missing keys give null, which insert_focal_sp stores as the text "null" because of
            // the ""+ concatenation.
            sp = getSharedPreferences("tracking_shared", 0);
            tracking_id = sp.getString("tracking_id", null);
            user_id = sp.getString("user_id", null);
            surveyId = sp.getString("surveyId", null);
        arrayList=new ArrayList<>();

        marker_img.setVisibility(View.VISIBLE);

        db = new DatabaseHandler_New(this);
        // Stored in the static Main_Screen.child_lan, so other code reading that field sees this
        // refreshed list. If several headings start with "SAVE", the last one sets the label.
        Main_Screen.child_lan = db.get_Heading_other_lang();
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SAVE")){
                save_focal_bt.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }

            // Must return at least 20 rows, since row i is read for each drawable. Each model also
            // takes that row's database id.
            List<Model_Existing_User> child_focal_sps =db.get_focal_speices_data();

            for (int i=0;i<species_images.length;i++){
                md=new Model_For_All(species_images[i],child_focal_sps.get(i).getSpecies_name(),new int[]{0,0,0});
                md.setId(child_focal_sps.get(i).getId());
                arrayList.add(md);
            }
            // The next survey number is the last one plus 1. For example, a stored last number of
            // 4 makes this session write its rows as survey 5.
            history_number=db.get_last_focal_survey_number("0");
            history_number+=1;

            Adapter_Focal_Species = new Adapter_Focal_Species_Class(arrayList, this,history_number);
            rv.setAdapter(Adapter_Focal_Species);

        final String [] types={"eye","ear","palm"};
        save_focal_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Writes 20 species × 3 types = 60 rows. update_Tag_value runs only after every row is
            // in, and finish() then returns to the previous screen.
            for (int loop=0;loop< arrayList.size();loop++){
                for (int i=0;i<3;i++){
                    insert_focal_sp(name[loop],types[i],""+ arrayList.get(loop).getImage_box()[i]);
                }
            }
            db.update_Tag_value();
            finish();
            }
        });



        camera_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 7 must match the check in onActivityResult.
                startActivityForResult(intent, 7);

            }
        });


        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no EXTRA_OUTPUT in the capture intent, the camera returns only a small Bitmap in
        // the "data" extra, and that bitmap is what gets saved. Tag_on_Map receives the file path,
        // or "000" when the write failed, with Plot_id "0".
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                String filepath = saveToInternalStorage(photo);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                SharedPreferences sp = getSharedPreferences("tracking_shared", 0);
                String tracking_id = sp.getString("tracking_id", "temp");
                Intent tag_map=new Intent(this,Tag_on_Map.class);
                tag_map.putExtra("image_camera",filepath);
                tag_map.putExtra("Plot_id","0");
                startActivity(tag_map);
            }
        }
    }


    private String saveToInternalStorage(Bitmap imageToSave) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String FilePath = "";
        // A UUID string is always 36 characters, so the name becomes its first 8 characters. For
        // example, "1b4e28ba-2fa1-…" gives 1b4e28ba.jpg.
        String uniqueID = UUID.randomUUID().toString();
        String image_name = "0";
        if (uniqueID.length() > 8) {
            image_name = uniqueID.substring(0, 8);
        }


        try {
            // The directory is the app-specific external files dir plus /Pack/User_image. Below
            // KitKat FilePath stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                FilePath = getApplication().getExternalFilesDir(null).getAbsolutePath();
                FilePath = FilePath + "/Pack/User_image";
            }


            File directory = new File(FilePath);
            // mkdirs also creates any missing parent folders, such as Pack.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            FileOutputStream fos = null;

            fos = new FileOutputStream(FilePath + File.separator + image_name + ".jpg");


            // Written at quality 100 through the stream. If opening, compressing or closing throws
            // an IOException, the caller gets "000" instead of a path.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // "000" is the app's value for no photo.
            return "000";
        }
        return FilePath + File.separator + image_name + ".jpg";

    }


    /**
     * Each row carries history_number and a Date.toString() timestamp. The insert result is not
     * checked.
     */
    public void insert_focal_sp(String cat_id, String type_id, String input_value) {

        // Instantiate a Date object
        Date currentTime = Calendar.getInstance().getTime();
        db.insertData_focal_data_hisotory(0, "" + user_id, "" + cat_id, "" + type_id, "" + input_value,  "0",""+history_number, "" + currentTime.toString(), "0");

    }


}
