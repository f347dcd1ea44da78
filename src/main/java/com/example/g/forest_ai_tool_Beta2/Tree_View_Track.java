/*
 * Lets the user pick a site and plot from a tree built from the local database, choose a survey
 * mode and start a survey. onStart rebuilds the tree of sites, their tracks and one ad hoc entry
 * per site. onCreate sets localised labels, starts listening for location and wires up the
 * controls. The mode radio buttons store "ft" or "se" under the surway_point key of the
 * tracking_shared preferences, and the start button reads that key together with tracking_id.
 * Starting a survey writes a GPS row with the newest coordinates from the listener, sets up the
 * shared measuring state on Tracking_map_new and opens Main_Activity_Forest.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.g.forest_ai_tool_Beta2.MyHolder_mu_plot_selection.IconTreeItem;
import com.example.g.forest_ai_tool_Beta2.atv.model.TreeNode;
import com.example.g.forest_ai_tool_Beta2.atv.view.AndroidTreeView;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Tree_View_Track extends AppCompatActivity {
    ConstraintLayout conte;
    DatabaseHandler_New db;
    /**
     * Latest fix as a LatLng. getLocation sets it from the last known location and the listener
     * sets it on each update; start/end mode uses it as the start marker.
     */
    LatLng upadted_location;
    Criteria criteria = new Criteria();
    RadioButton new_Mu_start, Fullplot, StartEnd;
    Button StartSurver;
    protected LocationManager mLocationManager = null;
    String provider;
    public static RadioButton AllInOne, ChildAllInOne;
    List<Model_For_All> sites, tracks;
    SharedPreferences sp;
    /**
     * Goes into preferences as "~" plus this number and into each GPS row. It keeps its previous
     * value (0 on a fresh screen) when no new id can be derived.
     */
    int survey_id;
    SharedPreferences.Editor editor;
    RadioGroup selectsurver;
    /**
     * Temp_Lat_log holds the latest fix as "lat,lng" text for the GPS row. survey_point and
     * tracking_id are read again from preferences on every start tap.
     */
    String survey_point, tracking_id, Temp_Lat_log, user_id;
    /**
     * Static, so other classes can reach the tracker made on a full-plot start. Each such start
     * replaces it.
     */
    public static GPSTracker mgps_tracker;
    Date currentTime;
    TextView New_Management_tv, GPSTExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree__view__track);

        conte = (ConstraintLayout) findViewById(R.id.conte);
        sp = getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        user_id = sp.getString("user_id", null);
        editor = sp.edit();
        selectsurver = (RadioGroup) findViewById(R.id.selectsurver);
        new_Mu_start = (RadioButton) findViewById(R.id.new_Mu_start);
        Fullplot = (RadioButton) findViewById(R.id.Fullplot);
        StartEnd = (RadioButton) findViewById(R.id.StartEnd);
        StartSurver = (Button) findViewById(R.id.StartSurver);
        New_Management_tv = (TextView) findViewById(R.id.New_Management_tv);
        GPSTExt = (TextView) findViewById(R.id.GPSTExt);
        db = new DatabaseHandler_New(this);
        currentTime = Calendar.getInstance().getTime();

        // The localised headings are loaded once and cached in Main_Screen.child_lan. Each entry
        // whose name starts with one of the four-letter codes below sets that control's text. A
        // later match for the same code overwrites an earlier one.
        if ( Main_Screen.child_lan == null) {
            Main_Screen.child_lan = db.get_Heading_other_lang();
        }
        for ( int lan = 0; lan <  Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NMUN")) {
                New_Management_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("GPRS")) {
                GPSTExt.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FUPL")) {
                Fullplot.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SAEN")) {
                StartEnd.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SRSR")) {
                StartSurver.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
            else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAUP")) {
                setTitle("" + Main_Screen.child_lan.get(lan).getHeading());
            }
        }

        // Runs before the listeners are wired, so a last known fix may already be in
        // upadted_location and Temp_Lat_log when the start button is tapped.
        getLocation();

        new_Mu_start.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the new management unit option opens Add_New_MU. When the user comes
                // back, onStart rebuilds the tree from the database.
                if (isChecked) {
                    new_Mu_start.setChecked(true);
                    Intent intent = new Intent(Tree_View_Track.this, Add_New_MU.class);
                    startActivity(intent);
                }
            }
        });

        StartSurver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the four tab progress flags in Threat_tab_data to "0" before each new
                // survey.
                SharedPreferences.Editor Landscape_tab_Edit = getSharedPreferences("Threat_tab_data", Context.MODE_PRIVATE).edit();
                Landscape_tab_Edit.putString("landscape_tab", "0");
                Landscape_tab_Edit.putString("Tree_tab", "0");
                Landscape_tab_Edit.putString("BioD_tab", "0");
                Landscape_tab_Edit.putString("Threat_tab", "0");
                Landscape_tab_Edit.apply();
                Landscape_tab_Edit.commit();
                // When no mode was chosen, the default is full plot ("ft"). A tracking_id of "0"
                // means no plot has been selected yet.
                survey_point = sp.getString("surway_point", "ft");
                tracking_id = sp.getString("tracking_id", "0");

                try {
                    // Derives the next survey id from the one stored for this plot. A stored "4"
                    // gives survey_id 5 and saves "~5" under surveyId. A null or blank result
                    // counts as "1", giving 2. A value that already starts with "~" is not parsed.
                    // Any exception, such as text that is not a number, is swallowed, and
                    // survey_id then keeps its earlier value.
                    String storedSurveyId = db.get_survey_details_new("" + tracking_id);
                    if (storedSurveyId == null || storedSurveyId.trim().length() < 1) {
                        storedSurveyId = "1";
                    }
                    if (storedSurveyId != null && !storedSurveyId.startsWith("~")) {
                        SharedPreferences.Editor Edit = sp.edit();
                        survey_id = Integer.parseInt(storedSurveyId) + 1;
                        Edit.putString("surveyId", "~" + survey_id);
                        Edit.apply();
                        Edit.commit();
                    }
                } catch (Exception e) {

                }

                // A survey starts only when a plot is selected; otherwise a toast asks for one.
                if (!tracking_id.equals("0")) {

                    // Full plot: creates a new GPSTracker, writes the start row, marks measuring
                    // as started with an empty marker list, then schedules the tracker's alarm.
                    if (survey_point.equals("ft")) {
                        mgps_tracker = new GPSTracker(Tree_View_Track.this);
                        insert_gps_data(tracking_id, survey_point);
                        Tracking_map_new.Vari = new Variable();
                        Tracking_map_new.Vari.area_distance = "distance";
                        Tracking_map_new.Vari.measuringType = "gps_measuring";
                        Tracking_map_new.Vari.IsMeasuringStart = true;
                        Tracking_map_new.Vari.MarkerValue.clear();
                        mgps_tracker.scheduleAlarm(Tree_View_Track.this);

                    } else if (survey_point.equals("se")) {
                        insert_gps_data(tracking_id, survey_point);
                        Tracking_map_new.Vari = new Variable();
                        Tracking_map_new.Vari.area_distance = "distance";
                        Tracking_map_new.Vari.measuringType = "gps_measuring";
                        Tracking_map_new.Vari.IsMeasuringStart = false;
                        Tracking_map_new.Vari.MarkerValue.clear();
                        MarkerValue mv = new MarkerValue("", upadted_location);
                        Variable.MarkerValue.add(mv);
                    }

                    // Reached for both modes and for any other stored value. Another value writes
                    // no GPS row and sets no measuring state before the survey screen opens.
                    Intent inte_start = new Intent(Tree_View_Track.this, Main_Activity_Forest.class);
                    startActivity(inte_start);
                } else {
                    Toast.makeText(getApplicationContext(), "Select Plot", Toast.LENGTH_SHORT).show();
                }


            }
        });

        selectsurver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the chosen mode under surway_point, the same key the start button reads.
                // Any other id in the group writes nothing.
                switch (checkedId) {

                    case R.id.Fullplot:
                        editor.putString("surway_point", "ft");
                        editor.apply();
                        editor.commit();

                        break;

                    case R.id.StartEnd:
                        editor.putString("surway_point", "se");
                        editor.apply();
                        editor.commit();

                        break;
                }
            }
        });

    }

    /**
     * Rebuilds the site tree inside conte from the database. Sites become type "1" nodes numbered
     * from 1. Each site's tracks become type "3" children numbered from 1 and carry their web ids.
     * Every site ends with a type "4" "New" child whose label counts on from its tracks, so a site
     * with 2 tracks gets "Ad Hoc Plot 3". A null site list gives an empty tree.
     */
    public void setvalueintree() {
        sites = db.get_site_details();
        conte.clearDisappearingChildren();
        int count = conte.getChildCount();
        // Removes old child views before the new tree view is added. After each removal the index
        // is reset to 0 and the count is read again, and the loop ends once the incremented index
        // reaches that fresh count.
        for (int loop = 0; loop < count; loop++) {
            if (conte.getChildCount() >= count + 0) {
                conte.removeView(conte.getChildAt(loop));
                loop = 0;
                count = conte.getChildCount();
            }
        }
        TreeNode root = TreeNode.root();

        TreeNode site_class;
        if (sites != null) {
            for (int i = 0; i < sites.size(); i++) {

                IconTreeItem nodeItem = new IconTreeItem(i + 1, "" + sites.get(i).getSite_name(), "1", sites, "" + sites.get(i).getId());
                site_class = new TreeNode(nodeItem).setViewHolder(new MyHolder_mu_plot_selection(Tree_View_Track.this));
                int s = 0;

                tracks = db.get_track_details2("" + sites.get(i).getId());
                TreeNode site_track;
                for (int k = 0; k < tracks.size(); k++) {
                    s++;
                    IconTreeItem nodeItem_track = new IconTreeItem(s, "" + tracks.get(k).getName(), "3", tracks.get(k).getWeb_id(), tracks);
                    site_track = new TreeNode(nodeItem_track).setViewHolder(new MyHolder_mu_plot_selection(Tree_View_Track.this));
                    site_class.addChild(site_track);
                }
                // Unlike the track nodes, the New node takes the site id in place of a running
                // number, and it gets that site's track list.
                IconTreeItem nodeItem_New = new IconTreeItem(sites.get(i).getId(), "New", "4", "Ad Hoc Plot " + (tracks.size() + 1), tracks);
                TreeNode site_New = new TreeNode(nodeItem_New).setViewHolder(new MyHolder_mu_plot_selection(Tree_View_Track.this));
                site_class.addChild(site_New);
                root.addChild(site_class);
            }
        }
        // The new tree view is appended to conte after the removal loop.
        AndroidTreeView tView = new AndroidTreeView(Tree_View_Track.this, root);
        conte.addView(tView.getView());
    }

    /**
     * Shows the settings dialog when GPS is off, but carries on. Without fine or coarse permission
     * it returns before listening. Otherwise it picks the best enabled provider for fine accuracy,
     * asks for updates every 30000 ms or 10 m, and seeds both location fields from the last known
     * fix. Any exception is printed, and fields not yet assigned keep their earlier values.
     */
    public void getLocation() {
        try {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            // getting GPS status
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            Log.v("isGPSEnabled", "=" + isGPSEnabled);

            // getting network status
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);

            if (!isGPSEnabled) {
                showSettingsAlert();
            }
            // Returns only when both permissions are missing. In that case no listener is
            // registered and the location fields stay as they were.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            provider = mLocationManager.getBestProvider(criteria, true);
            mLocationManager.requestLocationUpdates(provider, 30000, 10.0f, locationListenerGPS);
            Temp_Lat_log = "" + mLocationManager.getLastKnownLocation(provider).getLatitude() + "," + mLocationManager.getLastKnownLocation(provider).getLongitude();
            upadted_location = new LatLng(mLocationManager.getLastKnownLocation(provider).getLatitude(), mLocationManager.getLastKnownLocation(provider).getLongitude());

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Keeps Temp_Lat_log and upadted_location at the newest fix for insert_gps_data and the
     * start/end marker. Status and provider changes are ignored.
     */
    LocationListener locationListenerGPS = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String msg = "New Latitude: " + latitude + "New Longitude: " + longitude;
            Temp_Lat_log = "" + latitude + "," + longitude;
            upadted_location = new LatLng(location.getLatitude(), location.getLongitude());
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

    /**
     * Offers the system location settings screen. The dialog does not block, so getLocation keeps
     * running while it is shown.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Tree_View_Track.this);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * The db field is replaced with a new handler. The row carries the time of the tap.
     */
    public void insert_gps_data(String tracking_id, String survey_point) {
        // Coordinates come from Temp_Lat_log. Before any fix it is null, and the string
        // concatenation stores the text "null". The survey id gets the same "~" prefix used for
        // the surveyId preference.
        db = new DatabaseHandler_New(Tree_View_Track.this);
        currentTime = Calendar.getInstance().getTime();
        db.insert_Gps_Coordinate(0, "" + tracking_id, "" + survey_point, "" + Temp_Lat_log, "" + currentTime, "0", "" + user_id, "~" + survey_id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the tree matches the
        // current database.
        setvalueintree();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getLocation registered in onCreate, so the listener goes with the screen.
        mLocationManager.removeUpdates(locationListenerGPS);
    }
}
