/*
 * Records a survey section on animal signs, where checkboxes and individually managed radio
 * buttons each write rows through DatabaseHandler_New while updated_list_value tracks which
 * question groups have an answer. Every selection handler runs in the same order: mark the group's
 * list, write a value row via Data_Insert and a control-state row via Data_user_meta_data, then
 * uncheck the sibling controls. Those siblings' own listeners then fire and remove their ids from
 * the list. Answered groups are mirrored as tags "11" to "15" in the static
 * Main_Activity_Forest.count_BioD_control, and the "BioD_tab" flag in the "Threat_tab_data"
 * preferences is rewritten after each change. Label text and long-press help content come from the
 * static Main_Screen.child_lan list, matched by four-character name prefixes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the check listener for every radio button registered in onCreateView; the three
 * checkboxes get their own anonymous listeners instead.
 */
public class Animal extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * These radio buttons are not grouped, so mutual exclusion is kept only by each checked
     * handler calling setChecked(false) on its siblings.
     */
    RadioButton fruite_radio_true, fruite_radio_false, animal_radio_true, animal_radio_false, leaches_true, leaches_false,
            few_Earthworm_radio, none_Earthworm_radio, some_Earthworm_radio, many_Earthworm_radio, burrown_color_radio;
    /**
     * The three boxes may be checked together; they share Nests_count with burrown_color_radio,
     * which excludes all three of them.
     */
    CheckBox Burrows_check, nests_check, nesting_check;
    ImageView chinmney_linear, Earth_worms_popub;
    LinearLayout nest_popub, Foraging_popub, Mammals_popub, Leeches_popub;
    /**
     * Preferences "tracking_shared", read once in onCreateView for the ids stamped on every row.
     */
    SharedPreferences sp;
    /**
     * tracking_id falls back to "temp" when absent; user_id and surveyId may stay null, which the
     * insert helpers turn into the text "null".
     */
    String tracking_id, user_id, surveyId;
    DatabaseHandler_New db;
    /**
     * Captured once when the view is created, so every row written during this view's life carries
     * the same timestamp string.
     */
    Date currentTime;
    /**
     * Each list holds the view ids, as strings, of the controls currently checked in one question
     * group, and a non-empty list means the group counts as answered. Nests_count backs the burrow
     * checkboxes and burrown_color_radio, SignRoot_count the fruit pair, SignsAnimal_count the
     * animal pair, EarthsCicada_count the earthworm radios and leeches_count the leech pair.
     */
    ArrayList<String> Nests_count = new ArrayList<>();
    ArrayList<String> SignRoot_count = new ArrayList<>();
    ArrayList<String> SignsAnimal_count = new ArrayList<>();
    ArrayList<String> EarthsCicada_count = new ArrayList<>();
    ArrayList<String> leeches_count = new ArrayList<>();
    /**
     * Reassigned on every radio change, though only the earthworm cases write through it.
     */
    SharedPreferences.Editor editor;
    TextView Burrows_tv, nests_tv, none_of_this, mammals_tv, Nesting_tv, Sightings_tv,
            Earthworm_tv, Cicada_tv, none_et, Leeches_id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, as onCreateView requires; none of the
        // findViewById results below is checked, so an id missing from the layout would throw a
        // NullPointerException when its listener is set.
        View view = inflater.inflate(R.layout.animal, container, false);
        db = new DatabaseHandler_New(getActivity());
        currentTime = Calendar.getInstance().getTime();


        few_Earthworm_radio = (RadioButton) view.findViewById(R.id.few_Earthworm_radio);
        none_Earthworm_radio = (RadioButton) view.findViewById(R.id.none_Earthworm_radio);
        some_Earthworm_radio = (RadioButton) view.findViewById(R.id.some_Earthworm_radio);
        many_Earthworm_radio = (RadioButton) view.findViewById(R.id.many_Earthworm_radio);

        nest_popub = (LinearLayout) view.findViewById(R.id.nest_popub);
        Foraging_popub = (LinearLayout) view.findViewById(R.id.Foraging_popub);
        Mammals_popub = (LinearLayout) view.findViewById(R.id.Mammals_popub);
        Earth_worms_popub = (ImageView) view.findViewById(R.id.Earth_worms_popub);
        chinmney_linear = (ImageView) view.findViewById(R.id.chinmney_linear);
        Leeches_popub = (LinearLayout) view.findViewById(R.id.Leeches_popub);


        fruite_radio_true = (RadioButton) view.findViewById(R.id.fruite_radio_true);
        fruite_radio_false = (RadioButton) view.findViewById(R.id.fruite_radio_false);
        animal_radio_true = (RadioButton) view.findViewById(R.id.animal_radio_true);
        animal_radio_false = (RadioButton) view.findViewById(R.id.animal_radio_false);
        leaches_true = (RadioButton) view.findViewById(R.id.leaches_true);
        leaches_false = (RadioButton) view.findViewById(R.id.leaches_false);
        burrown_color_radio = (RadioButton) view.findViewById(R.id.burrown_color_radio);

        Burrows_check = (CheckBox) view.findViewById(R.id.Burrows_check);
        nests_check = (CheckBox) view.findViewById(R.id.nests_check);
        nesting_check = (CheckBox) view.findViewById(R.id.nesting_check);


        Burrows_tv = (TextView) view.findViewById(R.id.Burrows_tv);
        nests_tv = (TextView) view.findViewById(R.id.nests_tv);
        Nesting_tv = (TextView) view.findViewById(R.id.Nesting_tv);
        none_of_this = (TextView) view.findViewById(R.id.none_of_this);
        mammals_tv = (TextView) view.findViewById(R.id.mammals_tv);
        Sightings_tv = (TextView) view.findViewById(R.id.Sightings_tv);
        Earthworm_tv = (TextView) view.findViewById(R.id.Earthworm_tv);
        Cicada_tv = (TextView) view.findViewById(R.id.Cicada_tv);
        none_et = (TextView) view.findViewById(R.id.none_et);
        Leeches_id = (TextView) view.findViewById(R.id.Leeches_id);


        // Registering this fragment on each radio routes all of them through onCheckedChanged
        // below; the checkboxes are left out because each gets its own listener further down.
        fruite_radio_true.setOnCheckedChangeListener(this);
        fruite_radio_false.setOnCheckedChangeListener(this);
        animal_radio_true.setOnCheckedChangeListener(this);
        animal_radio_false.setOnCheckedChangeListener(this);
        leaches_true.setOnCheckedChangeListener(this);
        leaches_false.setOnCheckedChangeListener(this);
        few_Earthworm_radio.setOnCheckedChangeListener(this);
        none_Earthworm_radio.setOnCheckedChangeListener(this);
        some_Earthworm_radio.setOnCheckedChangeListener(this);
        many_Earthworm_radio.setOnCheckedChangeListener(this);
        burrown_color_radio.setOnCheckedChangeListener(this);


        // Read after the listeners are attached but before onCreateView returns, so the ids are in
        // place before the user can touch any control.
        sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        tracking_id = sp.getString("tracking_id", "temp");
        user_id = sp.getString("user_id", null);
        surveyId = sp.getString("surveyId", null);

        // Checking a burrow box writes a "Burrows" value of "1", records the box's own state,
        // resets "Burrows_radio" to "0" and then unchecks burrown_color_radio. That uncheck fires
        // onCheckedChanged with false, which removes the radio's id from Nests_count before this
        // box's id is added below.
        Burrows_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    Data_Insert("Burrows", "1", "2", "1");
                    Data_user_meta_data("Burrows_check", "1", "2", "1");
                    Data_user_meta_data("Burrows_radio", "0", "2", "1");
                    burrown_color_radio.setChecked(false);
                } else {
                    Data_Insert("Burrows", "0", "2", "1");
                    Data_user_meta_data("Burrows_check", "0", "2", "1");
                }
                // Runs for both states, so unchecking the last checked box empties Nests_count and
                // drops tag "11". For example, checking Burrows alone leaves Nests_count holding
                // one id and adds "11"; unchecking it empties the list and removes "11".
                updated_list_value(isChecked, "" + Burrows_check.getId(), "1");
            }
        });

        // Same flow as the Burrows box, except the box state is stored under "nests_check" with
        // "2" as its checked value.
        nests_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    Data_Insert("Burrows", "1", "2", "1");
                    Data_user_meta_data("nests_check", "2", "2", "1");
                    Data_user_meta_data("Burrows_radio", "0", "2", "1");
                    burrown_color_radio.setChecked(false);
                } else {
                    Data_Insert("Burrows", "0", "2", "1");
                    Data_user_meta_data("nests_check", "0", "2", "1");
                }
                updated_list_value(isChecked, "" + nests_check.getId(), "1");
            }
        });

        // Same flow again, with the state stored under "nesting_check" and "3" as its checked
        // value.
        nesting_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    Data_Insert("Burrows", "1", "2", "1");
                    Data_user_meta_data("nesting_check", "3", "2", "1");
                    Data_user_meta_data("Burrows_radio", "0", "2", "1");
                    burrown_color_radio.setChecked(false);
                } else {
                    Data_Insert("Burrows", "0", "2", "1");
                    Data_user_meta_data("nesting_check", "0", "2", "1");
                }
                updated_list_value(isChecked, "" + nesting_check.getId(), "1");
            }
        });

        // Each long-press handler passes the heading of every child_lan entry whose name starts
        // with its prefix, together with a fixed drawable, to Sect1_Trees.alert_dailog. Several
        // matching entries mean several calls, and no match means nothing happens.
        nest_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NSTR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.nest_p, getActivity());
                    }
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        Foraging_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FRGR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.foraging_p, getActivity());
                    }
                }
                return false;
            }
        });

        Mammals_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAMR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.mammals_p, getActivity());
                    }
                }
                return false;
            }
        });

        // Shares the "CICR" prefix with chinmney_linear below; only the drawable passed differs.
        Earth_worms_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("CICR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.earth_worms_p, getActivity());
                    }
                }
                return false;
            }
        });

        // Uses the same prefix as Earth_worms_popub, paired with the cicada drawable.
        chinmney_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("CICR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.cicada_p, getActivity());
                    }
                }
                return false;
            }
        });

        Leeches_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LCHR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.leeches_p, getActivity());
                    }
                }
                return false;
            }
        });
        //**Set Dynamic Langugae**//


        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            // Each child_lan entry sets at most one label, chosen by the first matching prefix in
            // this chain, and if two entries share a prefix the later one in the list wins. Views
            // with no matching entry keep their layout text; this always holds for
            // few_Earthworm_radio and none_Earthworm_radio, because no prefix here targets them.
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("BURR")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Burrows_tv.setText(text);
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NEST")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                nests_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NEHO")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Nesting_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NOOT")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                none_of_this.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SFOA")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                mammals_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SSTA")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Sightings_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("EACA")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Earthworm_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("CICH")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Cicada_tv.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                none_et.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("EC15")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                some_Earthworm_radio.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ECG5")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                many_Earthworm_radio.setText(text);

            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LEEC")) {
                String text = Main_Screen.child_lan.get(lan).getHeading();
                Leeches_id.setText(text);

            }
        }
        //**Set Dynamic Langugae**//


        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Writes one row through insertData_All_Check_valu with a fixed leading 0, the preference ids,
     * category, subcategory, row type, value, survey id, a fixed "0" and the creation time. Every
     * argument is built by string concatenation, so a null id arrives as the text "null" rather
     * than null.
     */
    public void Data_Insert(String row_type, String value, String cat, String sub_cat) {
        db.insertData_All_Check_valu(0, "" + tracking_id, "" + user_id, "" + cat, ""
                + sub_cat, "" + row_type, "" + value, "" + surveyId, "0", "" + currentTime.toString());
    }

    /**
     * Takes the same argument layout as Data_Insert but calls insertData_user_meta_data; callers
     * use it for control state (which box or radio is set), while Data_Insert carries the value
     * row.
     */
    public void Data_user_meta_data(String row_type, String value, String cat, String sub_cat) {
        db.insertData_user_meta_data(0, "" + tracking_id, "" + user_id, "" + cat, ""
                + sub_cat, "" + row_type, "" + value, "" + surveyId, "0", "" + currentTime.toString());
    }


    /**
     * Keeps one group's id list and the shared tag list in step. value_type "1" to "5" selects the
     * list and the tag "11" to "15", check_value decides whether the id is added or removed, and
     * the tag is present exactly when the list is non-empty afterwards. An unknown value_type
     * changes no list but still rewrites the preference below.
     */
    public void updated_list_value(boolean check_value, String value, String value_type) {
        switch (value_type) {
            case "1": {
                if (check_value == true) {
                    // The contains checks make adds and removes idempotent, so a repeated check or
                    // uncheck event leaves at most one copy of the id.
                    if (!Nests_count.contains(value)) {
                        Nests_count.add(value);
                    }
                } else {
                    if (Nests_count.contains(value)) {
                        // remove with a String argument resolves to remove(Object), so it deletes
                        // the matching id, not an index.
                        Nests_count.remove(value);
                    }
                }
                if (Nests_count.size() > 0) {
                    // The tag list is static, so the tags set here outlive this fragment's view.
                    if (!Main_Activity_Forest.count_BioD_control.contains("11")) {
                        Main_Activity_Forest.count_BioD_control.add("11");
                    }
                } else {
                    if (Main_Activity_Forest.count_BioD_control.contains("11")) {
                        Main_Activity_Forest.count_BioD_control.remove("11");
                    }
                }
            }
            break;
            case "2": {
                if (check_value == true) {
                    if (!SignRoot_count.contains(value)) {
                        SignRoot_count.add(value);
                    }
                } else {
                    if (SignRoot_count.contains(value)) {
                        SignRoot_count.remove(value);
                    }
                }
                if (SignRoot_count.size() > 0) {
                    if (!Main_Activity_Forest.count_BioD_control.contains("12")) {
                        Main_Activity_Forest.count_BioD_control.add("12");
                    }
                } else {
                    if (Main_Activity_Forest.count_BioD_control.contains("12")) {
                        Main_Activity_Forest.count_BioD_control.remove("12");
                    }
                }
            }
            break;
            case "3": {
                if (check_value == true) {
                    if (!SignsAnimal_count.contains(value)) {
                        SignsAnimal_count.add(value);
                    }
                } else {
                    if (SignsAnimal_count.contains(value)) {
                        SignsAnimal_count.remove(value);
                    }
                }
                if (SignsAnimal_count.size() > 0) {
                    if (!Main_Activity_Forest.count_BioD_control.contains("13")) {
                        Main_Activity_Forest.count_BioD_control.add("13");
                    }
                } else {
                    if (Main_Activity_Forest.count_BioD_control.contains("13")) {
                        Main_Activity_Forest.count_BioD_control.remove("13");
                    }
                }
            }
            break;
            case "4": {
                if (check_value == true) {
                    if (!EarthsCicada_count.contains(value)) {
                        EarthsCicada_count.add(value);
                    }
                } else {
                    if (EarthsCicada_count.contains(value)) {
                        EarthsCicada_count.remove(value);
                    }
                }
                if (EarthsCicada_count.size() > 0) {
                    if (!Main_Activity_Forest.count_BioD_control.contains("14")) {
                        Main_Activity_Forest.count_BioD_control.add("14");
                    }
                } else {
                    if (Main_Activity_Forest.count_BioD_control.contains("14")) {
                        Main_Activity_Forest.count_BioD_control.remove("14");
                    }
                }
            }
            break;

            case "5": {
                if (check_value == true) {
                    if (!leeches_count.contains(value)) {
                        leeches_count.add(value);
                    }
                } else {
                    if (leeches_count.contains(value)) {
                        leeches_count.remove(value);
                    }
                }
                if (leeches_count.size() > 0) {
                    if (!Main_Activity_Forest.count_BioD_control.contains("15")) {
                        Main_Activity_Forest.count_BioD_control.add("15");
                    }
                } else {
                    if (Main_Activity_Forest.count_BioD_control.contains("15")) {
                        Main_Activity_Forest.count_BioD_control.remove("15");
                    }
                }
            }
            break;

        }
        //************Execute SharedPreferences*********//
        SharedPreferences sp = getActivity().getSharedPreferences("Threat_tab_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // BioD_tab becomes "1" only when count_BioD_control holds exactly nine tags; this fragment
        // adds at most five ("11" to "15"), so it cannot reach nine on its own.
        if (Main_Activity_Forest.count_BioD_control.size() == 9) {
            editor.putString("BioD_tab", "1");
            editor.apply();
            // commit blocks the calling thread until the preference file is written, unlike the
            // apply just before it.
            editor.commit();
        } else {
            editor.putString("BioD_tab", "0");
            editor.apply();
            editor.commit();
        }

        //************Execute SharedPreferences*********//

    }

    /**
     * On check, this method records the group, writes rows and unchecks the siblings; on uncheck,
     * it only removes the id from its group.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A fresh editor on "Earthworm_Sdp" is opened for every event, though only the four
        // earthworm cases put a value into it.
        editor = getActivity().getSharedPreferences("Earthworm_Sdp", Context.MODE_PRIVATE).edit();
        if (isChecked == true) {
            switch (buttonView.getId()) {
                // Each earthworm choice stores a numeric string under "Earthworm" ("0", "0.5", "1"
                // or "2" for none, few, some or many), writes a value row and an "Earthworm_casts"
                // state from "1" to "4", then clears the other three radios.
                case R.id.few_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");
                    editor.putString("Earthworm", "0.5");
                    editor.apply();
                    editor.commit();
                    Data_Insert("Earthworm", "1", "2", "1");
                    Data_user_meta_data("Earthworm_casts", "2", "2", "1");
                    // Order matters here: the new id is already in EarthsCicada_count, so if
                    // some_Earthworm_radio was checked, clearing it fires the uncheck path and
                    // takes the list from two ids to one. Tag "14" is therefore never dropped.
                    none_Earthworm_radio.setChecked(false);
                    some_Earthworm_radio.setChecked(false);
                    many_Earthworm_radio.setChecked(false);
                }
                break;

                case R.id.none_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");
                    editor.putString("Earthworm", "0");
                    editor.apply();
                    editor.commit();
                    Data_Insert("Earthworm", "0", "2", "1");
                    Data_user_meta_data("Earthworm_casts", "1", "2", "1");
                    few_Earthworm_radio.setChecked(false);
                    some_Earthworm_radio.setChecked(false);
                    many_Earthworm_radio.setChecked(false);
                }
                break;

                case R.id.some_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");
                    editor.putString("Earthworm", "1");
                    editor.apply();
                    editor.commit();
                    Data_Insert("Earthworm", "1", "2", "1");
                    Data_user_meta_data("Earthworm_casts", "3", "2", "1");
                    few_Earthworm_radio.setChecked(false);
                    none_Earthworm_radio.setChecked(false);
                    many_Earthworm_radio.setChecked(false);
                }
                break;

                case R.id.many_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");
                    editor.putString("Earthworm", "2");
                    editor.apply();
                    editor.commit();
                    Data_Insert("Earthworm", "2", "2", "1");
                    Data_user_meta_data("Earthworm_casts", "4", "2", "1");
                    few_Earthworm_radio.setChecked(false);
                    none_Earthworm_radio.setChecked(false);
                    some_Earthworm_radio.setChecked(false);
                }
                break;

                // The yes/no pairs work alike: the checked side writes a value row ("1" or "0" for
                // fruit and animal, "2" or "0" for leeches) and a state of "1" or "2", then
                // unchecks its partner, so the group's list ends holding only the chosen id.
                case R.id.fruite_radio_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "2");
                    Data_Insert("Signs_of", "1", "2", "1");
                    Data_user_meta_data("fruite_radio", "1", "2", "1");
                    fruite_radio_false.setChecked(false);
                }
                break;
                case R.id.fruite_radio_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "2");
                    Data_Insert("Signs_of", "0", "2", "1");
                    Data_user_meta_data("fruite_radio", "2", "2", "1");
                    fruite_radio_true.setChecked(false);
                }
                break;
                case R.id.animal_radio_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "3");
                    Data_Insert("Sightings", "1", "2", "1");
                    Data_user_meta_data("animal_radio", "1", "2", "1");
                    animal_radio_false.setChecked(false);
                }
                break;
                case R.id.animal_radio_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "3");
                    Data_Insert("Sightings", "0", "2", "1");
                    Data_user_meta_data("animal_radio", "2", "2", "1");
                    animal_radio_true.setChecked(false);
                }
                break;
                case R.id.leaches_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "5");
                    Data_Insert("leaches", "2", "2", "1");
                    Data_user_meta_data("leaches_radio", "1", "2", "1");
                    leaches_false.setChecked(false);
                }
                break;
                case R.id.leaches_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "5");
                    Data_Insert("leaches", "0", "2", "1");
                    Data_user_meta_data("leaches_radio", "2", "2", "1");
                    leaches_true.setChecked(false);
                }
                break;
                // Choosing burrown_color_radio writes a "Burrows" value of "0", records radio
                // state "4" and zeroes all three checkbox states, then unchecks the boxes. Each
                // box that was checked fires its own listener with false, which writes another
                // "Burrows" "0" row and its own zero state and removes its id from Nests_count,
                // leaving only this radio's id.
                case R.id.burrown_color_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "1");
                    Data_Insert("Burrows", "0", "2", "1");
                    Data_user_meta_data("Burrows_radio", "4", "2", "1");
                    Data_user_meta_data("Burrows_check", "0", "2", "1");
                    Data_user_meta_data("nests_check", "0", "2", "1");
                    Data_user_meta_data("nesting_check", "0", "2", "1");

                    Burrows_check.setChecked(false);
                    nests_check.setChecked(false);
                    nesting_check.setChecked(false);

                }
                break;
            }
        } else {
            // A RadioButton cannot be unchecked by tapping it, so these cases run only from the
            // sibling setChecked(false) calls above and from the checkbox handlers clearing
            // burrown_color_radio; they update the group lists without writing any rows.
            switch (buttonView.getId()) {
                case R.id.few_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");

                }
                break;

                case R.id.none_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");

                }
                break;

                case R.id.some_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");

                }
                break;

                case R.id.many_Earthworm_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "4");

                }
                break;

                case R.id.fruite_radio_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "2");

                }
                break;
                case R.id.fruite_radio_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "2");

                }
                break;
                case R.id.animal_radio_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "3");

                }
                break;
                case R.id.animal_radio_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "3");

                }
                break;
                case R.id.leaches_true: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "5");

                }
                break;
                case R.id.leaches_false: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "5");

                }
                break;
                case R.id.burrown_color_radio: {
                    updated_list_value(isChecked, "" + buttonView.getId(), "1");

                }
                break;
            }
        }
    }
}
