/*
 * Runs a survey screen of four four-choice questions about large plants and stems, woody fruit,
 * trunks and plants growing on trunks, each answered by one of four radio buttons. When a button
 * is checked, onCheckedChanged records it through updated_list_value_plant, writes a value row and
 * a metadata row through the database handler, then unchecks the other three buttons of its group.
 * Each group keeps a list of its checked button ids and adds or drops a group key in the shared
 * Main_Activity_Forest.count_BioD_control list, and after every change the "BioD_tab" preference
 * is rewritten from that list's size. onCreateView must run first, since it binds the views, reads
 * the ids from preferences, captures the timestamp and creates the database handler that the other
 * methods use.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment registers itself as the checked-change listener of all sixteen radio buttons, so
 * one callback serves every group.
 */
public class Plants  extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The woody-fruit group: despite their names, none_some_radio and none_many_radio are its
     * "some" and "many" answers (values 2 and 3), not "none" answers.
     */
    RadioButton few_Fruit_radio, none_fruit_radio , none_some_radio, none_many_radio ;
    /**
     * Section panels; each opens a help dialog on long press, and none of them is bound to an
     * answer.
     */
    LinearLayout fruits_popub, mosses_popob, Lianas_popob, Orchids_popob ;

    /**
     * The large-plant, trunk and plants-growing groups, four buttons each in the order few, none,
     * some, many.
     */
    RadioButton few_Plants_radio , none_Plants_radio, some_Plants_radio, many_Plants_radio, few_large_radio, none_large_radio,
            some_large_radio, many_large_radio, few_trunks_radio , none_trunks_radio, some_trunks_radio, many_trunks_radio;
    /**
     * Read once in onCreateView for the tracking, user and survey ids.
     */
    SharedPreferences sp ;
    /**
     * Created in onCreateView; both insert helpers need it.
     */
    DatabaseHandler_New db ;
    /**
     * Labels that onCreateView fills from the localized headings in Main_Screen.child_lan.
     */
    TextView fruits_tv , one_more_fruits, none_fruits, trunks_tv , one_more_trunks_tv, none_trunk, Large_tv,
            Stems_tv ,one_more_Large,  none_Large, orchids_tv, Epiphytic_tv, one_more_orchids, none_orchids_tv;


    /**
     * Set once when the view is created, so every row this screen writes carries that moment and
     * not the moment of the tap.
     */
    Date currentTime ;
    /**
     * Copied into every inserted row; user_id and surveyId stay null when the preference is
     * absent.
     */
    String tracking_id; String user_id ; String surveyId;
    /**
     * Ids of the currently checked buttons of each group, kept without duplicates: fruit is type
     * "1", trunks "2", large plants ("vines") "3", plants growing "4".
     */
    ArrayList<String> fruits_count = new ArrayList<>();
    ArrayList<String> trunks_count = new ArrayList<>();
    ArrayList<String> vines_count = new ArrayList<>();
    ArrayList<String> orchids_count = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.plants,container,false);

        // Each lookup relies on the id existing in the plants layout; a missing id would give null
        // and fail when a listener is set below.
        few_Fruit_radio = (RadioButton)view.findViewById(R.id.few_Fruit_radio);
        none_fruit_radio = (RadioButton)view.findViewById(R.id.none_fruit_radio);
        none_some_radio = (RadioButton)view.findViewById(R.id.none_some_radio);
        none_many_radio = (RadioButton)view.findViewById(R.id.none_many_radio);
        fruits_popub = (LinearLayout) view.findViewById(R.id.fruits_popub);
        mosses_popob = (LinearLayout) view.findViewById(R.id.mosses_popob);
        Lianas_popob = (LinearLayout) view.findViewById(R.id.Lianas_popob);
        Orchids_popob = (LinearLayout) view.findViewById(R.id.Orchids_popob);


        few_Plants_radio = (RadioButton)view.findViewById(R.id.few_Plants_radio);
        none_Plants_radio = (RadioButton)view.findViewById(R.id.none_Plants_radio);
        some_Plants_radio = (RadioButton)view.findViewById(R.id.some_Plants_radio);
        many_Plants_radio = (RadioButton)view.findViewById(R.id.many_Plants_radio);

        few_large_radio = (RadioButton)view.findViewById(R.id.few_large_radio);
        none_large_radio = (RadioButton)view.findViewById(R.id.none_large_radio);
        some_large_radio = (RadioButton)view.findViewById(R.id.some_large_radio);
        many_large_radio = (RadioButton)view.findViewById(R.id.many_large_radio);

        few_trunks_radio = (RadioButton)view.findViewById(R.id.few_trunks_radio);
        none_trunks_radio = (RadioButton)view.findViewById(R.id.none_trunks_radio);
        some_trunks_radio = (RadioButton)view.findViewById(R.id.some_trunks_radio);
        many_trunks_radio = (RadioButton)view.findViewById(R.id.many_trunks_radio);

        // ---------------text tags ----------------------------
        fruits_tv = (TextView)view.findViewById(R.id.fruits_tv);
        one_more_fruits = (TextView)view.findViewById(R.id.one_more_fruits);
        none_fruits = (TextView)view.findViewById(R.id.none_fruits);
        trunks_tv = (TextView)view.findViewById(R.id.trunks_tv);
        one_more_trunks_tv = (TextView)view.findViewById(R.id.one_more_trunks_tv);
        none_trunk = (TextView)view.findViewById(R.id.none_trunk);
        Large_tv = (TextView)view.findViewById(R.id.Large_tv);
        Stems_tv = (TextView)view.findViewById(R.id.Stems_tv);
        one_more_Large= (TextView)view.findViewById(R.id.one_more_Large);
        none_Large= (TextView)view.findViewById(R.id.none_Large);
        orchids_tv= (TextView)view.findViewById(R.id.orchids_tv);
        Epiphytic_tv= (TextView)view.findViewById(R.id.Epiphytic_tv);
        one_more_orchids= (TextView)view.findViewById(R.id.one_more_orchids);
        none_orchids_tv= (TextView)view.findViewById(R.id.none_orchids_tv);


        //----------------- current date -------------------------
        currentTime = Calendar.getInstance().getTime();

        // ==========================> setOnCheckedChangeListener <=============================
        few_large_radio.setOnCheckedChangeListener(this);
        // Registering before any user input means the callback also fires for the programmatic
        // setChecked(false) calls made inside onCheckedChanged.
        none_large_radio.setOnCheckedChangeListener(this);
        some_large_radio.setOnCheckedChangeListener(this);
        many_large_radio.setOnCheckedChangeListener(this);

        few_Fruit_radio.setOnCheckedChangeListener(this);
        none_fruit_radio.setOnCheckedChangeListener(this);
        none_some_radio.setOnCheckedChangeListener(this);
        none_many_radio.setOnCheckedChangeListener(this);

        few_trunks_radio.setOnCheckedChangeListener(this);
        none_trunks_radio.setOnCheckedChangeListener(this);
        some_trunks_radio.setOnCheckedChangeListener(this);
        many_trunks_radio.setOnCheckedChangeListener(this);

        few_Plants_radio.setOnCheckedChangeListener(this);
        none_Plants_radio.setOnCheckedChangeListener(this);
        some_Plants_radio.setOnCheckedChangeListener(this);
        many_Plants_radio.setOnCheckedChangeListener(this);

        // ================<>===========>>  SharedPreferences  <<===================<>=======================
        sp = getActivity().getSharedPreferences( "tracking_shared", Context.MODE_PRIVATE);
        // "temp" is the fallback tracking id when nothing has been stored yet.
        tracking_id = sp.getString("tracking_id", "temp");
        // visit_id is null, so it serves only as the null default for the next two reads.
        String visit_id = null;
        // When this key is missing the field stays null, and the later string concatenation in the
        // insert helpers writes it as the text "null".
        user_id = sp.getString("user_id", visit_id);
        surveyId = sp.getString("surveyId", visit_id);

        // ================<>===========>>  SharedPreferences  <<===============<>=======================


        db = new DatabaseHandler_New(getActivity());

        // long press on a section shows its help dialog

        fruits_popub.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Scans every localized entry, and each one whose name starts with the prefix
                // opens its own dialog, so two matching entries would show two dialogs.
                for(int lan = 0; lan< Main_Screen.child_lan.size(); lan++){
                    if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FRTR")){
                        String m = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(m, R.drawable.fruit_p, getActivity());
                    }
                }

                // Returning false leaves the long press unconsumed, so the view's other long-click
                // handling still runs after the dialog is shown.
                return false;
            }
        });

        // Same lookup as the fruit panel, with the "MOSR" prefix and the moss picture.
        mosses_popob.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for(int lan = 0; lan< Main_Screen.child_lan.size(); lan++){
                    if(Main_Screen.child_lan.get(lan).getString_name().startsWith("MOSR")){
                        String m = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(m, R.drawable.moss_p, getActivity());
                    }
                }
                return false;
            }
        });

        // Same lookup, with the "LNAR" prefix and the lianas picture.
        Lianas_popob.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                for(int lan = 0; lan< Main_Screen.child_lan.size(); lan++){
                    if(Main_Screen.child_lan.get(lan).getString_name().startsWith("LNAR")){
                        String m = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(m, R.drawable.lianas_pjpg, getActivity());
                    }
                }

                return false;
            }
        });

        // Same lookup, with the "FOOR" prefix and the orchids picture.
        Orchids_popob.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                for(int lan = 0; lan< Main_Screen.child_lan.size(); lan++){
                    if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FOOR")){
                        String m = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(m, R.drawable.orchids_p, getActivity());
                    }
                }
                return false;
            }
        });

        // ================<>===========>>  localized labels  <<=====================<>=======

        for(int lan = 0; lan< Main_Screen.child_lan.size(); lan++) {
            // Each entry is tested against every prefix; when several entries share a prefix, the
            // one that comes last in child_lan sets the final text.
            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FAFF")){
                fruits_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            // The "1MOO" heading is reused: the checks further down put the same text into the
            // one-or-more label of all four sections.
            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("1MOO")){
                one_more_fruits.setText(Main_Screen.child_lan.get(lan).getHeading());
            }



            // A name cannot start with two different four-character prefixes, so this else-if
            // chain acts like separate ifs; "NON0" likewise fills all four "none" labels.
            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")){
                none_fruits.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FS35")){
                // Only the "some" and "many" buttons are relabeled here; the "few" and "none"
                // buttons keep the text from the layout.
                none_some_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FMG5")){
                none_many_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("TTCM")){
                trunks_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("1MOO")){
                one_more_trunks_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")){
                none_trunk.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("TTS3")){
                // The trunk answers use the "TTS3" and "TTM5" prefixes; the large-plant and stems
                // headings share this chain.
                some_trunks_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("TTM5")){
                many_trunks_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("LVLI")){
                Large_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("STG5")){
                Stems_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("1MOO")){
                one_more_Large.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")){
                none_Large.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("VLS3")){
                // The large-plant answers use "VLS3" and "VLM5"; the orchid and epiphyte headings
                // share this chain.
                some_large_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("VLM5")){
                many_large_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("FEOO")){
                orchids_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("EPIP")){
                Epiphytic_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("1MOO")){
                one_more_orchids.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

            if(Main_Screen.child_lan.get(lan).getString_name().startsWith("NON0")){
                none_orchids_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("EPS3")){
                // The plants-growing answers take their text from the "EPS3" and "EPM5" headings.
                some_Plants_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }else if(Main_Screen.child_lan.get(lan).getString_name().startsWith("EPM5")){
                many_Plants_radio.setText(Main_Screen.child_lan.get(lan).getHeading());
            }

        }


        // The listeners and labels are set on this view before it is returned, so the screen is
        // complete when it first appears.
        return view;
    }

    /**
     * The body is empty, so a click routed to this fragment has no effect.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Appending "" turns each argument into a String (a null becomes "null"); the leading 0, the
     * "0" and the creation-time timestamp are the same for every call from this screen.
     */
    public void Data_Insert(String row_type, String value, String cat, String sub_cat){
        db.insertData_All_Check_valu(0,tracking_id+"",user_id+"",cat+"",sub_cat+"",
                row_type+"",value+"",surveyId+"","0",currentTime.toString()+"");
    }
    /**
     * Takes the same argument order as Data_Insert but writes to the user metadata table; callers
     * pass a value one higher than the one they give Data_Insert.
     */
    public void Data_user_meta_data(String row_type, String value, String cat, String sub_cat){
        db.insertData_user_meta_data(0,tracking_id+"",user_id+"",cat+"",sub_cat+"",
                row_type+"",value+"",surveyId+"","0",currentTime.toString()+"");
    }

    // Tracks which questions have an answer; the BioD tab counts as complete once 9 are answered.
    public void updated_list_value_plant(boolean check_value, String value, String value_type) {

        // value_type picks the group. For example, checking few_trunks_radio with type "2" adds
        // its id to trunks_count, and key "2" is then present in the shared list. An unknown type
        // changes no list but still rewrites the flag below.
        switch (value_type) {
            case "1":
                if (check_value) {
                    // The contains checks keep each id at most once, and remove(Object) deletes it
                    // by equals, so a repeated check or uncheck has no further effect.
                    if (!fruits_count.contains(value)) {
                        fruits_count.add(value);
                    }
                } else {
                    if (fruits_count.contains(value)) {
                        fruits_count.remove(value);
                    }
                }
                // The group key is present in the shared list exactly when at least one button of
                // the group is checked, and it is never added twice.
                if (fruits_count.size() > 0) {
                    if (!Main_Activity_Forest.count_BioD_control.contains("1")) {
                        Main_Activity_Forest.count_BioD_control.add("1");
                    }
                } else {
                    if(Main_Activity_Forest.count_BioD_control.contains("1")) {
                        Main_Activity_Forest.count_BioD_control.remove("1");
                    }
                }
                break;
            // Trunk group; it follows the same add-or-remove and key steps with trunks_count and
            // key "2".
            case "2":
                if(check_value) {
                    if(!trunks_count.contains(value)) {
                        trunks_count.add(value);
                    }
                }else{
                    if(trunks_count.contains(value)) {
                        trunks_count.remove(value);
                    }
                }
                if(trunks_count.size() > 0){
                    if(!Main_Activity_Forest.count_BioD_control.contains("2")) {
                        Main_Activity_Forest.count_BioD_control.add("2");
                    }
                }else{
                    if(Main_Activity_Forest.count_BioD_control.contains("2")) {
                        Main_Activity_Forest.count_BioD_control.remove("2");
                    }
                }
                break;
            // Large-plant group, keyed "3".
            case "3":
                if(check_value) {
                    if (!vines_count.contains(value)) {
                        vines_count.add(value);
                    }
                }else{
                    if (vines_count.contains(value)) {
                        vines_count.remove(value);
                    }
                }
                if(vines_count.size() > 0){
                    if(!Main_Activity_Forest.count_BioD_control.contains("3")) {
                        Main_Activity_Forest.count_BioD_control.add("3");
                    }
                }else{
                    if(Main_Activity_Forest.count_BioD_control.contains("3")) {
                        Main_Activity_Forest.count_BioD_control.remove("3");
                    }
                }
                break;
            // Plants-growing group, keyed "4".
            case "4":
                if(check_value) {
                    if (!orchids_count.contains(value)) {
                        orchids_count.add(value);
                    }
                }else{
                    if (orchids_count.contains(value)) {
                        orchids_count.remove(value);
                    }
                }
                if(orchids_count.size() > 0){
                    if(!Main_Activity_Forest.count_BioD_control.contains("4")) {
                        Main_Activity_Forest.count_BioD_control.add("4");
                    }
                }else{
                    if(Main_Activity_Forest.count_BioD_control.contains("4")) {
                        Main_Activity_Forest.count_BioD_control.remove("4");
                    }
                }
                break;
        }

        // The flag is rewritten after every call, so it drops back to "0" as soon as the shared
        // list no longer holds exactly 9 keys.
        SharedPreferences tab_data = getActivity().getSharedPreferences("Threat_tab_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tab_data.edit();
        // This fragment adds only keys "1" to "4", so the shared list reaches 9 only when it also
        // holds keys added by other screens.
        if(Main_Activity_Forest.count_BioD_control.size() == 9){
            editor.putString("BioD_tab", "1");
            editor.apply();
            // commit() returns only after the value has been written to storage, so the flag is
            // stored when this method returns.
            editor.commit();
        }else{
            editor.putString("BioD_tab", "0");
            editor.apply();
            editor.commit();
        }


    }

    /**
     * Checked events record the answer and clear the rest of the group; unchecked events only
     * update the tracking list, so no row is written when an answer is withdrawn.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Example: few_large is checked and the user taps some_large. The callback for some_large
        // adds its id, so large_count is [few, some], and writes large_Sd rows 2 and 3. Unchecking
        // few_large then re-enters with false and leaves [some]. Key "3" is never removed in
        // between.
        if(isChecked) {
            switch (compoundButton.getId()) {

                // Large-plant answers map none/few/some/many to 0/1/2/3 for Data_Insert and to
                // 1/2/3/4 for the metadata row; category "2" and sub-category "0" are the same for
                // every group.
                case R.id.few_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    Data_Insert("large_Sd", "1", "2", "0");
                    Data_user_meta_data("large_Sd","2","2","0");
                    // Unchecking the other three buttons keeps one answer per group; setChecked
                    // only fires the callback for a button whose state actually changes.
                    none_large_radio.setChecked(false);
                    some_large_radio.setChecked(false);
                    many_large_radio.setChecked(false);
                    break;
                case R.id.none_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    Data_Insert("large_Sd", "0", "2", "0");
                    Data_user_meta_data("large_Sd","1","2","0");
                    few_large_radio.setChecked(false);
                    some_large_radio.setChecked(false);
                    many_large_radio.setChecked(false);
                    break;
                case R.id.some_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    Data_Insert("large_Sd", "2", "2", "0");
                    Data_user_meta_data("large_Sd","3","2","0");
                    few_large_radio.setChecked(false);
                    none_large_radio.setChecked(false);
                    many_large_radio.setChecked(false);
                    break;
                case R.id.many_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    Data_Insert("large_Sd", "3", "2", "0");
                    Data_user_meta_data("large_Sd","4","2","0");
                    few_large_radio.setChecked(false);
                    none_large_radio.setChecked(false);
                    some_large_radio.setChecked(false);
                    break;


                // The woody-fruit group uses the same value mapping with row type "woody_fruit"
                // and list type "1".
                case R.id.few_Fruit_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    Data_Insert("woody_fruit", "1", "2", "0");
                    Data_user_meta_data("woody_fruit","2","2","0");
                    none_fruit_radio.setChecked(false);
                    none_some_radio.setChecked(false);
                    none_many_radio.setChecked(false);
                    break;
                case R.id.none_fruit_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    Data_Insert("woody_fruit", "0", "2", "0");
                    Data_user_meta_data("woody_fruit","1","2","0");
                    few_Fruit_radio.setChecked(false);
                    none_some_radio.setChecked(false);
                    none_many_radio.setChecked(false);
                    break;
                case R.id.none_some_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    Data_Insert("woody_fruit", "2", "2", "0");
                    Data_user_meta_data("woody_fruit","3","2","0");
                    few_Fruit_radio.setChecked(false);
                    none_fruit_radio.setChecked(false);
                    none_many_radio.setChecked(false);
                    break;
                case R.id.none_many_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    Data_Insert("woody_fruit", "3", "2", "0");
                    Data_user_meta_data("woody_fruit","4","2","0");
                    few_Fruit_radio.setChecked(false);
                    none_fruit_radio.setChecked(false);
                    none_some_radio.setChecked(false);
                break;

                // The trunk group writes row type "trunks" and updates list type "2".
                case R.id.few_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    Data_Insert("trunks", "1", "2", "0");
                    Data_user_meta_data("trunks","2","2","0");
                    none_trunks_radio.setChecked(false);
                    some_trunks_radio.setChecked(false);
                    many_trunks_radio.setChecked(false);
                    break;
                case R.id.none_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    Data_Insert("trunks", "0", "2", "0");
                    Data_user_meta_data("trunks","1","2","0");
                    few_trunks_radio.setChecked(false);
                    some_trunks_radio.setChecked(false);
                    many_trunks_radio.setChecked(false);
                    break;
                case R.id.some_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    Data_Insert("trunks", "2", "2", "0");
                    Data_user_meta_data("trunks","3","2","0");
                    few_trunks_radio.setChecked(false);
                    none_trunks_radio.setChecked(false);
                    many_trunks_radio.setChecked(false);
                    break;
                case R.id.many_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    Data_Insert("trunks", "3", "2", "0");
                    Data_user_meta_data("trunks","4","2","0");
                    few_trunks_radio.setChecked(false);
                    none_trunks_radio.setChecked(false);
                    some_trunks_radio.setChecked(false);
                    break;


                // The plants-growing group writes row type "Plants_growing" and updates list type
                // "4".
                case R.id.few_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    Data_Insert("Plants_growing", "1", "2", "0");
                    Data_user_meta_data("Plants_growing","2","2","0");
                    none_Plants_radio.setChecked(false);
                    some_Plants_radio.setChecked(false);
                    many_Plants_radio.setChecked(false);
                    break;
                case R.id.none_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    Data_Insert("Plants_growing", "0", "2", "0");
                    Data_user_meta_data("Plants_growing","1","2","0");
                    few_Plants_radio.setChecked(false);
                    some_Plants_radio.setChecked(false);
                    many_Plants_radio.setChecked(false);
                    break;
                case R.id.some_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    Data_Insert("Plants_growing", "2", "2", "0");
                    Data_user_meta_data("Plants_growing","3","2","0");
                    few_Plants_radio.setChecked(false);
                    none_Plants_radio.setChecked(false);
                    many_Plants_radio.setChecked(false);
                    break;
                case R.id.many_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    Data_Insert("Plants_growing", "3", "2", "0");
                    Data_user_meta_data("Plants_growing","4","2","0");
                    few_Plants_radio.setChecked(false);
                    none_Plants_radio.setChecked(false);
                    some_Plants_radio.setChecked(false);
                    break;

            }
        }else{
            // Reached both when the user clears a button and through the setChecked(false) calls
            // above. Each case passes the same list type as its checked case, so the id is removed
            // from the list it was added to.
            switch (compoundButton.getId()) {
                case R.id.few_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    break;
                case R.id.few_Fruit_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    break;
                case R.id.few_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    break;
                case R.id.few_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    break;

                case R.id.none_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    break;
                case R.id.none_fruit_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    break;
                // none_many_radio and none_some_radio belong to the fruit group, so they pass type
                // "1", like the other fruit buttons.
                case R.id.none_many_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    break;
                case R.id.none_some_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "1");
                    break;
                case R.id.none_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    break;
                case R.id.none_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    break;

                case R.id.some_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    break;
                case R.id.some_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    break;
                case R.id.some_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    break;

                case R.id.many_large_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "3");
                    break;
                case R.id.many_Plants_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "4");
                    break;
                case R.id.many_trunks_radio:
                    updated_list_value_plant(isChecked, "" + compoundButton.getId(), "2");
                    break;

            }

        }
    }
}
