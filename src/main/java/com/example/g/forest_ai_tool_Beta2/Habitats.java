/*
 * Records ticks on two groups of checkboxes, each group with its own "none" radio button, and
 * keeps a completion flag for the landscape tab. onCreateView binds the views, fills their labels
 * from the shared language list Main_Screen.child_lan by string-name prefix, and attaches the
 * listeners; a long press on a row opens a help dialog with an image through
 * Sect1_Trees.alert_dailog. Every tick, untick or radio tap writes rows through Data_Insert and
 * Data_user_meta_data, which tag each row with ids read from the "tracking_shared" preferences and
 * with one timestamp taken when the view is created. Each change then passes a numeric code to
 * updated_list_value, which keeps green_codes for codes "1"-"5" and blue_codes for codes "6"-"12",
 * mirrors whether each list is non-empty as "2" and "3" in the static
 * Main_Activity_Forest.count_landsacpe_control, and stores "landscape_tab" in the
 * "Threat_tab_data" preferences.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The class implements View.OnClickListener only for the two "none" radio buttons. The checkboxes
 * and the long-press rows each get their own anonymous listener in onCreateView.
 */
public class Habitats extends Fragment implements View.OnClickListener
{

    //checkboxes
    CheckBox Rough_check,Gorges_check,rocky_check,rocky_over_check ,wet_swamps_check,
            dry_swamps_check,wet_stream_check,dry_stream_check, rifes_check,water_faal_check;

    /**
     * These are the long-press targets, and each one shows its own drawable in the help dialog.
     * tablayout_popub is the target that shows the rough_p image.
     */
    LinearLayout tablayout_popub,Gorges_linear,Rocky_Outcorps_linear,Rocky_Overhangs_linear,Wet_Swamps_linear,
                Dry_Swamps_linear,Wet_Pond_linear,Dry_Pond_linear,Wet_Stream_river_lin,Dry_Stream_river_lin,Rifles_linear,
                Waterfalls_linear;

    /**
     * onCreateView replaces the text of these labels from Main_Screen.child_lan. A label with no
     * matching entry keeps the text from the layout.
     */
    TextView Steeply_Sloping_tv,Rough_Steep_tv,Rocky_Outcrops_tv,Rocky_Overhangs_tv,
            none_this_green_tv,Wet_Swamps_tv,Dry_Swamps_tv,Wet_Pond_tv,Dry_Pond_tv
            ,Wet_Stream_tv,Dry_Stream_tv,Rifles_tv,Waterfalls_tv,none_this_blue_tv,Gorges_tv;

    /**
     * none_green_radio stands for code "5" and none_blue_radio for code "12". Ticking any box in a
     * group clears that group's radio with setChecked, and setChecked does not run onClick.
     */
    RadioButton none_green_radio,none_blue_radio;

    /**
     * onCreateView creates this with the activity as context. Data_Insert and Data_user_meta_data
     * both use it, so neither may run before onCreateView.
     */
    DatabaseHandler_New db;
    /**
     * This is set once per onCreateView. Every row written while the view lives therefore carries
     * the same time text, not the moment of the tap.
     */
    Date currentTime;
    SharedPreferences sp;
    /**
     * These are read from the "tracking_shared" preferences. A missing key leaves null, and the ""
     * + concatenation in the insert helpers turns that null into the text "null".
     */
    String tracking_id,user_id,surveyId;
    public Habitats() {
    }

    /**
     * Holds the codes currently selected in the green group ("1"-"5"), each at most once. Only
     * updated_list_value changes it, and whether it is empty decides if "2" sits in
     * count_landsacpe_control.
     */
    ArrayList<String> green_codes=new ArrayList<>();
    /**
     * Works the same way for the blue group, codes "6"-"12", which is mirrored as "3" in
     * count_landsacpe_control.
     */
    ArrayList<String> blue_codes=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.habitats,container,false);
        Rough_check=view.findViewById(R.id.Rough_check);
        Gorges_check=view.findViewById(R.id.Gorges_check);
        rocky_check=view.findViewById(R.id.rocky_check);
        rocky_over_check=view.findViewById(R.id.rocky_over_check);
        tablayout_popub=view.findViewById(R.id.tablayout_popub);
        Gorges_linear=view.findViewById(R.id.Gorges_linear);
        Rocky_Outcorps_linear=view.findViewById(R.id.Rocky_Outcorps_linear);
        Rocky_Overhangs_linear=view.findViewById(R.id.Rocky_Overhangs_linear);
        Wet_Swamps_linear=view.findViewById(R.id.Wet_Swamps_linear);
        Dry_Swamps_linear=view.findViewById(R.id.Dry_Swamps_linear);
        Wet_Pond_linear=view.findViewById(R.id.Wet_Pond_linear);
        Dry_Pond_linear=view.findViewById(R.id.Dry_Pond_linear);
        Wet_Stream_river_lin=view.findViewById(R.id.Wet_Stream_river_lin);
        Dry_Stream_river_lin=view.findViewById(R.id.Dry_Stream_river_lin);
        Rifles_linear=view.findViewById(R.id.Rifles_linear);
        Waterfalls_linear=view.findViewById(R.id.Waterfalls_linear);


        //get database and current time
        db=new DatabaseHandler_New(getActivity());
        currentTime= Calendar.getInstance().getTime();
        wet_swamps_check=view.findViewById(R.id.wet_swamps_check);
        dry_swamps_check=view.findViewById(R.id.dry_swamps_check);
        wet_stream_check=view.findViewById(R.id.wet_stream_check);
        dry_stream_check=view.findViewById(R.id.dry_stream_check);
        rifes_check=view.findViewById(R.id.rifes_check);
        water_faal_check=view.findViewById(R.id.water_faal_check);

        none_green_radio=view.findViewById(R.id.none_green_radio);
        none_blue_radio=view.findViewById(R.id.none_blue_radio);
        // Both radios route to this fragment's onClick, which tells them apart by view id.
        none_green_radio.setOnClickListener(this);
        none_blue_radio.setOnClickListener(this);
//get tracking_id, user_id and surveyId from shared preference
        sp=getActivity().getSharedPreferences("tracking_shared",Context.MODE_PRIVATE);
        tracking_id=sp.getString("tracking_id",null);
        user_id=sp.getString("user_id",null);
        // These ids are read once per view creation. A change to the preferences while the view is
        // shown is not seen by later writes.
        surveyId=sp.getString("surveyId",null);

        Steeply_Sloping_tv=view.findViewById(R.id.Steeply_Sloping_tv);
        Rough_Steep_tv=view.findViewById(R.id.Rough_Steep_tv);
        Rocky_Outcrops_tv=view.findViewById(R.id.Rocky_Outcrops_tv);
        Rocky_Overhangs_tv=view.findViewById(R.id.Rocky_Overhangs_tv);
        none_this_green_tv=view.findViewById(R.id.none_this_green_tv);
        Wet_Swamps_tv=view.findViewById(R.id.Wet_Swamps_tv);
        Dry_Swamps_tv=view.findViewById(R.id.Dry_Swamps_tv);
        Wet_Pond_tv=view.findViewById(R.id.Wet_Pond_tv);
        Dry_Pond_tv=view.findViewById(R.id.Dry_Pond_tv);
        Wet_Stream_tv=view.findViewById(R.id.Wet_Stream_tv);
        Dry_Stream_tv=view.findViewById(R.id.Dry_Stream_tv);
        Rifles_tv=view.findViewById(R.id.Rifles_tv);
        Waterfalls_tv=view.findViewById(R.id.Waterfalls_tv);
        none_this_blue_tv=view.findViewById(R.id.none_this_blue_tv);
        Gorges_tv=view.findViewById(R.id.Gorges_tv);

       //landscape headings in the selected language
        for (int lan=0;lan<Main_Screen.child_lan.size();lan++)
        {
            // Each entry is matched on the start of its string name, so one entry sets at most one
            // label in this chain. If several entries share a prefix, the last one in the list
            // wins, because each later setText overwrites the earlier one.
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("STSL"))
            {
                Steeply_Sloping_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTT"))
            {
                Rough_Steep_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ROOU"))
            {
                Rocky_Outcrops_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ROCA")) {
                Rocky_Overhangs_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NOOT"))
            {
                // An entry starting with "NOOT" is tested again in the second chain below. The
                // same heading therefore fills both the green and the blue "none" labels.
                none_this_green_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("WSWA")) {
                Wet_Swamps_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DSWA"))
            {
                Dry_Swamps_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("WPLA"))
            {
                Wet_Pond_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DPLA"))
            {
                Dry_Pond_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("WSRI")) {
                Wet_Stream_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DSRI")) {
                Dry_Stream_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RICA")) {
                Rifles_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("WTFA")) {
                Waterfalls_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
           // This is a separate if chain, not an else of the first, so "NOOT" entries reach it
           // after the first chain has matched them. "GORA" is tested only here, and the first
           // chain has no "GORA" branch, so Gorges entries fall through it untouched.
           if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NOOT")) {
                none_this_blue_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("GORA"))
            {
                Gorges_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }

       // check box click listner

        Rough_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {

                // Ticking writes "1" to the green_habitats row, stores this box's code "1" in its
                // own meta row and sets green_radio to "0". Unticking writes "0" to both rows and
                // leaves green_radio alone. green_habitats gets "0" on untick even while another
                // green box stays ticked; green_codes is what tracks whether any green box
                // remains.
                if(isChecked) {
                    Data_Insert("green_habitats", "1", "0", "1");
                    Data_user_meta_data("Rough_check", "1", "0", "1");
                    Data_user_meta_data("green_radio","0","0","1");
                    // setChecked on the radio fires no OnClickListener, so no "none" rows are
                    // written here. updated_list_value below drops code "5" from green_codes
                    // instead.
                    none_green_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("green_habitats",  "0", "0","1");
                    Data_user_meta_data("Rough_check",  "0", "0","1");
                }
                // This runs for both states, after the rows are written, so green_codes and the
                // landscape flag follow the box. Example: ticking with green_codes ["5"] leaves
                // ["1"], and "2" stays in count_landsacpe_control.
                updated_list_value(isChecked,"1");
            }
        });

        Gorges_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Same pattern as Rough_check, with meta value and code "2".
                if(isChecked) {
                    Data_Insert("green_habitats", "1", "0", "1");
                    Data_user_meta_data("Gorges_check", "2", "0", "1");
                    Data_user_meta_data("green_radio","0","0","1");
                    none_green_radio.setChecked(false);

                }
                else
                {
                    Data_Insert("green_habitats", "0", "0","1");
                    Data_user_meta_data("Gorges_check",  "0", "0","1");
                    // Unlike the other green boxes, unticking Gorges also writes "0" to
                    // green_radio.
                    Data_user_meta_data("green_radio",  "0", "0","1");
                }
                // "2" here is this box's place in the green group. It is unrelated to the "2" that
                // updated_list_value puts into count_landsacpe_control for the whole group.
                updated_list_value(isChecked,"2");
            }
        });
        rocky_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Same pattern with meta value and code "3".
                if(isChecked) {
                    Data_Insert("green_habitats", "1", "0", "1");
                    Data_user_meta_data("rocky_check", "3", "0", "1");
                    Data_user_meta_data("green_radio","0","0","1");
                    none_green_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("green_habitats", "0", "0","1");
                    Data_user_meta_data("rocky_check", "0", "0","1");
                }

                // Example: green_codes ["1","3"] becomes ["1"] when this box is unticked, so "2"
                // stays in count_landsacpe_control.
                updated_list_value(isChecked,"3");
            }
        });

        rocky_over_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Same pattern with code "4", the last box code in the green group. "5" is
                // reserved for the green radio.
                if(isChecked) {
                    Data_Insert("green_habitats", "1", "0", "1");
                    Data_user_meta_data("rocky_over_check", "4", "0", "1");
                    Data_user_meta_data("green_radio","0","0","1");
                    none_green_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("green_habitats", "0", "0","1");
                    Data_user_meta_data("rocky_over_check", "0", "0","1");
                }

                // Because no box uses "5", a box's untick never removes the radio's code. Only
                // ticking a green box clears it.
                updated_list_value(isChecked,"4");
            }
        });


        wet_swamps_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked) {
                    // The blue group uses the blue_habitats row and the blue_radio row. Its codes
                    // start at 6 so that updated_list_value sorts them into blue_codes.
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("wet_swamps_check", "6", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    // This clears the blue radio without running onClick, in the same way the
                    // green boxes clear theirs.
                    none_blue_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("blue_habitats",  "0", "0","1");
                    Data_user_meta_data("wet_swamps_check",  "0", "0","1");
                }

                // Example: with blue_codes ["12"], ticking this box makes it ["6"], and "3" stays
                // in count_landsacpe_control.
                updated_list_value(isChecked,"6");
            }
        });
        dry_swamps_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked) {
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("dry_swamps_check", "7", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    none_blue_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("blue_habitats",  "0","0", "1");
                    Data_user_meta_data("dry_swamps_check", "0","0","1");
                }
                // Every box passes the same string as its meta value and as its code here. Keep
                // the two in step if a code changes.
                updated_list_value(isChecked,"7");
            }
        });

        wet_stream_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked) {
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("wet_stream_check", "8", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    none_blue_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("blue_habitats",  "0", "0","1");
                    Data_user_meta_data("wet_stream_check", "0", "0","1");
                }

                // Unticking the only ticked blue box empties blue_codes, which removes "3" from
                // count_landsacpe_control.
                updated_list_value(isChecked,"8");
            }
        });
        dry_stream_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked)
                {
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("dry_stream_check", "9", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    none_blue_radio.setChecked(false);
                }else
                    {
                    Data_Insert("blue_habitats",  "0","0", "1");
                    Data_user_meta_data("dry_stream_check", "0","0", "1");
                }

                // The code "9" lies in 6-12, so updated_list_value handles it in its blue branch.
                updated_list_value(isChecked,"9");
            }
        });
        rifes_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked) {
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("rifes_check", "10", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    none_blue_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("blue_habitats", "0", "0","1");
                    Data_user_meta_data("rifes_check",  "0", "0","1");
                }

                // "10" and "11" compare as whole integers, through parseInt, when choosing the
                // group. Two-digit codes therefore land in blue, not by their first character.
                updated_list_value(isChecked,"10");
            }
        });

        water_faal_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                if(isChecked) {
                    Data_Insert("blue_habitats", "1", "0", "1");
                    Data_user_meta_data("water_faal_check", "11", "0", "1");
                    Data_user_meta_data("blue_radio","0","0","1");
                    none_blue_radio.setChecked(false);
                }
                else
                {
                    Data_Insert("blue_habitats",  "0", "0","1");
                    Data_user_meta_data("water_faal_check",  "0", "0","1");
                }

                // "11" is the highest box code, and "12" is left for the blue radio. A box's
                // untick therefore never removes the radio's code.
                updated_list_value(isChecked,"11");
            }
        });


        ////////////// long click listner

        tablayout_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Scans the whole language list and opens a dialog for each entry whose name
                // starts with "RSTR". No match shows nothing and two matches show two dialogs.
                // Every long-press row uses this same text and differs only in the drawable.
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.rough_p,getActivity());
                    }
                }
                // Returning false reports the long press to the framework as not consumed.
                return false;
            }
        });

        Gorges_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        // Same lookup as the first long press; only the gorges image differs.
                        Sect1_Trees.alert_dailog(text,R.drawable.gorges_p,getActivity());
                    }
                }
                return false;
            }
        });
        Rocky_Outcorps_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.rocky_p,getActivity());
                    }
                }
                return false;
            }
        });
        Rocky_Overhangs_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.rocky_overhangs_p,getActivity());
                    }
                }
                return false;
            }
        });
        // The blue group's help rows start here. They use the same "RSTR" text lookup and only the
        // drawable changes.
        Wet_Swamps_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.wet_swamps_p,getActivity());
                    }
                }
                return false;
            }
        });
        Dry_Swamps_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.dry_swamps_p,getActivity());
                    }
                }
                return false;
            }
        });
        Wet_Pond_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        // The pond rows have long-press help here. The checkbox listeners in this
                        // class write no pond rows or codes.
                        Sect1_Trees.alert_dailog(text,R.drawable.wet_pond_p,getActivity());
                    }
                }
                return false;
            }
        });
        Dry_Pond_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.dry_pond_p,getActivity());
                    }
                }
                return false;
            }
        });
        Wet_Stream_river_lin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.wet_stream_p,getActivity());
                    }
                }
                return false;
            }
        });
        Dry_Stream_river_lin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.dry_stream_river_p,getActivity());
                    }
                }
                return false;
            }
        });
        Rifles_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.rifles_p,getActivity());
                    }
                }
                return false;
            }
        });
        Waterfalls_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("RSTR")) {
                        String text =Main_Screen.child_lan.get(lan).getHeading();
                       Sect1_Trees.alert_dailog(text,R.drawable.waterfalls_p,getActivity());
                    }
                }
                // Every long-press handler returns false, just like the first one.
                return false;
            }
        });


        // Each listener created above captures this fragment, so its writes go through this
        // instance's db, ids and timestamp.
        return view;
    }


    @Override
    public void onClick(View view)
    {
        // Only the two radio ids are handled. Any other view passed in falls through the switch
        // and does nothing.
        switch (view.getId())
        {
            case R.id.none_green_radio:
                // Each setChecked(false) that actually changes a box runs that box's listener. The
                // listener writes its own "0" rows and calls updated_list_value, removing the
                // box's code from green_codes. Boxes that were already unchecked fire nothing.
                Rough_check.setChecked(false);
                Gorges_check.setChecked(false);
                rocky_check.setChecked(false);
                rocky_over_check.setChecked(false);
                // These rows are written after the box listeners have run, so they follow any rows
                // those listeners wrote. They also cover boxes that were already unticked and
                // fired nothing.
                Data_Insert("green_habitats", "0", "0","1");
                // Stores the radio's code "5" in green_radio. Ticking a green box later writes "0"
                // there again.
                Data_user_meta_data("green_radio", "5", "0","1");
                Data_user_meta_data("Rough_check","0","0","1");
                Data_user_meta_data("Gorges_check","0","0","1");
                Data_user_meta_data("rocky_check","0","0","1");
                Data_user_meta_data("rocky_over_check","0","0","1");

                // A RadioButton is not unchecked by tapping it again, so after a tap this is true
                // and code "5" stays counted in green_codes until a green box is checked.
                updated_list_value(none_green_radio.isChecked(),"5");

                break;

            case R.id.none_blue_radio:
                // As in the green case, each box that actually changes runs its listener. That
                // listener writes "0" rows and drops its code from blue_codes before "12" is added
                // below.
                wet_swamps_check.setChecked(false);
                dry_swamps_check.setChecked(false);
                wet_stream_check.setChecked(false);
                dry_stream_check.setChecked(false);
                rifes_check.setChecked(false);
                water_faal_check.setChecked(false);

                // Tapping the radio again, even when it is already checked, runs this whole block
                // and writes every row once more.
                Data_Insert("blue_habitats", "0", "0","1");
                // Stores the radio's code "12" in blue_radio. Each blue box's tick writes "0"
                // there.
                Data_user_meta_data("blue_radio", "12", "0","1");
                Data_user_meta_data("wet_swamps_check","0","0","1");
                Data_user_meta_data("dry_swamps_check","0","0","1");
                Data_user_meta_data("wet_stream_check","0","0","1");
                Data_user_meta_data("dry_stream_check","0","0","1");
                Data_user_meta_data("rifes_check","0","0","1");
                Data_user_meta_data("water_faal_check","0","0","1");

                // A RadioButton is not unchecked by tapping it again, so after a tap this is true
                // and code "12" is added to blue_codes.
                updated_list_value(none_blue_radio.isChecked(),"12");
                break;

        }
    }
//insert data into database //
    public void Data_Insert(String row_type, String value, String cat, String sub_cat)
    {
        // Writes one row through insertData_All_Check_valu, passing cat and sub_cat through
        // unchanged; every caller here passes "0" and "1". The "" + prefixes turn each argument
        // into a String, so a null id arrives as "null". currentTime.toString() gives Date's
        // default text in the device's time zone.
        db.insertData_All_Check_valu(0, "" + tracking_id, "" + user_id,
                "" + cat, "" + sub_cat, "" + row_type, "" + value,""
                +surveyId,"0",""+currentTime.toString());
    }
    public void Data_user_meta_data(String row_type, String value, String cat, String sub_cat)
    {
        // Uses the same argument layout as Data_Insert but writes through
        // insertData_user_meta_data. Callers put a box or radio name in row_type and that
        // control's code, or "0", in value.
        db.insertData_user_meta_data(0, "" + tracking_id, "" + user_id,
                "" + cat, "" + sub_cat, "" + row_type, "" + value,""
                +surveyId,"0",""+currentTime.toString());
    }

    /**
     * Updates green_codes or blue_codes for one code, then recomputes the shared landscape flag.
     * check_value says whether the code is now selected. The fragment must be attached, because
     * getActivity() supplies the preferences below.
     */
    public void updated_list_value(boolean check_value,String value)
    {
        // The code splits the two groups: "1"-"5" go to green_codes and "6"-"12" go to
        // blue_codes. The value must be a decimal integer string, or parseInt throws
        // NumberFormatException; every caller passes a literal.
        if (Integer.parseInt(value)<6)
        {
            if (check_value) {
                // The contains check keeps each code at most once. Tapping the green radio twice
                // therefore leaves a single "5".
                if (!green_codes.contains(value))
                    green_codes.add(value);
                // A checked box clears the green "none" radio, so its code "5" goes too.
                if (!value.equals("5"))
                    green_codes.remove("5");
            } else {
                // remove(Object) drops the matching string, and the contains guard skips the call
                // when it is absent. Unticking a box whose code was never added changes nothing.
                if (green_codes.contains(value))
                    green_codes.remove(value);

            }
        }

        // This is a separate test rather than an else, but < 6 and > 5 together cover every int,
        // so exactly one block runs. A code such as "0" or a negative number would land in green.
        if (Integer.parseInt(value)>5)
        {
            if (check_value) {
                if (!blue_codes.contains(value))
                    blue_codes.add(value);
                // Example: blue_codes ["12"], then ticking dry_stream ("9") gives ["12","9"], and
                // removing "12" leaves ["9"].
                if (!value.equals("12"))
                    blue_codes.remove("12");
            } else {
                if (blue_codes.contains(value))
                    blue_codes.remove(value);

            }
        }

        // Example: after the green radio is tapped, green_codes is ["5"] with size 1, so "2"
        // stays. Choosing "none" therefore still counts the green group as answered.
        if (green_codes.size()>0)
        {
            if (!Main_Activity_Forest.count_landsacpe_control.contains("2"))
            {
                Main_Activity_Forest.count_landsacpe_control.add("2");
            }
        }else
            {
            // remove(Object) on a value that is not in the list leaves the list unchanged, so this
            // does nothing when "2" was never added.
            Main_Activity_Forest.count_landsacpe_control.remove("2");
        }
        if (blue_codes.size()>0)
        {
            if (!Main_Activity_Forest.count_landsacpe_control.contains("3"))
            {
                Main_Activity_Forest.count_landsacpe_control.add("3");
            }
        }else
            {
            // Same rule for the blue group. An empty blue_codes removes "3", even if the green
            // group still has entries.
            Main_Activity_Forest.count_landsacpe_control.remove("3");
        }



        SharedPreferences tab_data;
        // Opened on every call, so each tick, untick or radio tap rewrites landscape_tab.
        tab_data=getActivity().getSharedPreferences("Threat_tab_data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=tab_data.edit();
        // Compares the total size of the shared static list with exactly 3, counting any entries
        // added elsewhere. "1" is stored for three entries and "0" for any other size, including
        // more than three.
        if (Main_Activity_Forest.count_landsacpe_control.size()==3)
        {
            editor.putString("landscape_tab","1");
            // apply() schedules an asynchronous write, and commit() then writes synchronously.
            // Both store the same value.
            editor.apply();
            editor.commit();
        }else
        {
            // Reached whenever the list size is not 3, so an empty list, or one with only "2" or
            // only "3", stores "0".
            editor.putString("landscape_tab","0");
            editor.apply();
            editor.commit();
        }
    }
}
