/*
 * Shows the 20 focal species as a list in which each row carries three counters, for eye, ear and
 * palm, and saves those counters to the database. The species list lives in the static
 * Main_Activity_Forest.FSarrayList rather than in the fragment, so counts entered before the
 * fragment's view is rebuilt are kept. onStart builds that list from the database species names
 * when it is empty and otherwise reattaches the existing list. The save button writes one row per
 * species and type, tagged with the user, tracking and survey ids read from the "tracking_shared"
 * preferences.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Focal_Species  extends Fragment {
    RecyclerView rv;
    DatabaseHandler_New db;
    ImageView camera_img;
    SharedPreferences sp;
    Button save_focal_bt;
    String tracking_id,user_id,surveyId;

    private static final int REQUEST_GALLERY = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_video = 2;
    boolean isImageFitToScreen;
    ImageView puchi_img;


    /**
     * Parallel to name below: index i in FSarrayList is saved under name[i], so both arrays must
     * keep the same order and length (20 entries).
     */
    int[] species_images = {R.drawable.bornean_clouded_leopard, R.drawable.bornean_orangutan,R.drawable.bornean_gibbon,
            R.drawable.proboscis_monkey, R.drawable.helmeted_hornbill, R.drawable.white_crow_hornbill,
            R.drawable.wrinkled_hornbill,
            R.drawable.sambhar_deeer, R.drawable.bearded_pig, R.drawable.mulayansun_bear, R.drawable.monitor_lizard,
            R.drawable.raja_butterfly,
            R.drawable.sunda_pangolin, R.drawable.borneo_pygmy_elephant, R.drawable.banteng_domestic,
            R.drawable.otter_civet, R.drawable.bay_cat, R.drawable.flat_head_catt, R.drawable.hairy_nos_otter,
            R.drawable.binturong};

    String[] name = {"Bornean Clouded Leopard", "Bornean Orangutan","Bornean Gibbon",
            "Proboscis Monkey", "Helmeted Hornbill", "White Crowned Hornbill",
            "Wrinkled Hornbill", "Sambar Deer", "Bearded Pig", "Malayan Sun Bear", "Monitor Lizard",
            "Raja Brookes Birdwing Butterfly", "Sunda Pangolin",
            "Bornean Pygmy Elephant", "Banteng", "Otter Civet", "Bay Cat", "Flat Headed Cat",
            "Hairy Nosed Otter", "Binturong"};

    Model_For_All md;

    Adapter_Focal_Species Adapter_Focal_Species;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup  container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.focal_species,container,false);
        db=new DatabaseHandler_New(getActivity());
        rv=(RecyclerView)view.findViewById(R.id.focal_recycle) ;
        RecyclerView.LayoutManager rl=new LinearLayoutManager(getActivity());
        rv.setLayoutManager(rl);
        camera_img=(ImageView) view.findViewById(R.id.camera_img);
        save_focal_bt=(Button)view.findViewById(R.id.save_focal_bt);

        // Mode 0 is MODE_PRIVATE. A missing key yields null, and the ""+ concatenation in
        // insert_focal_sp then stores the text "null".
        sp = getActivity().getSharedPreferences("tracking_shared", 0);
        tracking_id = sp.getString("tracking_id", null);
        user_id = sp.getString("user_id", null);
        surveyId = sp.getString("surveyId", null);

        // Any heading whose string_name starts with "SAVE" relabels the button; if several match,
        // the last one in the list wins.
        List<Model_Existing_User> child_lan = db.get_Heading_other_lang();
        for (int lan = 0; lan < child_lan.size(); lan++) {
            if (child_lan.get(lan).getString_name().startsWith("SAVE")){
                save_focal_bt.setText(child_lan.get(lan).getHeading());
            }
        }

        // The order matches the positions in getImage_box(): index 0 is eye, 1 is ear and 2 is
        // palm.
        final String [] types={"eye","ear","palm"};
        save_focal_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared flag that updateFocal_Species2 tests, before the rows are
                // written.
                Main_Activity_Forest.FS_datastore = 0;
                // Resolves the theme's selectableItemBackground to a drawable id so the button
                // gets the standard pressed background. The TypedArray must be recycled once it
                // has been read.
                int[] attrs = new int[]{R.attr.selectableItemBackground};

                // Obtain typed array
                TypedArray typedArray = getActivity().obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                typedArray.recycle();
                save_focal_bt.setBackgroundResource(backgroundResource);
                // The list size drives the loop but name[loop] is indexed directly, so the list
                // must not be longer than name. With the full list this writes 20 × 3 = 60 rows,
                // and each successful insert shows its own toast.
                for (int loop=0;loop< Main_Activity_Forest.FSarrayList.size();loop++){
                    for (int i=0;i<3;i++){
                        insert_focal_sp(name[loop],types[i],""+ Main_Activity_Forest.FSarrayList.get(loop).getImage_box()[i]);
                    }
                }
            }
        });

        camera_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Started on the host activity, not the fragment, so request code 7 is delivered
                // to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 7);

            }
        });


        return view;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so the adapter is rebuilt on every return
        // to this screen.
        updateFocal_Species();

    }


    /**
     * Writes one row with id 0 and a Date.toString() timestamp. A failed insert is silent; only
     * success shows a toast.
     */
    public void insert_focal_sp(String cat_id, String type_id,String input_value){

        // Instantiate a Date object
        Date currentTime = Calendar.getInstance().getTime();
        boolean isInserted = db.insertData_focal_data(0,""+user_id,""+cat_id,""+type_id,""+input_value,""+tracking_id,""+ surveyId,""+currentTime.toString(),"0");
        if(isInserted)
            Toast.makeText(getActivity(),"Data Inserted",Toast.LENGTH_SHORT).show();

    }



    /**
     * Moves the flag to 1 only when it is already non-zero; a value of 0 is left unchanged.
     */
    public void updateFocal_Species2(){

        if(Main_Activity_Forest.FS_datastore!=0){
            Main_Activity_Forest.FS_datastore=1;

        }


    }

    public void updateFocal_Species(){
        // The list is built only when it is null or empty. get_focal_speices_data must return at
        // least as many rows as species_images (20), or get(i) throws. Every counter starts at {0,
        // 0, 0}.
        if (Main_Activity_Forest.FSarrayList==null || Main_Activity_Forest.FSarrayList.size()<1) {
             List<Model_Existing_User> child_focal_sps = db.get_focal_speices_data();

             Main_Activity_Forest.FSarrayList = new ArrayList<>();
             for (int i = 0; i < species_images.length; i++) {
                 md = new Model_For_All(species_images[i], child_focal_sps.get(i).getSpecies_name(), new int[]{0, 0, 0});
                 Main_Activity_Forest.FSarrayList.add(md);
             }
             Adapter_Focal_Species = new Adapter_Focal_Species(Main_Activity_Forest.FSarrayList, getActivity());
             rv.setAdapter(Adapter_Focal_Species);
         }
         else {
             // Reuses the existing static list so counts entered earlier survive. The null check
             // covers a call made before onCreateView has assigned rv.
             if(rv!=null){
                 Adapter_Focal_Species = new Adapter_Focal_Species(Main_Activity_Forest.FSarrayList, getActivity());
                 rv.setAdapter(Adapter_Focal_Species);

             }
         }
    }

}
