/*
 * Screen for entering a site's area, name, description, survey count and plot count, with two map
 * buttons that open Tracking_map_new to draw the MU border or add plots. Map work done before the
 * site exists is stored under the placeholder keys "temp" and "temp_MU". save_botton inserts the
 * site and re-keys those rows to the new id. When started with mu_details_intent, the screen loads
 * that site read-only and keeps its row id in MainId. Map screens report back through
 * onActivityResult: request 108 returns the area and request 100 the plot count.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Add_New_MU extends AppCompatActivity {
    TextView site_name_tv, Map_Border_tv, Add_Plots_tv, Area_ha_tv, plots_tv, Description_tv, Survey_tv, save_button, Yr_tv;
    TextView harter_tv, name_tv;
    LinearLayout site_map_linear, view_map_linear;
    DatabaseHandler_New db;
    EditText survay_no, track_no, discription_tv;
    SharedPreferences sp;
    /**
     * mu_details_intent is null when the extra is absent, since onCreate overwrites the
     * constructor's empty string. After Continue saves from the plot dialog it holds the new row
     * id as text, and it is passed to the map screen as tracking_id_intent.
     */
    String user_id, site_name, mu_details_intent;
    List<Model_For_All> sites, plots;
    CoordinatorLayout site_details;
    /**
     * Row id of the loaded or just-saved site, 0 while none exists. It is passed to
     * insert_site_details and used as a key when Override deletes plot data.
     */
    long MainId = 0;
    /**
     * True for two seconds after the first back press; see onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;

    public Add_New_MU() {
        mu_details_intent = "";
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_mu);
        site_details = (CoordinatorLayout) findViewById(R.id.coordina_site);
        survay_no = (EditText) findViewById(R.id.survay_no);
        track_no = (EditText) findViewById(R.id.track_no);
        discription_tv = (EditText) findViewById(R.id.discription_tv);
        db = new DatabaseHandler_New(this);
        harter_tv = (TextView) findViewById(R.id.harter_tv);
        site_name_tv = (TextView) findViewById(R.id.site_name_tv);
        save_button = (TextView) findViewById(R.id.save_button);
        site_map_linear = (LinearLayout) findViewById(R.id.site_map_linear);
        view_map_linear = (LinearLayout) findViewById(R.id.view_map_linear);
        sp = getSharedPreferences("tracking_shared",
                MODE_PRIVATE);
        // user_id may be null if it was never stored; save_botton then writes the text "null",
        // because it prefixes the value with "".
        user_id = sp.getString("user_id", null);
        name_tv = (TextView) findViewById(R.id.name_tv);
        Map_Border_tv = (TextView) findViewById(R.id.Map_Border_tv);
        Add_Plots_tv = (TextView) findViewById(R.id.Add_Plots_tv);
        Area_ha_tv = (TextView) findViewById(R.id.Area_ha_tv);
        plots_tv = (TextView) findViewById(R.id.plots_tv);
        Description_tv = (TextView) findViewById(R.id.Description_tv);
        Survey_tv = (TextView) findViewById(R.id.Survey_tv);
        Yr_tv = (TextView) findViewById(R.id.Yr_tv);
        // Apply the localized labels by their string key prefix
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            // The else-if chain lets each entry match at most one prefix; when several entries
            // share a prefix, the last one in the list wins.
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("NAME")) {
                name_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MABO")) {
                Map_Border_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ADPL")) {
                Add_Plots_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("ARHA")) {
                Area_ha_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("PLOT")) {
                plots_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("DENO")) {
                Description_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SUFE")) {
                Survey_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("YEAR")) {
                // The year label is shown with a leading "/" before the heading text.
                Yr_tv.setText("/" + Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("SAVE")) {
                save_button.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("MAUN")) {
                setTitle("" + Main_Screen.child_lan.get(lan).getHeading());
            }
        }

        mu_details_intent = getIntent().getStringExtra("mu_details_intent");
        // A non-blank extra switches the screen to view mode. The fields are filled from the first
        // row returned for that web id, so the lookup must return at least one row, and the inputs
        // are disabled.
        if (mu_details_intent != null && mu_details_intent.trim().length() > 0) {
            sites = db.get_site_details_site_web_id(mu_details_intent);
            site_name_tv.setText("" + sites.get(0).getSite_name());
            harter_tv.setText("" + sites.get(0).getSite_size());
            discription_tv.setText("" + sites.get(0).getStatus());
            survay_no.setText("" + sites.get(0).getNo_survey());
            // Stored so that later saves and the Override action work on this site's row id.
            MainId = sites.get(0).getId();
            site_name_tv.setEnabled(false);
            harter_tv.setEnabled(false);
            discription_tv.setEnabled(false);
            survay_no.setEnabled(false);
            track_no.setEnabled(false);
            // Save stays enabled in view mode; saving then passes the loaded MainId to
            // insert_site_details.
            save_button.setEnabled(true);
            // The plot count is the number of rows get_plot_count returns for the site's row id;
            // zero leaves track_no unchanged.
            plots = db.get_plot_count("" + sites.get(0).getId());
            if (plots.size() > 0) {
                track_no.setText("" + plots.size());
            }
        }


        view_map_linear.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
                // Any rows stored under "temp" bring up the Continue/Override dialog before the
                // plot map opens again.
                plots = db.get_plot_count("" + "temp");
                if (plots.size() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Add_New_MU.this);
                    DatabaseHandler_New db = new DatabaseHandler_New(Add_New_MU.this);
                    LayoutInflater inflater = (LayoutInflater) Add_New_MU.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View myLayout = inflater.inflate(R.layout.dialog_add_plot, null, false);
                    TextView Override_tv = (TextView) myLayout.findViewById(R.id.Override_tv);
                    TextView Continu_tv = (TextView) myLayout.findViewById(R.id.Continu_tv);
                    builder.setView(myLayout);
                    // With setCancelable(false), the dialog closes only through Continue or
                    // Override.
                    builder.setCancelable(false);
                    final AlertDialog alert = builder.create();
                    alert.show();

                    Continu_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saving first re-keys the "temp" rows to the new site id before the
                            // temp-keyed deletes below run. If validation fails, site_id is 0 and
                            // the map opens with "0" as its id.
                            long site_id = save_botton();
                            MainId = site_id;
                            mu_details_intent = "" + site_id;

                            db.Delete_site_lat_log("" + "temp");
                            db.Delete_trackDetail("" + "temp");

                            Intent intent = new Intent(Add_New_MU.this, Tracking_map_new.class);
                            // AddMaptype tells Tracking_map_new which drawing to run: "Plot" here
                            // and "MU" for the border.
                            intent.putExtra("AddMaptype", "Plot");
                            intent.putExtra("tracking_id_intent", "" + mu_details_intent);

                            // Request code 100 routes the map's Plot_value result into track_no.
                            startActivityForResult(intent, 100);

                            alert.dismiss();
                        }
                    });

                    Override_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            db.Delete_site_lat_log("" + "temp");
                            db.Delete_trackDetail("" + "temp");
                            // Also clears data stored under the current site id, so the map starts
                            // with nothing for this site; a MainId of 0 gives the key "0".
                            db.Delete_site_lat_log("" + "" + MainId);
                            db.Delete_trackDetail("" + "" + MainId);

                            Intent intent = new Intent(Add_New_MU.this, Tracking_map_new.class);
                            intent.putExtra("AddMaptype", "Plot");
                            intent.putExtra("tracking_id_intent", mu_details_intent);

                            startActivityForResult(intent, 100);
                            alert.dismiss();

                        }
                    });


                } else {
                    // With no pending "temp" rows, this clears any leftovers and opens the plot
                    // map for the current id without a dialog.
                    db.Delete_site_lat_log("" + "temp");
                    db.Delete_trackDetail("" + "temp");
                    Intent intent = new Intent(Add_New_MU.this, Tracking_map_new.class);
                    intent.putExtra("AddMaptype", "Plot");
                    intent.putExtra("tracking_id_intent", mu_details_intent);
                    startActivityForResult(intent, 100);
                }

            }
        });
        site_map_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears unsaved border points before a fresh MU drawing; request 108 sends the
                // area back as Ha_value.
                db.Delete_site_lat_log("" + "temp_MU");
                db.Delete_trackDetail("" + "temp");
                Intent intent = new Intent(Add_New_MU.this, Tracking_map_new.class);
                intent.putExtra("AddMaptype", "MU");
                intent.putExtra("tracking_id_intent", mu_details_intent);
                startActivityForResult(intent, 108);
            }
        });
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The screen closes only once the site is saved.
                if (save_botton() != 0) {
                    finish();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits; otherwise the press only sets the flag
        // and shows a toast.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Resets the flag after two seconds, so presses spaced further apart each just show the
        // toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Results with null data leave the fields unchanged.
        if (requestCode == 108 && data != null) {
            harter_tv.setText(data.getStringExtra("Ha_value"));
        } else if (requestCode == 100 && data != null) {
            track_no.setText(data.getStringExtra("Plot_value"));
        }
    }

    /**
     * Needs a non-blank area and site name; survey and track counts may be empty. Returns the new
     * row id, MainId when an existing site was updated, or 0 when validation fails or the insert
     * returns 0.
     */
    public long save_botton() {
        long  insert_in_id;
        String harter_cal = harter_tv.getText().toString();
        String survay_tol = survay_no.getText().toString();
        String track_tol = track_no.getText().toString();
        String site_named = site_name_tv.getText().toString();
        String discription = discription_tv.getText().toString();
        // Only area and site name are checked, and "   " counts as blank because of trim.
        if (harter_cal != null && harter_cal.trim().length() > 0
                && site_named != null && site_named.trim().length() > 0) {
            // MainId goes last: 0 for a new site and the loaded row id otherwise.
            long isInserted = db.insert_site_details(discription, "" + user_id,
                    "" + site_named, "" + harter_cal, "" + survay_tol,
                    "" + track_tol, "0", "" + MainId);
            insert_in_id = isInserted;

            if (isInserted == 0) {
                // An update of the existing site also returns 0; its id stands.
                insert_in_id = MainId;
            } else {
                // Reassign the temporary records to the new site id
                ContentValues cv = new ContentValues();
                // Each update below moves rows from a placeholder key to the new id.
                // Insert_User_Value and track_details move from "temp", site_lat_log from
                // "temp_MU", and TagDetail from both keys.
                cv.put("track_id", isInserted);
                db.Update_site_details("Insert_User_Value", cv, "track_id", "temp");

                ContentValues cv4 = new ContentValues();
                cv4.put("site_id", isInserted);
                db.Update_site_details("site_lat_log", cv4, "site_id", "temp_MU");

                ContentValues cv3 = new ContentValues();
                cv3.put("survey_id", isInserted);
                db.Update_site_details("track_details", cv3, "survey_id", "temp");

                ContentValues cv5 = new ContentValues();
                cv5.put("marker_plotid", isInserted);
                db.Update_site_details("TagDetail", cv5, "marker_plotid", "temp_MU");

                ContentValues cv6 = new ContentValues();
                cv6.put("marker_plotid", isInserted);
                db.Update_site_details("TagDetail", cv6, "marker_plotid", "temp");
            }
        } else {
            // A validation failure returns 0. This keeps the screen open and, when reached through
            // Continue, passes "0" on as the site id.
            Snackbar.make(site_details, "Please Enter Details", Snackbar.LENGTH_LONG).show();
            insert_in_id = 0;
        }
        return insert_in_id;
    }
}
