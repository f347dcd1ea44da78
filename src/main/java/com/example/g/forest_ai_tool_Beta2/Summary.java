/*
 * Shows the score summary for one track and survey. It picks the tracking and survey ids from
 * shared preferences, and the database, intent extras or finish mode can replace them. It fills
 * section labels from localised headings kept in the static Main_Screen.child_lan. It reads
 * per-section answer counts from DatabaseHandler_New and shows each as a percentage, a pie
 * drawable and a coloured background. The finish button either opens Focal_Species_Data or saves
 * the survey and returns to Main_Screen. For two survey ids it first asks through a dialog whether
 * to rewrite the stored plot coordinates.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Summary extends AppCompatActivity {
    LinearLayout main_linear, landscape_linear, trees_linear, bio_linear, threat_linear,
            summary_linear, finish_servery;
    TextView landscape_tv, trees_tv, bio_tv, threat_tv, summary_total, finish_tv, landscape_value,
            tree_value, bio_value, theart_value, three_view_review, ChangeTaxt, landscape_tv_S, tree_tv_S,
            Biodiversity_tv_S, thear_tv_S;
    ImageView landscape_image, trees_image, bio_image, threat_image, summary_image;
    /**
     * One drawable per section and one for the total. Each is placed in its ImageView, and
     * updateProgress sets its level.
     */
    PieProgressDrawable pieProgressDrawable_landscape, pieProgressDrawable_trees,
            pieProgressDrawable_bios, pieProgressDrawable_threat, pieProgressDrawable_summary;
    DatabaseHandler_New db;
    ArrayList<Model_For_All> track_rows;
    SharedPreferences sp;
    /**
     * tracking_id and surveyId are fields, not locals, so the finish listener reads whatever
     * values onCreate left in them when the button is clicked. survey_count is set only when a
     * track row is found.
     */
    String tracking_id, surveyId, survey_count, user_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summmary);
        landscape_tv = findViewById(R.id.landscape_tv);
        trees_tv = findViewById(R.id.trees_tv);
        bio_tv = findViewById(R.id.bio_tv);
        threat_tv = findViewById(R.id.threat_tv);
        summary_total = findViewById(R.id.summary_total);
        finish_tv = findViewById(R.id.finish_tv);
        landscape_value = findViewById(R.id.landscape_value);
        tree_value = findViewById(R.id.tree_value);
        bio_value = findViewById(R.id.bio_value);
        theart_value = findViewById(R.id.theart_value);
        three_view_review = findViewById(R.id.three_view_review);
        ChangeTaxt = findViewById(R.id.ChangeTaxt);
        landscape_tv_S = findViewById(R.id.landscape_tv_S);
        tree_tv_S = findViewById(R.id.tree_tv_S);
        Biodiversity_tv_S = findViewById(R.id.Biodiversity_tv_S);
        thear_tv_S = findViewById(R.id.thear_tv_S);
        db = new DatabaseHandler_New(this);
        landscape_linear = findViewById(R.id.landscape_linear);
        main_linear = findViewById(R.id.main_linear);
        trees_linear = findViewById(R.id.trees_linear);
        bio_linear = findViewById(R.id.bio_linear);
        threat_linear = findViewById(R.id.threat_linear);
        summary_linear = findViewById(R.id.summary_linear);
        finish_servery = findViewById(R.id.finish_servery);
        landscape_image = findViewById(R.id.landscape_image);
        trees_image = findViewById(R.id.trees_image);
        bio_image = findViewById(R.id.bio_image);
        threat_image = findViewById(R.id.threat_image);
        summary_image = findViewById(R.id.summary_image);
        // When either key is missing the value stays null, and the later "" + tracking_id or "" +
        // surveyId concatenations pass the text "null" to the database queries.
        sp = getSharedPreferences("tracking_shared", Context.MODE_PRIVATE);
        tracking_id = sp.getString("tracking_id", null);
        surveyId = sp.getString("surveyId", null);
        // Any of these three extras may be null; each is treated as absent when null or blank.
        final String survey_number = getIntent().getStringExtra("ServeyNumber");
        final String TrackNumber = getIntent().getStringExtra("TrackNumber");
        final String finish_mode = getIntent().getStringExtra("finish");
        // Each heading row's string_name prefix decides which label receives it, and rows with
        // other prefixes are ignored. If several rows share a prefix, the last one in the list
        // wins.
        Main_Screen.child_lan = db.get_Heading_other_lang();
        for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
            if (Main_Screen.child_lan.get(lan).getString_name().startsWith("LDSP")) {
                landscape_tv_S.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("TREE")) {
                tree_tv_S.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("BIDT")) {
                Biodiversity_tv_S.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("THRT")) {
                thear_tv_S.setText(Main_Screen.child_lan.get(lan).getHeading());
            } else if (Main_Screen.child_lan.get(lan).getString_name().startsWith("HSTR")) {
                three_view_review.setText(Main_Screen.child_lan.get(lan).getHeading());
            }
        }
        // Finish mode shows the finish button and the review link, and labels the button with the
        // FOSP heading. The ids come from the first row of get_track_survey; if that list is
        // empty, the preference values are kept.
        if (finish_mode != null && !finish_mode.trim().isEmpty()) {
            finish_servery.setVisibility(View.VISIBLE);
            for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FOSP")) {
                    finish_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
                }
            }
            three_view_review.setVisibility(View.VISIBLE);
            List<Model_For_All> sur_trk = db.get_track_survey();
            if (sur_trk.size() > 0) {
                surveyId = sur_trk.get(0).getNo_survey();
                tracking_id = sur_trk.get(0).getTrack_id();
            }
        } else {
            // Outside finish mode the button takes the FALD heading, and its visibility is left as
            // the layout sets it.
            for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FALD")) {
                    finish_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
                }
            }
        }
        // This block runs after the finish-mode block, so a ServeyNumber extra overrides both the
        // preference and the database survey id. It also hides the review link.
        if (survey_number != null && !survey_number.trim().isEmpty()) {
            surveyId = survey_number;
            three_view_review.setVisibility(View.INVISIBLE);
            finish_servery.setVisibility(View.VISIBLE);
            for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FOSP")) {
                    finish_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
                }
            }
        }
        // A TrackNumber extra overrides the tracking id in the same way and likewise hides the
        // review link.
        if (TrackNumber != null && !TrackNumber.trim().isEmpty()) {
            tracking_id = TrackNumber;
            three_view_review.setVisibility(View.INVISIBLE);
            finish_servery.setVisibility(View.VISIBLE);
            for (int lan = 0; lan < Main_Screen.child_lan.size(); lan++) {
                if (Main_Screen.child_lan.get(lan).getString_name().startsWith("FOSP")) {
                    finish_tv.setText(Main_Screen.child_lan.get(lan).getHeading());
                }
            }
        }
        finish_servery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the shared static focal-species list and resets its counter before
                // leaving. A null or already empty list is left untouched.
                if (Main_Activity_Forest.FSarrayList != null) {
                    if (Main_Activity_Forest.FSarrayList.size() > 0) {
                        Main_Activity_Forest.FSarrayList.clear();
                        Main_Activity_Forest.FS_datastore = 0;
                    }
                }
                // Finish mode forwards the ids held in the fields, which may come from the
                // database or from later extras.
                if (finish_mode != null && !finish_mode.trim().isEmpty()) {
                    Intent i = new Intent(Summary.this, Focal_Species_Data.class);
                    i.putExtra("TrackNumber", "" + tracking_id);
                    i.putExtra("ServeyNumber", "" + surveyId);
                    startActivity(i);
                } else {
                    // When a TrackNumber extra exists, the raw extras are forwarded. A missing
                    // ServeyNumber then arrives as the text "null".
                    if (TrackNumber != null && !TrackNumber.trim().isEmpty()) {
                        Intent i = new Intent(Summary.this, Focal_Species_Data.class);
                        i.putExtra("TrackNumber", "" + TrackNumber);
                        i.putExtra("ServeyNumber", "" + survey_number);
                        startActivity(i);
                    } else {
                        // With neither finish mode nor TrackNumber, all four stores are written
                        // for the current ids before any navigation happens.
                        db.stored_survey_value(tracking_id, surveyId);
                        db.update_focal_value(tracking_id, surveyId);
                        db.update_user_meta_value(tracking_id, surveyId);
                        db.update_gps_cordiante_value(tracking_id, surveyId);
                        // surveyId must be non-null here, or equals throws a NullPointerException.
                        // Only "~1" and "~2" lead to the plot-map dialog; any other id goes
                        // straight back.
                        if (surveyId.equals("~1") || surveyId.equals("~2")) {
                            showCustomDialog();
                        } else {
                            Intent intent = new Intent(Summary.this, Main_Screen.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                            // Main_Screen cannot return to this summary.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Only the first returned row feeds the header. With no rows, ChangeTaxt keeps its layout
        // text and survey_count stays null.
        track_rows = db.GetTrackValueName("" + tracking_id, "" + surveyId);
        if (track_rows.size() > 0) {
            Date date = null;
            // The pattern expects weekday, month name, day, time, zone name and year, the form
            // java.util.Date.toString() produces. Locale.US lets English day and month names parse
            // on any device language.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
            String temp = track_rows.get(0).getDate_time();
            try {
                date = formatter.parse(temp);
            } catch (ParseException e) {
                // A parse failure leaves date null, so the header shows "Date :- null".
                e.printStackTrace();
            }
            String formateDate = null;
            if (date != null) {
                // Reformats as month-day-year using the device's default locale.
                formateDate = new SimpleDateFormat("MM-dd-yyyy").format(date);
                Log.v("output date ", formateDate);
            }
            String trackid_bs = track_rows.get(0).getTrack_id();
            String trackid;
            // Inserts ":-" before the last character, so "AB7" becomes "AB:-7". The id must be
            // non-empty, or the insert offset is -1 and throws. The literal text "null" gets the
            // fixed label instead.
            if (!trackid_bs.equals("null")) {
                trackid = new StringBuilder(trackid_bs).insert(trackid_bs.length() - 1, ":-").toString();
            } else {
                trackid = "Plot :-";
            }
            // A leading "~" is stripped only for display, so "~2" is shown as "2".
            if (track_rows.get(0).getNo_survey().startsWith("~")) {
                survey_count = track_rows.get(0).getNo_survey().substring(1);
            } else {
                survey_count = track_rows.get(0).getNo_survey();
            }
            ChangeTaxt.setText("MU :- " + track_rows.get(0).getSite_name() + "\n" + trackid + "\nSurvey :- " + survey_count + "\nDate :- " + formateDate);
        }
        // All five drawables share the same colour and a border width of 1, converted with the
        // screen's display metrics.
        pieProgressDrawable_landscape = new PieProgressDrawable();
        pieProgressDrawable_landscape.setColor(ContextCompat.getColor(this, R.color.color_pie_chart));
        pieProgressDrawable_landscape.setBorderWidth(1, getResources().getDisplayMetrics());

        pieProgressDrawable_trees = new PieProgressDrawable();
        pieProgressDrawable_trees.setColor(ContextCompat.getColor(this, R.color.color_pie_chart));
        pieProgressDrawable_trees.setBorderWidth(1, getResources().getDisplayMetrics());

        pieProgressDrawable_bios = new PieProgressDrawable();
        pieProgressDrawable_bios.setColor(ContextCompat.getColor(this, R.color.color_pie_chart));
        pieProgressDrawable_bios.setBorderWidth(1, getResources().getDisplayMetrics());

        pieProgressDrawable_threat = new PieProgressDrawable();
        pieProgressDrawable_threat.setColor(ContextCompat.getColor(this, R.color.color_pie_chart));
        pieProgressDrawable_threat.setBorderWidth(1, getResources().getDisplayMetrics());

        pieProgressDrawable_summary = new PieProgressDrawable();
        pieProgressDrawable_summary.setColor(ContextCompat.getColor(this, R.color.color_pie_chart));
        pieProgressDrawable_summary.setBorderWidth(1, getResources().getDisplayMetrics());

        landscape_image.setImageDrawable(pieProgressDrawable_landscape);
        trees_image.setImageDrawable(pieProgressDrawable_trees);
        bio_image.setImageDrawable(pieProgressDrawable_bios);
        threat_image.setImageDrawable(pieProgressDrawable_threat);
        summary_image.setImageDrawable(pieProgressDrawable_summary);
        // Counts come from get_insert_user_value, keyed by track, two category codes and survey.
        // Landscape adds codes 0/0 and 0/1, trees uses 1/0, biodiversity adds 2/0 and 2/1, and
        // threats uses 3/0.
        int forest_landscape = db.get_insert_user_value("" + tracking_id, "0", "0", "" + surveyId);
        int habitats_landscape = db.get_insert_user_value("" + tracking_id, "0", "1", "" + surveyId);
        int Trees = db.get_insert_user_value("" + tracking_id, "1", "0", "" + surveyId);
        int plant = db.get_insert_user_value("" + tracking_id, "2", "0", "" + surveyId);
        int animal = db.get_insert_user_value("" + tracking_id, "2", "1", "" + surveyId);
        int threat = db.get_insert_user_value("" + tracking_id, "3", "0", "" + surveyId);
        int landscape_total = forest_landscape + habitats_landscape;
        // Integer arithmetic is exact here because times 100 then divided by 10 is ten times the
        // count, so 7 of 10 gives 70. Math.round on an int changes nothing.
        int per_landscape = (landscape_total * 100) / 10;
        landscape_tv.setText(Math.round(per_landscape) + "%");
        landscape_value.setText((landscape_total) + "/10");
        updateProgress(per_landscape, pieProgressDrawable_landscape, landscape_image, landscape_linear);

        // The float divisor keeps the fraction. For example, 5 trees gives 31.25, shown as 31%,
        // and updateProgress truncates it to level 31.
        float per_Trees = (Trees * 100) / 16f;
        trees_tv.setText(Math.round(per_Trees) + "%");
        tree_value.setText((Trees) + "/16");
        updateProgress(per_Trees, pieProgressDrawable_trees, trees_image, trees_linear);

        int bio_total = plant + animal;
        // The float divisor keeps the fraction. For example, a total of 10 gives 52.63, shown as
        // 53%, and updateProgress truncates it to level 52, which falls in the middle colour band.
        float per_bio = (bio_total * 100) / 19f;
        bio_tv.setText(Math.round(per_bio) + "%");
        bio_value.setText((bio_total) + "/19");
        updateProgress(per_bio, pieProgressDrawable_bios, bio_image, bio_linear);

        // For example, 3 threats give 60.0, shown as 60%, which is also in the middle band.
        float per_threat = (threat * 100) / 5f;
        threat_tv.setText(Math.round(per_threat) + "%");
        theart_value.setText((threat) + "/5");
        updateProgress(per_threat, pieProgressDrawable_threat, threat_image, threat_linear);

        // The maximum of 50 is the sum of the section maxima: 10 + 16 + 19 + 5.
        int total_score = landscape_total + Trees + bio_total + threat;
        // Times 100 then divided by 50 is always twice the total, so no fraction is lost. For
        // example, 34 gives 68, which lands in the top band. Unlike the sections, the text shows
        // only the raw score.
        int per_summary = (total_score * 100) / 50;
        summary_total.setText("Total score: " + total_score + "/50");
        updateProgress(per_summary, pieProgressDrawable_summary, summary_image, summary_linear);

        // Opens History with no extras, whichever ids this screen used.
        three_view_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Summary.this, History.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Both buttons clear Tracking_map_new and return to Main_Screen with a fresh task. Dismissing
     * the dialog any other way leaves the user here, with the survey values already saved.
     */
    private void showCustomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to change your plot map data ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Old coordinates for this track are deleted before the reinsert. Without this,
                // the stored points would mix the earlier plot with the markers from the static
                // Variable.MarkerValue list.
                db.Delete_site_lat_log(tracking_id);
                for (int ko = 0; ko < Variable.MarkerValue.size(); ko++) {
                    // One row is written per marker, in list order. An empty marker list leaves
                    // the track with no stored coordinates.
                    db.insert_site_lat_log(0, "" + tracking_id, "" + Variable.MarkerValue.get(ko).getLatlon(), "0");
                }
                Tracking_map_new.CleanValue();
                Intent intent = new Intent(Summary.this, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Tracking_map_new.CleanValue();
                Intent intent = new Intent(Summary.this, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The drawable level is the progress cast to int, which truncates: 31.25 becomes 31. The
     * double is still used for the colour bands.
     */
    public void updateProgress(double progress, PieProgressDrawable pieProgressDrawable, ImageView progressImage,
                           LinearLayout linearLayout) {
        pieProgressDrawable.setLevel((int) progress);
        // Forces the ImageView to redraw with the new level.
        progressImage.invalidate();
        // Bands: 33 or less takes the first colour, above 33 up to 66 the second, and above 66 the
        // third. So 33.0 stays in the first band and 66.0 in the second.
        if (progress <= 33.0) {
            linearLayout.setBackgroundColor(Color.parseColor("#1EFF0000"));
        } else if (progress > 33.0 && progress <= 66.0) {
            linearLayout.setBackgroundColor(Color.parseColor("#FFECC5"));
        } else if (progress > 66.0) {
            linearLayout.setBackgroundColor(Color.parseColor("#E9FFE9"));
        }
    }
}
