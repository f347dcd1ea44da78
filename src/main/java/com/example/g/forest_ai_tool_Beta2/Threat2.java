/*
 * Shows a survey page of five yes/no radio pairs, labels them from the language list in
 * Main_Screen.child_lan, and writes database rows each time an answer is checked. onCheckedChanged
 * routes every change to updated_list_value. That method keeps one list of checked button ids per
 * question and a shared list of answered question keys in
 * Main_Activity_Forest.count_Threats_control. When the shared list holds five keys, the page's
 * flag in the "Threat_tab_data" preferences becomes "1" and tab_color paints the tab. The Next
 * button needs this flag plus the three flags that updateThreat2 loads, then either asks for a new
 * plot name or goes straight to AddValueInPlot, which stores GPS rows and opens Summary;
 * getLocation, started in onCreateView, keeps Temp_Lat_log and update_location on the latest fix
 * for that save.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Registered as the check listener for all ten radio buttons; its View.OnClickListener method has
 * an empty body, so all answer handling happens in onCheckedChanged.
 */
public class Threat2 extends Fragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    TextView visible_tv, Large_tv, Tangled_tv, burning_tv, hunting_tv , Landscape_tv_T, Trees_tv_T, BioD_tv_T, Threats_tv_T;
    /**
     * Buttons come in true/false pairs, one pair per question; onCheckedChanged unchecks the
     * partner whenever one of a pair is checked.
     */
    RadioButton six_true, six_false, large_open_true, large_open_false, Tangled_masses_true, Tangled_masses_false,
            buring_true, buring_false, hunting_true, hunting_flase;
    DatabaseHandler_New db;
    LinearLayout next_button, Visibility_popub, Large_grassy_popub, Tangled_masses_popub , landscape_linear, Trees_Linear, bios_Linear, threat_linear;
    String user_id, surveyId;
    String Temp_Lat_log;
    Date currentTime;
    SharedPreferences sp;
    String tracking_id;
    LatLng update_location;
    HashMap<String, Integer> threat_value = new HashMap<>();

    protected LocationManager mLocationManager;
    Criteria criteria = new Criteria();
    String provider;
    ImageView next_img_col;
    /**
     * Hold the ids, as text, of the checked buttons of questions 1 to 5; a non-empty list is what
     * marks that question as answered.
     */
    ArrayList<String > M10M_count  = new ArrayList<>();
    ArrayList<String > openGrass_count  = new ArrayList<>();
    ArrayList<String > Tangled_count  = new ArrayList<>();
    ArrayList<String > burning_count  = new ArrayList<>();
    ArrayList<String > hunting_count  = new ArrayList<>();
    /**
     * Completion flags of the four tabs, "1" meaning complete. The first three are only reloaded
     * by updateThreat2 and Threat_tab by tab_color, so each stays "0" until that method runs.
     */
    String LandValue = "0";
    String Tree_tab = "0";
    String BioD_tab = "0";
    String Threat_tab = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View copiedView = inflater.inflate(R.layout.threat2, container, false);

        visible_tv = (TextView) copiedView.findViewById(R.id.visible_tv);
        Large_tv = (TextView) copiedView.findViewById(R.id.Large_tv);
        Tangled_tv = (TextView) copiedView.findViewById(R.id.Tangled_tv);
        burning_tv = (TextView) copiedView.findViewById(R.id.burning_tv);
        hunting_tv = (TextView) copiedView.findViewById(R.id.hunting_tv);
        Landscape_tv_T = (TextView) copiedView.findViewById(R.id.Landscape_tv_T);
        Trees_tv_T = (TextView) copiedView.findViewById(R.id.Trees_tv_T);
        BioD_tv_T = (TextView) copiedView.findViewById(R.id.BioD_tv_T);
        Threats_tv_T = (TextView) copiedView.findViewById(R.id.Threats_tv_T);

        next_button = (LinearLayout) copiedView.findViewById(R.id.next_button);
        Visibility_popub = (LinearLayout) copiedView.findViewById(R.id.Visibility_popub);
        Large_grassy_popub = (LinearLayout) copiedView.findViewById(R.id.Large_grassy_popub);
        Tangled_masses_popub = (LinearLayout) copiedView.findViewById(R.id.Tangled_masses_popub);

        landscape_linear = (LinearLayout) copiedView.findViewById(R.id.landscape_linear);
        Trees_Linear = (LinearLayout) copiedView.findViewById(R.id.Trees_Linear);
        bios_Linear = (LinearLayout) copiedView.findViewById(R.id.bios_Linear);
        threat_linear = (LinearLayout) copiedView.findViewById(R.id.threat_linear);

        db = new DatabaseHandler_New(getActivity());
        // Each entry whose string name starts with one of these prefix codes supplies the heading
        // for the matching label; entries with no matching prefix are ignored, and a later match
        // for the same prefix overwrites an earlier one.
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAWV")) {
                visible_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LOGA")) {
                Large_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TMVU")) {
                Tangled_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SBLC")) {
                burning_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SHLP")) {
                hunting_tv.setText(Main_Screen.child_lan.get(lan).getHeading());

            }else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LDSP")) {
                Landscape_tv_T.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TREE")) {
                Trees_tv_T.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("BIOD")) {
                BioD_tv_T.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("THRT")) {
                Threats_tv_T.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }


        // The three other section tabs switch pages through Main_Activity_Forest.change_tab_button
        // with the indexes 0, 1 and 2; this page's own tab, threat_linear, gets no click listener
        // here.
        landscape_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Main_Activity_Forest.change_tab_button(0);
            }
        });
        Trees_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Main_Activity_Forest.change_tab_button(1);
            }
        });

        bios_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Main_Activity_Forest.change_tab_button(2);
            }
        });


        // currentTime is captured once here, so every row written by Data_Insert and
        // Data_user_meta_data from this view carries the same timestamp string.
        currentTime = Calendar.getInstance().getTime();
        sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        // These three values feed every insert; when nothing is stored they stay null, and the ""
        // + value concatenation in the insert calls then writes the text "null".
        tracking_id = sp.getString("tracking_id", null);
        user_id = sp.getString("user_id", null);
        surveyId=sp.getString("surveyId", null);


        six_true = (RadioButton) copiedView.findViewById(R.id.six_true);
        six_false = (RadioButton) copiedView.findViewById(R.id.six_false);
        large_open_true = (RadioButton) copiedView.findViewById(R.id.large_open_true);
        large_open_false = (RadioButton) copiedView.findViewById(R.id.large_open_false);
        Tangled_masses_true = (RadioButton) copiedView.findViewById(R.id.Tangled_masses_true);
        Tangled_masses_false = (RadioButton) copiedView.findViewById(R.id.Tangled_masses_false);
        buring_true = (RadioButton) copiedView.findViewById(R.id.buring_true);
        buring_false = (RadioButton) copiedView.findViewById(R.id.buring_false);
        hunting_true = (RadioButton) copiedView.findViewById(R.id.hunting_true);
        hunting_flase = (RadioButton) copiedView.findViewById(R.id.hunting_flase);
        next_img_col = (ImageView) copiedView.findViewById(R.id.next_img_col);


        // Every programmatic setChecked in onCheckedChanged re-enters that method through these
        // listeners, so partner unchecks are tracked like user taps.
        six_true.setOnCheckedChangeListener(this);
        six_false.setOnCheckedChangeListener(this);
        large_open_true.setOnCheckedChangeListener(this);
        large_open_false.setOnCheckedChangeListener(this);
        Tangled_masses_true.setOnCheckedChangeListener(this);
        Tangled_masses_false.setOnCheckedChangeListener(this);
        buring_true.setOnCheckedChangeListener(this);
        buring_false.setOnCheckedChangeListener(this);
        hunting_true.setOnCheckedChangeListener(this);
        hunting_flase.setOnCheckedChangeListener(this);

        // The location fields read by an "se" save are seeded here, so this call has to happen
        // before Next can be used.
        getLocation();
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four tab flags must be "1"; for example LandValue "1", Tree_tab "1",
                // BioD_tab "0" and Threat_tab "1" shows the toast instead of saving.
                if (LandValue!=null && LandValue.equals("1") &&
                        Tree_tab!=null &&  Tree_tab.equals("1") &&
                        BioD_tab!=null &&  BioD_tab.equals("1") &&
                        Threat_tab!=null && Threat_tab.equals("1"))
                {

                    SharedPreferences sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
                    // These locals are read fresh from preferences; survey_point defaults to "ft"
                    // and tracking_id to "temp", so a missing id also leads to the new-plot
                    // dialog.
                    String survey_point = sp.getString("surway_point", "ft");
                    String tracking_id = sp.getString("tracking_id", "temp");
                    String user_id = sp.getString("user_id", "0");
                    if(tracking_id.equals("temp")) {
                        showCustomDialog(container);
                    }else{
                        // AddValueInPlot uses the field tracking_id loaded in onCreateView, not
                        // the local read just above.
                        AddValueInPlot(survey_point);}
                }
                else {
                    // The toast text is fixed English and not taken from the language list.
                    Toast.makeText(getActivity(),"Few questions are remain",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // A long press scans the language list for entries with the given prefix and shows each
        // heading with its picture through Sect1_Trees.alert_dailog; returning false leaves the
        // long press unconsumed.
        Visibility_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("VISR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.visibility_p,getActivity());
                    }
                }
                return false;
            }
        });

        Large_grassy_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LGAR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.large_grassy_p,getActivity());
                    }
                }
                return false;
            }
        });

        Tangled_masses_popub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                    if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TNMR")) {
                        String text = Main_Screen.child_lan.get(lan).getHeading();
                        Sect1_Trees.alert_dailog(text, R.drawable.tangled_p,getActivity());
                    }
                }
                return false;
            }
        });


        return copiedView;
    }

    /**
     * Keeps the answered state of one question: value_type "1" to "5" picks the question's list
     * and its key in count_Threats_control, and value is the button id as text. A check adds the
     * id once, an uncheck removes it, and the key stays in the shared list while the question's
     * list is non-empty. Example: checking six_true adds its id to M10M_count and "1" to the
     * shared list; the following uncheck of six_false removes nothing, so "1" stays. Any other
     * value_type skips the switch but still refreshes the flag below.
     */
    public void updated_list_value(boolean check_value ,String value,String value_type)
    {
        switch (value_type)
        {
            case "1":
                if (check_value)
                {
            if (!M10M_count.contains(value)) {
                M10M_count.add(value);
            }
        }else{
            if (M10M_count.contains(value)) {
                M10M_count.remove(value);
            }
        }
        if (M10M_count.size() > 0)
        {
            if (!Main_Activity_Forest.count_Threats_control.contains("1")) {
                Main_Activity_Forest.count_Threats_control.add("1");
            }
        }
        else{
            if (Main_Activity_Forest.count_Threats_control.contains("1")) {
                Main_Activity_Forest.count_Threats_control.remove("1");
            }
        }
            break;

            case "2":
                if (check_value)
                {
                    if (!openGrass_count.contains(value)) {
                        openGrass_count.add(value);
                    }
                }else{
                    if (openGrass_count.contains(value)) {
                        openGrass_count.remove(value);
                    }
                }
                if (openGrass_count.size() > 0)
                {
                    if (!Main_Activity_Forest.count_Threats_control.contains("2")) {
                        Main_Activity_Forest.count_Threats_control.add("2");
                    }
                }
                else{
                    if (Main_Activity_Forest.count_Threats_control.contains("2")) {
                        Main_Activity_Forest.count_Threats_control.remove("2");
                    }
                }
                break;

            case "3":
                if (check_value)
                {
                    if (!Tangled_count.contains(value)) {
                        Tangled_count.add(value);
                    }
                }else{
                    if (Tangled_count.contains(value)) {
                        Tangled_count.remove(value);
                    }
                }
                if (Tangled_count.size() > 0)
                {
                    if (!Main_Activity_Forest.count_Threats_control.contains("3")) {
                        Main_Activity_Forest.count_Threats_control.add("3");
                    }
                }
                else{
                    if (Main_Activity_Forest.count_Threats_control.contains("3")) {
                        Main_Activity_Forest.count_Threats_control.remove("3");
                    }
                }
                break;

            case "4":
                if (check_value)
                {
                    if (!burning_count.contains(value)) {
                        burning_count.add(value);
                    }
                }else{
                    if (burning_count.contains(value)) {
                        burning_count.remove(value);
                    }
                }
                if (burning_count.size() > 0)
                {
                    if (!Main_Activity_Forest.count_Threats_control.contains("4")) {
                        Main_Activity_Forest.count_Threats_control.add("4");
                    }
                }
                else{
                    if (Main_Activity_Forest.count_Threats_control.contains("4")) {
                        Main_Activity_Forest.count_Threats_control.remove("4");
                    }
                }
                break;

            case "5":
                if (check_value)
                {
                    if (!hunting_count.contains(value)) {
                        hunting_count.add(value);
                    }
                }else{
                    if (hunting_count.contains(value)) {
                        hunting_count.remove(value);
                    }
                }
                if (hunting_count.size() > 0)
                {
                    if (!Main_Activity_Forest.count_Threats_control.contains("5")) {
                        Main_Activity_Forest.count_Threats_control.add("5");
                    }
                }
                else{
                    if (Main_Activity_Forest.count_Threats_control.contains("5")) {
                        Main_Activity_Forest.count_Threats_control.remove("5");
                    }
                }
                break;

        }
        // The page counts as complete only when the shared list's size is exactly 5; any other
        // size stores "0".
        SharedPreferences sp = getActivity().getSharedPreferences("Threat_tab_data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (Main_Activity_Forest.count_Threats_control.size() == 5)
        {
            editor.putString("Threat_tab","1");
            editor.apply();
            editor.commit();
            // tab_color reads back the value just stored into Threat_tab, so it has to follow the
            // write.
            tab_color();
            // The Next image switches to next3 only when all four flags are "1" after tab_color
            // has refreshed Threat_tab; the else branch leaves the image as it is.
            if (LandValue.equals("1") && Tree_tab.equals("1") && BioD_tab.equals("1") && Threat_tab.equals("1"))
            {
                Glide.with(getActivity()).load(R.drawable.next3 ).into(next_img_col);
            }
        }
        else
        {
            editor.putString("Threat_tab","0");
            editor.apply();
            editor.commit();
            tab_color();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /** The updates that onCreateView's getLocation asked for end with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mLocationManager stays null only when getLocation threw before assigning it.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListenerGPS);
        }
    }
    /*Custum Dilog Start*/
    private void showCustomDialog(ViewGroup container) {
        View viewInflated = LayoutInflater.from(getActivity()).inflate(R.layout.custome_dialog_addplot, container, false);
        final TextView buttonOk = (TextView) viewInflated.findViewById(R.id.buttonOk);
        final EditText plotName = (EditText) viewInflated.findViewById(R.id.plotName);
        viewInflated.findViewById(R.id.SelectChoice);
        SharedPreferences sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);

        String survey_point = sp.getString("surway_point", "ft");
        String Site_id = sp.getString("Site_id", "0");

        List<Model_For_All> tracks = db.get_track_details("" + Site_id);
        plotName.setText("Adhoc" + (tracks.size() + 1));
        AlertDialog.Builder androidDialogBuilder = new AlertDialog.Builder(getActivity());
        androidDialogBuilder.setView(viewInflated);
        final AlertDialog alertDialog = androidDialogBuilder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only name leaves the dialog open and saves nothing.
                if (plotName != null && plotName.getText() != null && plotName.getText().toString().trim().length() > 0) {
                    // The new track id is the first six characters of a random UUID string; that
                    // string is 36 characters long, so the substring branch is taken.
                    String uniqueID = UUID.randomUUID().toString();
                    String track_name = "0";
                    if (uniqueID.length() > 6) {
                        track_name = uniqueID.substring(0, 6);
                    }

                    // The track row is stored first, then the id is adopted and the rows saved
                    // under "temp" are moved to it.
                    db.insert_track_site(0, "" + Site_id, "" + track_name, "0", plotName.getText().toString());
                    tracking_id = track_name;

                    ContentValues cv6 = new ContentValues();
                    cv6.put("track_id", tracking_id);
                    // These rows are re-keyed before AddValueInPlot runs, so they end up under the
                    // new id.
                    db.Update_site_details("Insert_User_Value", cv6, "track_id", "temp");
                    db.Update_focal_details("focal_spieces_meta", cv6, "track_id", "temp");

                    ContentValues cv5 = new ContentValues();
                    cv5.put("marker_plotid", tracking_id);
                    db.Update_site_details("TagDetail", cv5, "marker_plotid", "temp");
                    // AddValueInPlot writes the new id to preferences and opens Summary; the
                    // dialog is dismissed only after that call returns.
                    AddValueInPlot(survey_point);

                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }
    /*Custum Dilog end*/

    private void AddValueInPlot(String survey_point) {
        // Stores the plot id so that reading "tracking_id" from these preferences afterwards
        // returns it rather than "temp".
        SharedPreferences sp = getActivity().getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("tracking_id",tracking_id);
        editor.apply();
        editor.commit();

        // "se" saves a single coordinate, the last fix held in Temp_Lat_log, and adds a marker for
        // update_location.
        if (survey_point.equals("se")) {

            Date currentTime = Calendar.getInstance().getTime();
            db = new DatabaseHandler_New(getActivity());
            db.insert_Gps_Coordinate(0, "" + tracking_id, "" + survey_point, "" + Temp_Lat_log, "" + currentTime, "0", "" + user_id,surveyId);
            // update_location stays null if getLocation() never obtained a fix.
            MarkerValue mv = new MarkerValue("", update_location);
            // Variable.MarkerValue is the same list that the "ft" branch turns into GPS rows.
            Variable.MarkerValue.add(mv);

        }


        // marker start and stop code

        if (survey_point.equals("ft")) {

            // For "ft" the running track ends: scheduleAlarmStop is called on
            // Tree_View_Track.mgps_tracker, MapLocationService is stopped and
            // Variable.IsMeasuringStart is cleared before any points are stored.
            Date currentTime = Calendar.getInstance().getTime();
            Tree_View_Track.mgps_tracker.scheduleAlarmStop(getActivity());
            Intent intent = new Intent(getActivity(), MapLocationService.class);
            getActivity().stopService(intent);
            Variable.IsMeasuringStart = false;

            db = new DatabaseHandler_New(getActivity());
            // Rows still keyed "temp" in TagDetail and Insert_User_Value are moved to tracking_id.
            ContentValues cv5 = new ContentValues();
            cv5.put("marker_plotid", tracking_id);
            db.Update_site_details("TagDetail", cv5, "marker_plotid", "temp");

            ContentValues cv6 = new ContentValues();
            cv6.put("track_id", tracking_id);
            db.Update_site_details("Insert_User_Value", cv6, "track_id", "temp");


            // Each collected marker becomes one GPS row with a "lat,lon" string, all stamped with
            // the same time; an empty marker list stores no rows.
            for (int i = 0; i < Variable.MarkerValue.size(); i++) {

                // This local shadows the field Temp_Lat_log, so the field keeps the live location.
                String Temp_Lat_log = Variable.MarkerValue.get(i).getLatlon().latitude + "," + Variable.MarkerValue.get(i).getLatlon().longitude;

                db.insert_Gps_Coordinate(0, "" + tracking_id, "" + survey_point, "" + Temp_Lat_log, "" + currentTime, "0", "" + user_id,surveyId);
            }
        }
        // Summary opens for every survey_point value, including values that are neither "se" nor
        // "ft".
        Intent intent = new Intent(getActivity(), Summary.class);
        startActivity(intent);
    }

    /**
     * Stores one answer row under category cat and sub-category sub_cat with the ids read in
     * onCreateView; each call inserts, so changing an answer adds another row rather than being
     * skipped here.
     */
    public void Data_Insert(String row_type, String value,String cat,String sub_cat) {
        db.insertData_All_Check_valu(0, "" + tracking_id, "" + user_id, "" + cat, "" + sub_cat, "" + row_type, "" + value, "" + surveyId, "0", "" + currentTime.toString());
    }

    //user Meta Data
    public void Data_user_meta_data(String row_type, String value,String cat,String sub_cat) {
        // Takes the same arguments in the same order as Data_Insert but writes to the user meta
        // data store; onCheckedChanged calls both for each checked answer.
        db.insertData_user_meta_data(0, "" + tracking_id, "" + user_id, "" + cat, "" + sub_cat, "" + row_type, "" + value, "" + surveyId, "0", "" + currentTime.toString());
    }

    /**
     * Reads the stored page flag back into Threat_tab and colors this tab with "#E9FFE9" when it
     * is "1", otherwise with "#3CFF4545", an ARGB value with partial alpha.
     */
    public void tab_color()
    {

        SharedPreferences sp = getActivity().getSharedPreferences("Threat_tab_data",Context.MODE_PRIVATE);
        Threat_tab = sp.getString("Threat_tab","0");

        if (Threat_tab.equals("1")) {
            threat_linear.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }else {
            threat_linear.setBackgroundColor(Color.parseColor("#3CFF4545"));
        }
    }

    /**
     * Starts location updates and seeds Temp_Lat_log and update_location from the last known fix.
     * Any exception is printed and swallowed, so the fragment still opens without a fix.
     */
    public void getLocation() {
        try {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            provider = mLocationManager.getBestProvider(criteria, true);
            // Updates are requested only when fine or coarse location is granted; with neither,
            // the method returns and both location fields keep their earlier values.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Fixes arrive at most every 30000 ms and only after 10 m of movement, and they go to
            // locationListenerGPS until onDestroyView removes it.
            mLocationManager.requestLocationUpdates(provider, 30000, 10, locationListenerGPS);
            // When the provider has no last fix, getLastKnownLocation returns null and the
            // resulting exception lands in the catch below, leaving the fields unset until the
            // listener's first fix.
            Temp_Lat_log = mLocationManager.getLastKnownLocation(provider).getLatitude() + "," + mLocationManager.getLastKnownLocation(provider).getLongitude();
            update_location = new LatLng(mLocationManager.getLastKnownLocation(provider).getLatitude(), mLocationManager.getLastKnownLocation(provider).getLongitude());
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex1) {
            }
        }
    }

    /**
     * Keeps Temp_Lat_log ("lat,lon") and update_location on the newest fix so that an "se" save
     * uses it.
     */
    LocationListener locationListenerGPS = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String msg = "New Latitude: " + latitude + "New Longitude: " + longitude;
            Temp_Lat_log = latitude + "," + longitude;
            update_location = new LatLng(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a check writes rows; an uncheck only updates the answered state. A "true" button
        // stores "0" through Data_Insert and "1" through Data_user_meta_data, a "false" button
        // stores "1" and "2", all in category "3" with sub-category "0".
        if (b)
        {
            switch (compoundButton.getId()) {
                case R.id.six_true:
                    updated_list_value(b, "" + compoundButton.getId(), "1");
                    Data_Insert("Many_area","0","3","0");
                    Data_user_meta_data("Many_area_r","1","3","0");
                    // Unchecking the partner re-enters this method with b false, which removes the
                    // partner's id from the question's list.
                    six_false.setChecked(false);
                    break;

                case R.id.six_false:
                    updated_list_value(b, "" + compoundButton.getId(), "1");
                    Data_Insert("Many_area","1","3","0");
                    Data_user_meta_data("Many_area_r","2","3","0");
                    six_true.setChecked(false);
                    break;

                case R.id.large_open_true:
                    updated_list_value(b, "" + compoundButton.getId(), "2");
                    Data_Insert("Large_open","0","3","0");
                    Data_user_meta_data("Large_open_r","1","3","0");
                    large_open_false.setChecked(false);
                    break;

                case R.id.large_open_false:
                    updated_list_value(b, "" + compoundButton.getId(), "2");
                    Data_Insert("Large_open","1","3","0");
                    Data_user_meta_data("Large_open_r","2","3","0");
                    large_open_true.setChecked(false);
                    break;

                case R.id.Tangled_masses_true:
                    updated_list_value(b, "" + compoundButton.getId(), "3");
                    Data_Insert("Tangled_masses","0","3","0");
                    Data_user_meta_data("Tangled_masses_r","1","3","0");
                    Tangled_masses_false.setChecked(false);
                    // Calling setChecked(true) on the button that is already checked changes
                    // nothing and fires no listener, because CompoundButton only notifies on an
                    // actual change.
                    Tangled_masses_true.setChecked(true);
                    break;

                case R.id.Tangled_masses_false:
                    updated_list_value(b, "" + compoundButton.getId(), "3");
                    Data_Insert("Tangled_masses","1","3","0");
                    Data_user_meta_data("Tangled_masses_r","2","3","0");
                    Tangled_masses_false.setChecked(true);
                    Tangled_masses_true.setChecked(false);
                    break;

                case R.id.buring_true:
                    updated_list_value(b, "" + compoundButton.getId(), "4");
                    Data_Insert("buring","0","3","0");
                    Data_user_meta_data("buring_r","1","3","0");
                    buring_true.setChecked(true);
                    buring_false.setChecked(false);
                    break;

                case R.id.buring_false:
                    updated_list_value(b, "" + compoundButton.getId(), "4");
                    Data_Insert("buring","1","3","0");
                    Data_user_meta_data("buring_r","2","3","0");
                    buring_true.setChecked(false);
                    buring_false.setChecked(true);
                    break;

                case R.id.hunting_true:
                    updated_list_value(b, "" + compoundButton.getId(), "5");
                    Data_Insert("hunting","0","3","0");
                    Data_user_meta_data("hunting_r","1","3","0");
                    hunting_true.setChecked(true);
                    hunting_flase.setChecked(false);
                    break;

                case R.id.hunting_flase:
                    updated_list_value(b, "" + compoundButton.getId(), "5");
                    Data_Insert("hunting","1","3","0");
                    Data_user_meta_data("hunting_r","2","3","0");
                    hunting_true.setChecked(false);
                    hunting_flase.setChecked(true);
                    break;

            }

        }
        else{
            // Reached for a partner unchecked above or for any other uncheck; no database row is
            // written on this path.
            switch (compoundButton.getId()) {
                case R.id.six_true:
                    updated_list_value(b, "" + compoundButton.getId(), "1");
                    break;
                case R.id.six_false:
                    updated_list_value(b, "" + compoundButton.getId(), "1");
                    break;
                case R.id.large_open_true:
                    updated_list_value(b, "" + compoundButton.getId(), "2");
                    break;
                case R.id.large_open_false:
                    updated_list_value(b, "" + compoundButton.getId(), "2");
                    break;
                case R.id.Tangled_masses_true:
                    updated_list_value(b, "" + compoundButton.getId(), "3");
                    break;
                case R.id.Tangled_masses_false:
                    updated_list_value(b, "" + compoundButton.getId(), "3");
                    break;
                case R.id.buring_true:
                    updated_list_value(b, "" + compoundButton.getId(), "4");
                    break;
                case R.id.buring_false:
                    updated_list_value(b, "" + compoundButton.getId(), "4");
                    break;
                case R.id.hunting_true:
                    updated_list_value(b, "" + compoundButton.getId(), "5");
                    break;
                case R.id.hunting_flase:
                    updated_list_value(b, "" + compoundButton.getId(), "5");
                    break;

            }
        }
    }

    /**
     * Reloads the three other tabs' flags from "Threat_tab_data" and colors their tabs the same
     * way tab_color colors this one; the Next button and the next3 image both depend on these
     * fields.
     */
    public void updateThreat2()
    {
        SharedPreferences SP = getActivity().getSharedPreferences("Threat_tab_data",Context.MODE_PRIVATE);
        LandValue = SP.getString("landscape_tab","0");
        Tree_tab = SP.getString("Tree_tab","0");
        BioD_tab = SP.getString("BioD_tab","0");
        if (LandValue.equals("1")) {
            landscape_linear.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }else{
            landscape_linear.setBackgroundColor(Color.parseColor("#3CFF4545"));
        }
        if (Tree_tab.equals("1")) {
            Trees_Linear.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }else{
            Trees_Linear.setBackgroundColor(Color.parseColor("#3CFF4545"));
        }
        if (BioD_tab.equals("1")) {
            bios_Linear.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }else {
            bios_Linear.setBackgroundColor(Color.parseColor("#3CFF4545"));
        }

    }
}
