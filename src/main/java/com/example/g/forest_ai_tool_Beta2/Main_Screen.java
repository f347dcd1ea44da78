/*
 * Home screen and entry point. On start it sends a device with no stored user id to Sing_Up;
 * otherwise it asks for location permission and wires the menu buttons, each of which opens one
 * screen. Each time it comes to the front, it reloads the heading list into a static field that
 * other classes, such as the tutorial pager adapter, read directly.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.List;

/**
 * Launcher and home: loads the headings every screen reads, sends a user who has not signed up
 * to Sing_Up, asks for the location permissions the map screens check, and opens the screens
 * only it starts.
 */
public class Main_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * A shared static heading list that stays null until the first onResume here, so readers
     * depend on this screen having been shown first.
     */
    public static List<Model_Existing_User> child_lan;
    DatabaseHandler_New db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        db = new DatabaseHandler_New(this);

        // The user id in the tracking_shared preferences, which defaults to empty, is the only
        // sign-up check.
        String user_id = getSharedPreferences("tracking_shared", 0).getString("user_id", "");
        if (user_id.length() == 0) {
            startActivity(new Intent(this, Sing_Up.class));
            // Finishing and returning here skips the permission request and the button setup; an
            // activity finished inside onCreate also never reaches onResume.
            finish();
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse location are requested together, with request code 1, only when fine
            // location is not yet granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        int[] controls = {R.id.start_survey_bt, R.id.management_units_bt, R.id.focal_species_bt,
                R.id.introduction_bt, R.id.profile_bt, R.id.sync_bt, R.id.last_survey_bt};
        for (int id : controls) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded before any other screen reads them, and again each time home shows, since a
        // language change alters the headings.
        child_lan = db.get_Heading_other_lang();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_survey_bt:
                startActivity(new Intent(this, Tree_View_Track.class));
                break;
            case R.id.management_units_bt:
                startActivity(new Intent(this, Management_Units.class));
                break;
            case R.id.focal_species_bt:
                startActivity(new Intent(this, Focal_Species_Class.class));
                break;
            case R.id.introduction_bt:
                startActivity(new Intent(this, Introduction.class));
                break;
            case R.id.profile_bt:
                startActivity(new Intent(this, User_Detail.class));
                break;
            case R.id.sync_bt:
                startActivity(new Intent(this, Sync1.class));
                break;
            case R.id.last_survey_bt:
                startActivity(new Intent(this, Summary.class).putExtra("finish", "finish"));
                break;
        }
    }
}
