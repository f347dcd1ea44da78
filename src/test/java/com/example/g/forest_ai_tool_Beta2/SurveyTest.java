/*
 * Robolectric tests, with native graphics, that walk a survey from end to end: choosing a plot in
 * Tree_View_Track, answering the four tabs of Main_Activity_Forest, finishing into Summary,
 * reopening it from History, focal species counts, and GPS tracking through MapLocationService.
 * setUp seeds DatabaseHandler_New with one management unit, its three-point boundary and a
 * two-point plot "a1b2c3". It also stores user id "1" in the "tracking_shared" preferences and
 * grants location permissions. fix feeds simulated GPS fixes one minute apart. Helpers such as
 * startSurvey, answerAll and finishSurvey chain these steps. The tests read results back through
 * raw SQL via count and through static fields on Variable and Main_Activity_Forest, which carry
 * state from screen to screen.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The survey: choose a plot and start, the tabs, finish, Summary, History, focal counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseHandler_New db;
    /**
     * Starts at the current time and moves on one minute with each fix, so every fix is newer than
     * the one before.
     */
    private long fixTime = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Granted before any screen asks for location updates, so those requests go through.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gps_Coordinate rows are later checked against this user id.
        app.getSharedPreferences("tracking_shared", 0).edit().putString("user_id", "1").commit();
        db = new DatabaseHandler_New(app);
        // a management unit with its boundary and one plot, stored as Add_New_MU and Tracking_map_new store them
        long site = db.insert_site_details("", "1", "Ulu Segama", "12.5", "", "", "0", "0");
        for (String p : new String[]{"5.01,117.01", "5.01,117.013", "5.0115,117.0115"}) {
            db.insert_site_lat_log(0, "" + site, "lat/lng: (" + p + ")", "0");
        }
        // The plot "Plot 1" is linked to the unit through the unit's row id, and its two points
        // follow.
        db.insert_track_site(0, "" + site, "a1b2c3", "0", "Plot 1");
        db.insert_site_lat_log(0, "a1b2c3", "lat/lng: (5.0113,117.0105)", "0");
        db.insert_site_lat_log(0, "a1b2c3", "lat/lng: (5.0113,117.0125)", "0");
    }

    /**
     * Builds a GPS fix with 5 m accuracy and a timestamp one minute later. The shadow
     * LocationManager delivers it to every registered listener, and idling the main looper runs
     * whatever those listeners posted before the test checks results.
     */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        fixTime += 60000;
        l.setTime(fixTime);
        // Elapsed realtime is derived from the same millisecond time: one minute on adds 60000 ms,
        // or 60,000,000,000 ns.
        l.setElapsedRealtimeNanos(fixTime * 1000000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /** The walk's alarm fires: its receiver starts MapLocationService, which the system then runs. */
    private void alarmStartsTheService() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Runs the PendingIntent of the next scheduled alarm, which is the one set when the survey
        // started.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MapLocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds MapLocationService with
        // that same intent and delivers startCommand itself.
        Robolectric.buildService(MapLocationService.class, started).create().startCommand(0, 1);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * if there is none, so callers rely on the text being present.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Returns the first column of the first row. With count(*) there is always exactly one row,
     * and try-with-resources closes the cursor.
     */
    private int count(String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Main_Screen's "Start survey" opens the plot tree. */
    private Tree_View_Track openTree() {
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        home.findViewById(R.id.start_survey_bt).performClick();
        return TestSupport.startNext(home, Tree_View_Track.class);
    }

    /** Opens the unit in the tree, picks its plot and full plot. */
    private void choosePlot(Tree_View_Track tree) {
        // Clicking the row that holds the unit's name expands its plots. The plot's radio is found
        // in the parent row of the plot label, and Fullplot picks full-plot mode.
        View root = tree.findViewById(R.id.conte);
        ((View) find(root, "Ulu Segama").getParent()).performClick();   // opens the unit's plots
        ((RadioButton) ((ViewGroup) find(root, "Plot 1").getParent()).findViewById(R.id.s_no_tv_num)).performClick();
        tree.findViewById(R.id.Fullplot).performClick();
    }

    /** A full-plot survey on Plot 1 started from Main_Screen, with the reference data loaded. */
    private Main_Activity_Forest startSurvey() throws Exception {
        // Reference data is loaded through a separate Main_Screen before the tree opens.
        TestSupport.loadReferenceData(Robolectric.buildActivity(Main_Screen.class).setup().get());
        Tree_View_Track tree = openTree();
        choosePlot(tree);
        // A current fix is supplied before Start; choosePlotAndStart shows it is stored as the
        // walk's first point.
        fix(5.0105, 117.0105);
        tree.findViewById(R.id.StartSurver).performClick();
        // The survey gets its own controller, kept in surveyRun so a test can destroy it later.
        surveyRun = Robolectric.buildActivity(Main_Activity_Forest.class, TestSupport.nextStarted(tree)).setup();
        return surveyRun.get();
    }

    /**
     * Set only by startSurvey; tests that reach the survey through startNext leave it unused.
     */
    private ActivityController<Main_Activity_Forest> surveyRun;

    /** Taps tab i of the survey's tab bar, or of a section's inner bar. */
    private static void tab(View bar, int i) {
        ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(i).performClick();
        // The tab bar's first child holds the tab views, so child i is tab i. Idling lets the
        // fragment switch posted by the click finish before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    private static View innerTabs(Main_Activity_Forest survey, Class<?> section) {
        for (Fragment f : survey.getSupportFragmentManager().getFragments()) {
            // Returns the inner tabs_layer of the first attached fragment of the given section
            // class; it fails if that section is not attached.
            if (section.isInstance(f)) return f.getView().findViewById(R.id.tabs_layer);
        }
        throw new AssertionError(section + " not shown");
    }

    private int answer(String table, String name, String value) {
        // Counts one answer row for plot a1b2c3 under survey id "~1", the id used while a survey
        // is open; after Summary's Finish the rows are checked under "1".
        return count("select count(*) from " + table + " where track_id='a1b2c3' and servey_id='~1' and checkbox_name=?"
                + " and checkbox_value=?", name, value);
    }

    @Test
    public void answersInEachTabAreStored() throws Exception {
        Main_Activity_Forest survey = startSurvey();
        View tabs = survey.findViewById(R.id.tabs_layer);
        survey.findViewById(R.id.less_10_ha).performClick();
        // a habitat group's "none" gives way to a box, so ticking and unticking it leaves the group unanswered
        click(survey, R.id.none_green_radio, R.id.Rough_check, R.id.Rough_check, R.id.none_blue_radio, R.id.wet_swamps_check, R.id.wet_swamps_check);
        // The landscape answer tracker holds a single entry: forest size counts, and the two
        // habitat groups whose box was ticked and unticked do not.
        assertEquals("[1]", Main_Activity_Forest.count_landsacpe_control.toString());
        tab(tabs, 1);
        survey.findViewById(R.id.few_80).performClick();
        // trees and saplings are stored alike whichever box is ticked first
        click(survey, R.id.Trees_check, R.id.Saplings_check);
        // The product equals 1 only if both the Trees_check row and the Tress_p row exist exactly
        // once.
        assertEquals(1, answer("Insert_User_Value", "Trees_check", "1") * answer("Insert_User_Value", "Tress_p", "1"));
        tab(tabs, 2);
        survey.findViewById(R.id.few_Fruit_radio).performClick();
        tab(tabs, 3);
        survey.findViewById(R.id.six_true).performClick();
        // Each row gives a name, its value in Insert_User_Value and its value in user_meta_data,
        // where null skips the meta check. For example, few_80 stores "80" as 1 with meta 2, and
        // Many_area stores 0 while Many_area_r is checked separately.
        String[][] rows = {{"Forest_Size", "2", "2"}, {"80", "1", "2"}, {"woody_fruit", "1", "2"}, {"Many_area", "0", null}};
        for (String[] r : rows) {
            assertEquals(r[0], 1, answer("Insert_User_Value", r[0], r[1]));
            if (r[2] != null) assertEquals(r[0], 1, answer("user_meta_data", r[0], r[2]));
        }
        assertEquals(1, answer("user_meta_data", "Many_area_r", "1"));

        // a long press on a tab takes a photo and tags it on the map
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performLongClick();
        // The long press asks for a camera capture for result, and an 8x8 bitmap is returned in
        // the "data" extra.
        Intent camera = shadowOf(survey).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(survey).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The survey writes that bitmap to a file and opens Tag_on_Map with the plot id and the
        // file path; a non-empty file shows it was written.
        Intent tag = TestSupport.nextStarted(survey);
        assertEquals(Tag_on_Map.class.getName(), tag.getComponent().getClassName());
        assertEquals("a1b2c3", tag.getStringExtra("Plot_id"));
        assertTrue(new File(tag.getStringExtra("image_camera")).length() > 0);

        // Back asks first; Yes discards the answers
        survey.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(survey.isFinishing());
        // The count is over the whole table, so Yes leaves no answers stored for any plot.
        assertEquals(0, count("select count(*) from Insert_User_Value"));
        // closed, the threats tab asks for no more fixes
        surveyRun.destroy();
        for (LocationListener l : shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getRequestLocationUpdateListeners()) {
            // The class names of Threat2's inner and anonymous listeners begin with Threat2's own
            // name, so none of them may still be registered after destroy.
            assertFalse(l.getClass().getName().startsWith(Threat2.class.getName()));
        }
    }

    /**
     * Clicks the ids in the given order; the order matters where one answer changes another.
     */
    private static void click(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    /** Answers every question of the four tabs: landscape 4/10, trees 7/16, biodiversity 10/19, threats 2/5. */
    private static void answerAll(Main_Activity_Forest survey) {
        View tabs = survey.findViewById(R.id.tabs_layer);
        click(survey, R.id.less_10_ha, R.id.Rough_check, R.id.wet_swamps_check);
        tab(tabs, 1);
        click(survey, R.id.few_80, R.id.few_40, R.id.few_20, R.id.few_10, R.id.Trees_check, R.id.Standing_check);
        tab(tabs, 2);
        click(survey, R.id.few_Fruit_radio, R.id.few_trunks_radio, R.id.few_large_radio, R.id.few_Plants_radio,
                R.id.Burrows_check, R.id.fruite_radio_true, R.id.animal_radio_true, R.id.few_Earthworm_radio, R.id.leaches_true);
        tab(tabs, 3);
        click(survey, R.id.six_false, R.id.large_open_true, R.id.Tangled_masses_true, R.id.buring_true, R.id.hunting_flase);
    }

    @Test
    public void finishNamesTheAdHocPlotAndStoresTheWalk() throws Exception {
        TestSupport.loadReferenceData(Robolectric.buildActivity(Main_Screen.class).setup().get());
        Tree_View_Track tree = openTree();
        // Besides the seeded plot, the tree lists an "Ad Hoc Plot 2" entry under the unit, and
        // setUp inserts no row for it; choosing it makes the survey create a new plot.
        View root = tree.findViewById(R.id.conte);
        ((View) find(root, "Ulu Segama").getParent()).performClick();
        ((ViewGroup) find(root, "Ad Hoc Plot 2").getParent()).findViewById(R.id.s_no_tv_num).performClick();
        tree.findViewById(R.id.Fullplot).performClick();
        fix(5.0105, 117.0105);
        tree.findViewById(R.id.StartSurver).performClick();
        Main_Activity_Forest survey = TestSupport.startNext(tree, Main_Activity_Forest.class);
        tab(survey.findViewById(R.id.tabs_layer), 3);
        // With questions unanswered, Next shows a toast and stays on the survey.
        click(survey, R.id.next_button);
        assertEquals("Few questions are remain", ShadowToast.getTextOfLatestToast());

        // Starting the survey scheduled an alarm; firing it starts the service so that the next
        // two fixes are recorded.
        alarmStartsTheService();
        fix(5.0110, 117.0110);
        fix(5.0120, 117.0120);
        System.out.println("TIMING fixes " + Variable.MarkerValue.size() + " " + System.currentTimeMillis());
        answerAll(survey);
        System.out.println("TIMING answered " + System.currentTimeMillis());
        click(survey, R.id.next_button);
        // Finishing an ad hoc plot first asks for its name, filled in as "Adhoc2", and OK accepts
        // it.
        android.app.AlertDialog name = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Adhoc2", ((TextView) name.findViewById(R.id.plotName)).getText().toString());
        name.findViewById(R.id.buttonOk).performClick();
        TestSupport.startNext(survey, Summary.class);

        // tracking_id now holds the new plot's id, which the queries below use.
        String plot = app.getSharedPreferences("tracking_shared", 0).getString("tracking_id", "");
        try (Cursor c = db.getReadableDatabase().rawQuery("select * from Gps_Coordinate", null)) { System.out.println("TIMING " + android.database.DatabaseUtils.dumpCursorToString(c)); }
        assertEquals(1, count("select count(*) from track_details where track_name=? and web_id='Adhoc2'", plot));
        // answerAll stores 24 answer rows, and the two walk fixes are stored in category 'ft'
        // under the in-progress survey id.
        assertEquals(24, count("select count(*) from Insert_User_Value where track_id=? and servey_id='~1'", plot));
        assertEquals(2, count("select count(*) from Gps_Coordinate where track_id=? and servey_id='~1' and track_cat_id='ft'"
                + " and lat_log in ('5.011,117.011','5.012,117.012')", plot));
        // Measuring is switched off once the survey has finished.
        assertFalse(Variable.IsMeasuringStart);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each section shows answered out of total, with the percentage rounded: 7/16 is 43.75, shown
     * as 44%, and 10/19 is 52.6, shown as 53%. The total is 23/50, and the image level of 46 is
     * that total as a percentage.
     */
    private static void assertScores(Summary summary) {
        assertEquals("4/10 40%", text(summary, R.id.landscape_value) + " " + text(summary, R.id.landscape_tv));
        assertEquals("7/16 44%", text(summary, R.id.tree_value) + " " + text(summary, R.id.trees_tv));
        assertEquals("10/19 53%", text(summary, R.id.bio_value) + " " + text(summary, R.id.bio_tv));
        assertEquals("2/5 40%", text(summary, R.id.theart_value) + " " + text(summary, R.id.threat_tv));
        assertEquals("Total score: 23/50", text(summary, R.id.summary_total));
        assertEquals(46, ((ImageView) summary.findViewById(R.id.summary_image)).getDrawable().getLevel());
    }

    /** Summary's Finish on the first survey of a plot: the map question, then home. */
    private Main_Screen finishSurvey(Summary summary, int answer) {
        click(summary, R.id.finish_servery);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(answer).performClick();
        ShadowLooper.idleMainLooper();
        return TestSupport.startNext(summary, Main_Screen.class);
    }

    @Test
    public void summaryShowsTheScoresAndFinishStoresTheSurvey() throws Exception {
        Main_Activity_Forest survey = startSurvey();
        alarmStartsTheService();
        fix(5.0110, 117.0110);
        fix(5.0120, 117.0120);
        answerAll(survey);
        click(survey, R.id.next_button);
        Summary summary = TestSupport.startNext(survey, Summary.class);
        assertScores(summary);

        Main_Screen home = finishSurvey(summary, DialogInterface.BUTTON_POSITIVE);
        // Finishing moves the answers from "~1" to survey "1".
        assertEquals(24, count("select count(*) from Insert_User_Value where track_id='a1b2c3' and servey_id='1'"));
        // Three points: the fix taken at Start plus the two walk fixes.
        assertEquals(3, count("select count(*) from Gps_Coordinate where track_id='a1b2c3' and servey_id='1'"));
        // "Yes" redraws the plot's map from the walk
        assertEquals(2, count("select count(*) from site_lat_log where site_id='a1b2c3'"
                + " and site_location in ('lat/lng: (5.011,117.011)','lat/lng: (5.012,117.012)')"));
        // Only the two walk points remain for the plot, so the two seeded points were replaced
        // rather than added to.
        assertEquals(2, count("select count(*) from site_lat_log where site_id='a1b2c3'"));

        click(home, R.id.last_survey_bt);
        Summary last = TestSupport.startNext(home, Summary.class);
        assertScores(last);
        // The header lists unit, plot, survey number and date; the assertion message prints the
        // actual text.
        assertTrue(text(last, R.id.ChangeTaxt), text(last, R.id.ChangeTaxt).startsWith("MU :- Ulu Segama\nPlot :-1\nSurvey :- 1\nDate :- "));
        click(last, R.id.three_view_review);
        TestSupport.startNext(last, History.class);
    }

    @Test
    public void historyReopensASurveyAndAFocalLog() throws Exception {
        Main_Activity_Forest survey = startSurvey();
        answerAll(survey);
        click(survey, R.id.next_button);
        // Answering No leaves the plot's map as seeded.
        Main_Screen home = finishSurvey(TestSupport.startNext(survey, Summary.class), DialogInterface.BUTTON_NEGATIVE);
        // a focal species log kept from home
        click(home, R.id.focal_species_bt);
        Focal_Species_Class log = TestSupport.startNext(home, Focal_Species_Class.class);
        ShadowLooper.idleMainLooper();
        ((RecyclerView) log.findViewById(R.id.focal_recycle)).getChildAt(1).findViewById(R.id.first_image).performClick();
        click(log, R.id.save_focal_bt);

        click(home, R.id.last_survey_bt);
        Summary last = TestSupport.startNext(home, Summary.class);
        click(last, R.id.three_view_review);
        History history = TestSupport.startNext(last, History.class);
        ShadowLooper.idleMainLooper();
        // The first row of History's survey list names the unit, the plot and the survey number.
        View row = ((RecyclerView) history.findViewById(R.id.survey_recycle)).getChildAt(0);
        assertEquals("Ulu Segama Plot 1 Survey:-1", ((TextView) row.findViewById(R.id.mu_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.Plots_tv)).getText() + " " + ((TextView) row.findViewById(R.id.Survey_tv)).getText());
        row.performClick();
        Summary again = TestSupport.startNext(history, Summary.class);
        assertScores(again);

        View logRow = ((RecyclerView) history.findViewById(R.id.focal_recycle)).getChildAt(0);
        // Focal logs are listed separately from surveys and numbered from 1.
        assertEquals("Log:-1", ((TextView) logRow.findViewById(R.id.Survey_tv)).getText().toString());
        logRow.performClick();
        Focal_Species_Data data = TestSupport.startNext(history, Focal_Species_Data.class);
        ShadowLooper.idleMainLooper();
        RecyclerView counts = data.findViewById(R.id.focal_recycle);
        // Only the one species with a count appears in the log.
        assertEquals(1, counts.getAdapter().getItemCount());
        assertEquals("Bornean Orangutan", ((TextView) counts.getChildAt(0).findViewById(R.id.animal_name)).getText().toString());

        // the next survey starts with no focal counts waiting, so its tabs change freely
        Tree_View_Track tree = openTree();
        choosePlot(tree);
        fix(5.0105, 117.0105);
        tree.findViewById(R.id.StartSurver).performClick();
        Main_Activity_Forest next = TestSupport.startNext(tree, Main_Activity_Forest.class);
        tab(next.findViewById(R.id.tabs_layer), 1);
        frames(next);
        // Tab 1 stays selected after the page scroll, because no unsaved focal counts bring the
        // reminder that pulls back to the tab.
        assertEquals(1, Main_Activity_Forest.tabLayout.getSelectedTabPosition());
    }

    /** Home's last survey, before any survey: its focal species link shows no counts. */
    @Test
    public void lastSurveyFocalSpeciesBeforeAnySurvey() throws Exception {
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        TestSupport.loadReferenceData(home);
        click(home, R.id.last_survey_bt);
        Summary last = TestSupport.startNext(home, Summary.class);
        // Reached from home's last survey, Summary's finish button opens Focal_Species_Data
        // instead of asking about the map.
        click(last, R.id.finish_servery);
        Focal_Species_Data data = TestSupport.startNext(last, Focal_Species_Data.class);
        // With no survey stored, the list is empty.
        assertEquals(0, ((RecyclerView) data.findViewById(R.id.focal_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void focalCountsAreSavedAndShownWithTheirPhotos() throws Exception {
        Main_Activity_Forest survey = startSurvey();
        answerAll(survey);
        tab(survey.findViewById(R.id.tabs_layer), 2);
        // Inner tab 2 of Bio_Tab holds the focal species list; row 0 is the leopard.
        tab(innerTabs(survey, Bio_Tab.class), 2);
        RecyclerView list = survey.findViewById(R.id.focal_recycle);
        View leopard = list.getChildAt(0);
        leopard.findViewById(R.id.first_image).performClick();      // seen: a tick
        leopard.findViewById(R.id.second_image).performClick();
        leopard.findViewById(R.id.second_image).performClick();     // heard: a count, 2
        leopard.findViewById(R.id.second_tv).performClick();        // 3
        list.getChildAt(1).findViewById(R.id.second_image).performClick();
        // Taps on row 1 change only that row's count, so the leopard's next tap takes its own
        // count from 3 to 4.
        list.getChildAt(1).findViewById(R.id.second_image).performClick();  // another row counted: 2
        leopard.findViewById(R.id.second_tv).performClick();        // 4
        leopard.findViewById(R.id.third_image).performLongClick();  // signs: typed in the picker
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker sits somewhere in the dialog's view tree, so it is found by searching.
        NumberPicker number = findPicker(picker.getWindow().getDecorView());
        number.setValue(7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // leaving unsaved counts brings a reminder and back to the tab
        tab(survey.findViewById(R.id.tabs_layer), 3);
        // Frames let the pager's page scroll run, and it is during that scroll that the reminder
        // appears.
        frames(survey);
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        reminder.findViewById(R.id.Ok).performClick();
        // OK on the reminder returns to tab 2 of the survey.
        assertEquals(2, Main_Activity_Forest.tabLayout.getSelectedTabPosition());
        click(survey, R.id.save_focal_bt);
        // Seen, heard and signs are stored as type ids eye, ear and palm, with values 1, 4 and 7.
        String[][] saved = {{"eye", "1"}, {"ear", "4"}, {"palm", "7"}};
        for (String[] r : saved) {
            assertEquals(r[0], 1, count("select count(*) from focal_spieces_meta where track_id='a1b2c3' and servey_id='~1'"
                    + " and cat_id='Bornean Clouded Leopard' and type_id=? and input_value=?", r));
        }
        // two photos tagged with the leopard on this plot, as Tag_on_Map stores them
        for (String photo : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            // Two image tags on plot a1b2c3, inserted after the save and before Next.
            db.insert_TagDetail(0, "lat/lng: (5.01,117.01)", "1", "Image", "", "1", photo, "a1b2c3", "", "0");
        }

        click(survey, R.id.next_button);
        Main_Screen home = finishSurvey(TestSupport.startNext(survey, Summary.class), DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.last_survey_bt);
        Summary last = TestSupport.startNext(home, Summary.class);
        click(last, R.id.finish_servery);
        Focal_Species_Data data = TestSupport.startNext(last, Focal_Species_Data.class);
        ShadowLooper.idleMainLooper();
        View row = ((RecyclerView) data.findViewById(R.id.focal_recycle)).getChildAt(0);
        assertEquals("Bornean Clouded Leopard", ((TextView) row.findViewById(R.id.animal_name)).getText().toString());
        // The seen tick shows as a visible first_image, while heard and signs show their numbers.
        assertEquals(View.VISIBLE, row.findViewById(R.id.first_image).getVisibility());
        assertEquals("4", ((TextView) row.findViewById(R.id.second_tv)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.thrid_tv)).getText().toString());

        row.findViewById(R.id.camera_image).performClick();
        ViewPager_Image photos = TestSupport.startNext(data, ViewPager_Image.class);
        ViewFlipper flipper = photos.findViewById(R.id.viewFlipper_pd);
        // The flipper holds one child per tagged photo.
        assertEquals(2, flipper.getChildCount());
        long t = SystemClock.uptimeMillis();
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // A swipe from x=300 to x=50 moves leftwards and shows the next photo, child 1.
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void liveTrackDrawsTheWalkAsFixesArrive() throws Exception {
        // The tag is stored before the survey starts, so the map can draw it.
        db.insert_TagDetail(0, "lat/lng: (5.0112,117.0118)", "1", "Image", "", "1", "/sdcard/a.jpg", "a1b2c3", "", "0");
        Main_Activity_Forest survey = startSurvey();
        alarmStartsTheService();
        // Inner tab 2 of Landscape_Tab shows the live map, whose Stop button is visible while
        // measuring runs.
        tab(innerTabs(survey, Landscape_Tab.class), 2);
        View map = survey.findViewById(R.id.mapView_Tab);
        assertEquals(View.VISIBLE, survey.findViewById(R.id.StopGpsbutton).getVisibility());
        fix(5.0110, 117.0110);
        fix(5.0120, 117.0120);
        assertEquals(2, Variable.MarkerValue.size());
        String walked = text(survey, R.id.Tast_distance_new_frag);
        // The walked distance is shown as "m:- " followed by a number.
        assertTrue(walked, walked.matches("m:- [0-9.]+.*"));
        // the unit's boundary (blue), the plot (yellow), the walk (purple) and the tag are on the map
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        // The tag's colour is sampled at pixel (24, 24) of the marker drawable.
        int tagColour = BitmapFactory.decodeResource(app.getResources(), R.drawable.marker_map_new).getPixel(24, 24);
        for (int colour : new int[]{Color.BLUE, Color.YELLOW, Color.rgb(192, 0, 255), tagColour}) {
            // hasColour needs an exact pixel match, so at least one pixel of each line and of the
            // marker must be drawn unblended.
            assertTrue(Integer.toHexString(colour), hasColour(drawn, colour));
        }

        click(survey, R.id.pauseGpsbutton);
        fix(5.0130, 117.0130);
        // While paused, the fix is ignored and the count stays at 2; after Play the next fix adds
        // a third point.
        assertEquals(2, Variable.MarkerValue.size());
        click(survey, R.id.PlayGpsbutton);
        fix(5.0140, 117.0140);
        assertEquals(3, Variable.MarkerValue.size());

        click(survey, R.id.TagPoint_image);
        Intent tag = TestSupport.nextStarted(survey);
        assertEquals(Tag_on_Map.class.getName(), tag.getComponent().getClassName());
        assertEquals("a1b2c3", tag.getStringExtra("Plot_id"));
    }

    @Test
    public void smallerTreeAnswersFollowTheLargerTrees() throws Exception {
        Main_Activity_Forest survey = startSurvey();
        tab(survey.findViewById(R.id.tabs_layer), 1);
        // none below 40 cm stays none when the 80 cm answer goes from few to none
        click(survey, R.id.few_80, R.id.none_40, R.id.none_80);
        // few_80 then none_40 then none_80 leaves every size at "0".
        assertTrees("0", "0", "0", "0");
        // some at 80 cm brings some at 40 cm down to few
        click(survey, R.id.some_40);
        // 80 cm stays none (0), 40 cm is some (2), and 20 and 10 cm follow at few (1).
        assertTrees("0", "2", "1", "1");
        click(survey, R.id.some_80);
        // Some at 80 cm brings 40 cm down from some (2) to few (1).
        assertTrees("2", "1", "1", "1");
    }

    private void assertTrees(String... values) {
        String[] sizes = {"80", "40", "20", "10"};
        for (int i = 0; i < 4; i++) {
            // Reads the stored value for each size in the order 80, 40, 20, 10; the assertion
            // message names the size.
            assertEquals(sizes[i], values[i], db.get_insert_user_value("a1b2c3", sizes[i], "~1"));
        }
    }

    @Test
    public void startAndEndModeStoresBothEnds() throws Exception {
        TestSupport.loadReferenceData(Robolectric.buildActivity(Main_Screen.class).setup().get());
        Tree_View_Track tree = openTree();
        choosePlot(tree);
        click(tree, R.id.StartEnd);
        fix(5.0105, 117.0105);
        click(tree, R.id.StartSurver);
        // Start-and-end mode neither turns measuring on nor schedules the tracking alarm.
        assertFalse(Variable.IsMeasuringStart);
        assertEquals(null, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        Main_Activity_Forest survey = TestSupport.startNext(tree, Main_Activity_Forest.class);
        answerAll(survey);
        // This fix, taken before Next, becomes the end point.
        fix(5.0125, 117.0125);
        click(survey, R.id.next_button);
        TestSupport.startNext(survey, Summary.class);
        // Both ends are stored in category 'se': the fix at Start and the one before Next.
        assertEquals(2, count("select count(*) from Gps_Coordinate where track_id='a1b2c3' and servey_id='~1' and track_cat_id='se'"
                + " and lat_log in ('5.0105,117.0105','5.0125,117.0125')"));
        assertEquals(2, Variable.MarkerValue.size());
    }

    @Test
    public void mapLocationServiceAddsFixesOnlyWhileMeasuring() {
        Variable.MarkerValue.clear();
        // Measuring state is set directly on Variable, with no screen involved.
        Variable.measuringType = "gps_measuring";
        Variable.area_distance = "distance";
        Variable.IsMeasuringStart = true;
        ServiceController<MapLocationService> service = Robolectric.buildService(MapLocationService.class).create().startCommand(0, 1);
        // A second start, as a repeated alarm would give; one fix still adds only one marker.
        service.startCommand(0, 2);   // the next alarm starts it again
        fix(5.0110, 117.0110);
        assertEquals(1, Variable.MarkerValue.size());
        Location same = new Location(LocationManager.GPS_PROVIDER);
        same.setLatitude(5.0110);
        same.setLongitude(117.0110);
        service.get().onLocationChanged(same);     // distance: a repeat of the last point is skipped
        assertEquals(1, Variable.MarkerValue.size());
        Variable.area_distance = "area";
        service.get().onLocationChanged(same);     // area: every fix counts
        assertEquals(2, Variable.MarkerValue.size());
        Variable.IsMeasuringStart = false;
        fix(5.0120, 117.0120);
        Variable.IsMeasuringStart = true;
        Variable.measuringType = "manual_measuring";
        fix(5.0130, 117.0130);
        // Fixes while measuring is off, or in manual mode, add nothing, so the count stays at 2.
        assertEquals(2, Variable.MarkerValue.size());
        Variable.measuringType = "gps_measuring";
        service.destroy();
        fix(5.0140, 117.0140);
        // Once the service is destroyed, a fix adds no marker.
        assertEquals(2, Variable.MarkerValue.size());
    }

    @Test
    public void cameraActivityShowsTheImageOnlyWithAFlag() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image is passed as PNG bytes in "image_camera"; without a flag, no drawable is set.
        Intent shown = new Intent(app, Camera_Activity.class).putExtra("image_camera", png.toByteArray());
        ImageView plain = Robolectric.buildActivity(Camera_Activity.class, shown).setup().get().findViewById(R.id.camera_img);
        assertEquals(null, plain.getDrawable());
        for (String flag : new String[]{"tabs_long_click", "Tag_On_MAp", "tracking_tab"}) {
            ImageView image = Robolectric.buildActivity(Camera_Activity.class, new Intent(shown).putExtra(flag, "1"))
                    .setup().get().findViewById(R.id.camera_img);
            // With any of the three flags, the bytes are decoded and the 4-pixel-wide image is
            // shown.
            assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
    }

    /**
     * Scans every pixel for an exact ARGB match and returns at the first one found.
     */
    private static boolean hasColour(Bitmap b, int colour) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == colour) return true;
            }
        }
        return false;
    }

    /** Draws the screen for a second of frames, so the pager's page scroll runs. */
    private static void frames(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty rounds of 50 ms make one second of looper time, with a redraw each round so
        // animated scrolling moves on.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(new Canvas(b));
        }
    }

    /**
     * Depth-first search for the first NumberPicker; returns null if none is found.
     */
    private static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void choosePlotAndStart() throws Exception {
        Tree_View_Track tree = openTree();
        tree.findViewById(R.id.StartSurver).performClick();
        // Start without a chosen plot only shows the toast.
        assertEquals("Select Plot", ShadowToast.getTextOfLatestToast());

        choosePlot(tree);
        fix(5.0105, 117.0105);
        tree.findViewById(R.id.StartSurver).performClick();
        // Start stores the chosen plot as tracking_id and its current fix as the first 'ft' point
        // of survey "~1" for user 1.
        assertEquals("a1b2c3", app.getSharedPreferences("tracking_shared", 0).getString("tracking_id", ""));
        assertEquals(1, count("select count(*) from Gps_Coordinate where track_id='a1b2c3' and track_cat_id='ft'"
                + " and lat_log='5.0105,117.0105' and servey_id='~1' and user_id='1'"));
        assertTrue(Variable.IsMeasuringStart);
        assertEquals("gps_measuring", Variable.measuringType);
        // It also turns on GPS measuring and schedules the alarm that later starts
        // MapLocationService.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        TestSupport.startNext(tree, Main_Activity_Forest.class);
    }
}
