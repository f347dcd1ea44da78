/*
 * A Fragment screen where the user picks one of five forest-size radio buttons. onCreateView must
 * run first, because it binds the views, sets the labels from the shared Main_Screen.child_lan
 * list, opens DatabaseHandler_New and reads the ids from the "tracking_shared" preferences. A
 * click goes to onClick, which makes the choice exclusive, shades four background views, and
 * writes one row through Data_Insert and one through Data_user_meta_data. It then updates the
 * shared Main_Activity_Forest.count_landsacpe_control list and the "landscape_tab" flag.
 * onCheckedChanged repeats only the visual part, so a check that doesn't come from a click is not
 * stored.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class Forest_Size extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    TextView ten_grater, text_500, or_tv, discription_tv, less_10_tv, less_50_tv, less_200_tv;
    /**
     * Read once in onCreateView from "tracking_shared"; any of them can be null if that key was
     * never stored.
     */
    String tracking_id, user_id, surveyId;
    SharedPreferences sp;
    /**
     * Every onClick case sets this to "1", so this screen adds at most one distinct entry to the
     * shared completion list.
     */
    String seleted_value;
    DatabaseHandler_New db;
    /**
     * Captured once when the view is created, so every row written while this view lives carries
     * the same timestamp text.
     */
    Date currentTime;
    LinearLayout linear_popub;
     /**
      * The five choices; exclusivity is enforced in code by unchecking the other four, not by a
      * RadioGroup.
      */
     RadioButton grater_10_ha,  less_10_ha, less_50_ha, less_200_ha, less_500_ha;
     /**
      * Background strips shaded as a progressive fill; the number set to green_color grows with
      * the chosen option.
      */
     TextView  less_10_back_tv, great_10_back_tv, less_200_back_tv, less_500_back_tv;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forest_size, container, false);
        ten_grater = view.findViewById(R.id.ten_grater);
        text_500 = view.findViewById(R.id.text_500);
        or_tv = view.findViewById(R.id.or_tv);
        discription_tv = view.findViewById(R.id.discription_tv);
        less_10_tv = view.findViewById(R.id.less_10_tv);
        less_50_tv = view.findViewById(R.id.less_50_tv);
        less_200_tv = view.findViewById(R.id.less_200_tv);
        db = new DatabaseHandler_New(getActivity());
        currentTime = Calendar.getInstance().getTime();
        linear_popub = view.findViewById(R.id.linear_popub);


       grater_10_ha = (RadioButton) view.findViewById(R.id.grater_10_ha);
        less_10_ha = (RadioButton) view.findViewById(R.id.less_10_ha);
         less_50_ha = (RadioButton) view.findViewById(R.id.less_50_ha);
        less_200_ha = (RadioButton) view.findViewById(R.id.less_200_ha);
        less_500_ha = (RadioButton) view.findViewById(R.id.less_500_ha);

        less_10_back_tv = (TextView) view.findViewById(R.id.less_10_back_tv);
        great_10_back_tv = (TextView) view.findViewById(R.id.great_10_back_tv);
        less_200_back_tv = (TextView) view.findViewById(R.id.less_200_back_tv);
        less_500_back_tv = (TextView) view.findViewById(R.id.less_500_back_tv);

        grater_10_ha.setOnClickListener(this);
        less_10_ha.setOnClickListener(this);
        less_50_ha.setOnClickListener(this);
        less_200_ha.setOnClickListener(this);
        less_500_ha.setOnClickListener(this);

        grater_10_ha.setOnCheckedChangeListener(this);
        less_10_ha.setOnCheckedChangeListener(this);
        less_50_ha.setOnCheckedChangeListener(this);
        less_200_ha.setOnCheckedChangeListener(this);
        less_500_ha.setOnCheckedChangeListener(this);

        // Each entry is tested against the prefixes in order and only the first match is applied.
        // If several entries share a prefix, the last one in the list decides that label's text.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("OROR")) {
                or_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("L5MS")) {
                text_500.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FAMP")) {
                discription_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("L1HA")) {
                ten_grater.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G1HA")) {
                less_10_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G50H")) {
                less_50_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G200")) {
                less_200_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("G500")) {
                // This key sets the text of a background strip, not of one of the label views
                // above.
                less_500_back_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            }
        }

        // These ids become part of every row written by Data_Insert and Data_user_meta_data.
        sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        tracking_id = sp.getString("tracking_id", null);
        user_id = sp.getString("user_id", null);
        surveyId = sp.getString("surveyId", null);

        linear_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every entry whose name starts with "FSDC" opens its own dialog, so several
                // matching entries show several dialogs.
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FSDC")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text,R.drawable.forest_p, getActivity());
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the five radio buttons register this listener, so the switch always matches one
        // case.
        switch (v.getId()) {
             case R.id.grater_10_ha:
                grater_10_ha.setChecked(true);
                less_10_ha.setChecked(false);
                less_50_ha.setChecked(false);
                less_200_ha.setChecked(false);
                less_500_ha.setChecked(false);

                // Each option writes a different value to each table. In click order
                // (grater_10_ha, less_10_ha, less_50_ha, less_200_ha, less_500_ha), the meta
                // values run 1 to 5 and the Data_Insert values run 0, 2, 4, 6, 8, which is twice
                // the meta value minus 2. For example, less_50_ha gives 3 and 4.
                Data_Insert("Forest_Size","0","0","0");
                Data_user_meta_data("Forest_Size","1","0","0");

                // No strip is shaded for this option; each later option turns one more strip
                // green_color.
                less_10_back_tv.setBackgroundResource(R.drawable.green_light);
                great_10_back_tv.setBackgroundResource(R.drawable.green_light);
                less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                less_500_back_tv.setBackgroundResource(R.drawable.green_light);

                seleted_value ="1";
                break;

            case R.id.less_10_ha:
                grater_10_ha.setChecked(false);
                less_10_ha.setChecked(true);
                less_50_ha.setChecked(false);
                less_200_ha.setChecked(false);
                less_500_ha.setChecked(false);

                less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                great_10_back_tv.setBackgroundResource(R.drawable.green_light);
                less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                less_500_back_tv.setBackgroundResource(R.drawable.green_light);
                seleted_value ="1";

                Data_Insert("Forest_Size","2","0","0");
                Data_user_meta_data("Forest_Size","2","0","0");
                break;

            case R.id.less_200_ha:
                grater_10_ha.setChecked(false);
                less_10_ha.setChecked(false);
                less_50_ha.setChecked(false);
                less_200_ha.setChecked(true);
                less_500_ha.setChecked(false);

                // Three of the four strips are shaded for this option, compared with two for
                // less_50_ha and four for less_500_ha.
                less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                less_200_back_tv.setBackgroundResource(R.drawable.green_color);
                less_500_back_tv.setBackgroundResource(R.drawable.green_light);
                seleted_value ="1";

                Data_Insert("Forest_Size","6","0","0");
                Data_user_meta_data("Forest_Size","4","0","0");
                break;

            case R.id.less_500_ha:
                grater_10_ha.setChecked(false);
                less_10_ha.setChecked(false);
                less_50_ha.setChecked(false);
                less_200_ha.setChecked(false);
                less_500_ha.setChecked(true);
                less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                less_200_back_tv.setBackgroundResource(R.drawable.green_color);
                less_500_back_tv.setBackgroundResource(R.drawable.green_color);
                seleted_value ="1";

                Data_Insert("Forest_Size","8","0","0");
                Data_user_meta_data("Forest_Size","5","0","0");
                break;

            // This case appears last in the switch but sits between less_10_ha and less_200_ha in
            // value and shading.
            case R.id.less_50_ha:
                grater_10_ha.setChecked(false);
                less_10_ha.setChecked(false);
                less_50_ha.setChecked(true);
                less_200_ha.setChecked(false);
                less_500_ha.setChecked(false);

                less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                less_500_back_tv.setBackgroundResource(R.drawable.green_light);
                seleted_value ="1";

                Data_Insert("Forest_Size","4","0","0");
                Data_user_meta_data("Forest_Size","3","0","0");
                break;
        }

        // The contains check keeps the list free of duplicates, so repeated clicks here don't grow
        // it.
        if (!Main_Activity_Forest.count_landsacpe_control.contains(seleted_value)) {
            Main_Activity_Forest.count_landsacpe_control.add(seleted_value);
        }
        // The flag is stored in "Threat_tab_data" for other screens to read.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("Threat_tab_data", Context.MODE_PRIVATE).edit();
        // The flag becomes "1" only when the shared list holds exactly three entries. Because this
        // screen contributes only "1", reaching three depends on entries added elsewhere. Any
        // other size, including more than three, writes "0".
        if (Main_Activity_Forest.count_landsacpe_control.size() == 3) {
            editor.putString("landscape_tab", "1");
            editor.apply();
            editor.commit();
        } else {
            editor.putString("landscape_tab", "0");
            editor.apply();
            editor.commit();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked events are ignored. The setChecked(false) calls below fire this listener again
        // with b false, and setChecked(true) on the button that is already checked fires nothing,
        // so the calls don't recurse.
        if (b) {
            // Mirrors the check and background steps of onClick for the same ids but writes
            // nothing to the database or the shared list. A check that doesn't come from a click
            // therefore changes only the display.
            switch (compoundButton.getId()) {
                case R.id.grater_10_ha:
                    grater_10_ha.setChecked(true);
                    less_10_ha.setChecked(false);
                    less_50_ha.setChecked(false);
                    less_200_ha.setChecked(false);
                    less_500_ha.setChecked(false);
                    less_10_back_tv.setBackgroundResource(R.drawable.green_light);
                    great_10_back_tv.setBackgroundResource(R.drawable.green_light);
                    less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                    less_500_back_tv.setBackgroundResource(R.drawable.green_light);
                    break;

                case R.id.less_10_ha:
                    grater_10_ha.setChecked(false);
                    less_10_ha.setChecked(true);
                    less_50_ha.setChecked(false);
                    less_200_ha.setChecked(false);
                    less_500_ha.setChecked(false);
                    less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    great_10_back_tv.setBackgroundResource(R.drawable.green_light);
                    less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                    less_500_back_tv.setBackgroundResource(R.drawable.green_light);

                    break;

                case R.id.less_200_ha:
                    grater_10_ha.setChecked(false);
                    less_10_ha.setChecked(false);
                    less_50_ha.setChecked(false);
                    less_200_ha.setChecked(true);
                    less_500_ha.setChecked(false);
                    less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    less_200_back_tv.setBackgroundResource(R.drawable.green_color);
                    less_500_back_tv.setBackgroundResource(R.drawable.green_light);

                    break;

                case R.id.less_500_ha:
                    grater_10_ha.setChecked(false);
                    less_10_ha.setChecked(false);
                    less_50_ha.setChecked(false);
                    less_200_ha.setChecked(false);
                    less_500_ha.setChecked(true);
                    less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    less_200_back_tv.setBackgroundResource(R.drawable.green_color);
                    less_500_back_tv.setBackgroundResource(R.drawable.green_color);

                    break;

                case R.id.less_50_ha:
                    grater_10_ha.setChecked(false);
                    less_10_ha.setChecked(false);
                    less_50_ha.setChecked(true);
                    less_200_ha.setChecked(false);
                    less_500_ha.setChecked(false);
                    less_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    great_10_back_tv.setBackgroundResource(R.drawable.green_color);
                    less_200_back_tv.setBackgroundResource(R.drawable.green_light);
                    less_500_back_tv.setBackgroundResource(R.drawable.green_light);

                    break;
            }
        }
    }
    /**
     * Passes the tracking, user and survey ids read in onCreateView, the given category,
     * sub-category, row type and value, a fixed "0", and the creation-time string. Concatenating
     * with "" turns a null id into the text "null".
     */
    public void Data_Insert(String row_type, String value,String cat ,String sub_cat) {
        db.insertData_All_Check_valu(0, tracking_id + "", user_id + "",cat+"",sub_cat+"",row_type + "", value + "", surveyId + "", "0", currentTime.toString() + "");
    }
    /**
     * Takes the same arguments in the same order as Data_Insert but writes them through
     * insertData_user_meta_data. onClick passes a different value to each of the two methods for
     * the same choice.
     */
    public void Data_user_meta_data(String row_type, String value,String cat ,String sub_cat) {
        db.insertData_user_meta_data(0, tracking_id + "", user_id + "",cat+"",sub_cat+"", row_type + "", value + "", surveyId + "", "0", currentTime.toString() + "");
    }
}
