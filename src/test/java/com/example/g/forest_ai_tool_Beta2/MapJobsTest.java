/*
 * Robolectric tests of the management-unit workflow, reached by clicking through from Main_Screen.
 * They cover listing and opening units, drawing a unit border and plots on the tracking map by
 * taps or by GPS positions, renaming and deleting plot markers, and tagging map points, photos and
 * focal species. Results are checked straight in the SQLite tables through rows(). Before each
 * test, signedUpWithLocation grants location permissions, stores user u1, turns on the network
 * provider and sends a first position. fix() moves the main looper and a shared clock forward so
 * that each later position is newer. After a child screen finishes, returnTo must be called so its
 * result reaches the screen that opened it.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Management units, unit edit, plot map, tags and focal points, driven through the screens from Main_Screen. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private Application app;
    private DatabaseHandler_New db;
    /**
     * Time of the last simulated position, in ms; fix() adds 5000 each time, so every position
     * carries a later time than the one before.
     */
    private long clock = System.currentTimeMillis();

    @Before
    public void signedUpWithLocation() {
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any screen starts, so location requests made during setup
        // are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.getSharedPreferences("tracking_shared", 0).edit().putString("user_id", "u1").commit();
        db = new DatabaseHandler_New(app);
        // The network provider starts enabled; the GPS walk test turns it off to model a device
        // with only GPS.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // This first position at 1.5, 110.3 gives the screens a known device location; the GPS
        // walk test starts its path at this same point.
        fix(1.5, 110.3);
    }

    /** A GPS fix of the device, 5 s after the previous one, with 5 m accuracy. */
    private void fix(double lat, double lng) {
        // Advancing the main looper 5 s first runs pending map and location work and makes the
        // elapsed-realtime stamp below later than the previous position's.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(clock += 5000);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.simulateLocation(l);
    }

    private Main_Screen home() {
        return Robolectric.buildActivity(Main_Screen.class).setup().get();
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when the view has a click listener, so this fails fast on
        // a view that would ignore the tap.
        assertTrue(a.findViewById(id).performClick());
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap (down, up) at x, y of the view. */
    static void tap(View v, float x, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t and the up comes 50 ms later, so the view sees a short
        // tap rather than a long press; the idle then lets the resulting handlers run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle(50);
    }

    private static View mapOf(Tracking_map_new t) throws Exception {
        // Idling first lets the map fragment finish loading before its view is handed out for
        // taps.
        TestSupport.idle(100);
        return ((SupportMapFragment) t.getSupportFragmentManager().findFragmentById(R.id.map_new)).getView();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent is passed as the request, together with the result code
        // and data it set before finishing.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private List<String[]> rows(String sql, String... args) {
        List<String[]> out = new ArrayList<>();
        // The cursor is closed by try-with-resources. Every column is read as a String, so numbers
        // come back as their text, for example an id as "1".
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] r = new String[c.getColumnCount()];
                for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
                out.add(r);
            }
        }
        return out;
    }

    private static double[] latLng(String s) {
        // Strips the "lat/lng: (" prefix and the ")" and splits on the comma, so "lat/lng:
        // (1.5009,110.3012)" gives {1.5009, 110.3012}.
        String[] p = s.replace("lat/lng: (", "").replace(")", "").split(",");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    /** Whether a view under root shows the text. */
    private static boolean shows(View root, String s) {
        // Depth-first search: a matching TextView ends the search at once, and a ViewGroup is
        // searched child by child.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /** Answers the open dialog with its positive button. */
    private static void yes() throws Exception {
        // The open dialog may be either a framework AlertDialog or a support-library one; both are
        // asked for their positive button and clicked.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        TestSupport.idle(50);
    }

    /** Opens Add_New_MU for a new unit: home, Management units, Add. */
    private Add_New_MU newUnit() {
        Main_Screen home = home();
        click(home, R.id.management_units_bt);
        Management_Units units = TestSupport.startNext(home, Management_Units.class);
        click(units, R.id.add_button);
        return TestSupport.startNext(units, Add_New_MU.class);
    }

    /** Opens Add_New_MU for the first listed unit: home, Management units, the row's name. */
    private Add_New_MU firstUnit() throws Exception {
        Main_Screen home = home();
        click(home, R.id.management_units_bt);
        Management_Units units = TestSupport.startNext(home, Management_Units.class);
        TestSupport.idle(100);
        RecyclerView list = units.findViewById(R.id.managment_unit_recycle);
        // Tapping a row's name opens that unit for editing, not the empty form that the Add button
        // opens.
        assertTrue(list.getChildAt(0).findViewById(R.id.site_name_tv).performClick());
        return TestSupport.startNext(units, Add_New_MU.class);
    }

    @Test
    public void managementUnitsListsUnitsAndOpensOne() throws Exception {
        // Two units for u1, the second with an empty description, plus one plot stored under the
        // first unit's id.
        long id = db.insert_site_details("Peat swamp", "u1", "North block", "12.50", "2", "", "0", "0");
        db.insert_site_details("", "u1", "River strip", "3.10", "1", "", "0", "0");
        db.insert_track_site(0, "" + id, "ab12cd", "0", "Plot 1");
        Main_Screen home = home();
        click(home, R.id.management_units_bt);
        Management_Units units = TestSupport.startNext(home, Management_Units.class);
        TestSupport.idle(100);
        RecyclerView list = units.findViewById(R.id.managment_unit_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // The serial-number column counts from 1 by list position, so the second row shows "2".
        assertEquals("2", ((TextView) second.findViewById(R.id.s_no_tv)).getText().toString());
        assertEquals("River strip", ((TextView) second.findViewById(R.id.site_name_tv)).getText().toString());
        assertEquals("3.10", ((TextView) second.findViewById(R.id.site_value)).getText().toString());
        assertEquals("3", text(units, R.id.s_no_yv));

        assertTrue(list.getChildAt(0).findViewById(R.id.site_name_tv).performClick());
        Add_New_MU mu = TestSupport.startNext(units, Add_New_MU.class);
        assertEquals("North block", text(mu, R.id.site_name_tv));
        assertEquals("12.50", text(mu, R.id.harter_tv));
        assertEquals("Peat swamp", text(mu, R.id.discription_tv));
        // Opening a stored unit fills the form from its row. track_no counts the one plot stored
        // under its id, and the name field is disabled so an existing unit's name cannot be
        // edited.
        assertEquals("2", text(mu, R.id.survay_no));
        assertEquals("1", text(mu, R.id.track_no));
        assertFalse(mu.findViewById(R.id.site_name_tv).isEnabled());

        click(units, R.id.add_button);
        // After a unit has been opened, Add still shows an empty form.
        assertEquals("", text(TestSupport.startNext(units, Add_New_MU.class), R.id.site_name_tv));
    }

    @Test
    public void newUnitWithBorderAndPlotsFromTaps() throws Exception {
        Add_New_MU mu = newUnit();
        type(mu, R.id.site_name_tv, "North block");
        type(mu, R.id.discription_tv, "Hill forest");
        type(mu, R.id.survay_no, "2");

        click(mu, R.id.site_map_linear);
        Tracking_map_new border = TestSupport.startNext(mu, Tracking_map_new.class);
        // The border map is opened with AddMaptype "MU", which separates it from the plot map
        // opened through view_map_linear.
        assertEquals("MU", border.getIntent().getStringExtra("AddMaptype"));
        View view = mapOf(border);
        // Manual mode and then start, so that each tap on the map adds a corner.
        click(border, R.id.start_manual);
        click(border, R.id.start_Location);
        tap(view, 100, 100);
        tap(view, 200, 100);
        tap(view, 200, 200);
        tap(view, 100, 200);
        click(border, R.id.Stop_Location);
        // The distance label is read before saving, because saving finishes the screen.
        String shown = text(border, R.id.Tast_distance_new);
        click(border, R.id.save_loc);
        returnTo(mu, border);
        // Until the unit itself is saved, its border corners are stored under site_id 'temp_MU'.
        List<String[]> corners = rows("SELECT site_location FROM site_lat_log WHERE site_id='temp_MU'");
        assertEquals(4, corners.size());
        // area() returns square metres, and dividing by 10000 gives hectares, formatted to two
        // places like the label and the form field.
        String area = String.format("%.2f", area(corners) / 10000);
        assertEquals("Ha:- " + area, shown);
        assertEquals(area, text(mu, R.id.harter_tv));
        assertEquals("1.42", area); // 100 px at zoom 17 near the equator: about 119 m

        click(mu, R.id.view_map_linear);
        Tracking_map_new plots = TestSupport.startNext(mu, Tracking_map_new.class);
        view = mapOf(plots);
        click(plots, R.id.start_manual);
        click(plots, R.id.start_Location);
        tap(view, 120, 120);
        tap(view, 160, 120);
        tap(view, 160, 160);
        // Asking for the next plot opens a confirmation dialog. After yes(), the first three taps
        // belong to plot 1 and the next two to plot 2.
        click(plots, R.id.start_nextPlot);
        yes();
        tap(view, 130, 180);
        tap(view, 130, 150);
        click(plots, R.id.Pause_LOC);
        click(plots, R.id.save_loc);
        returnTo(mu, plots);
        assertEquals("2", text(mu, R.id.track_no));

        click(mu, R.id.save_button);
        List<String[]> site = rows("SELECT id, user_id, site_name, site_size, no_survey, no_track FROM site_details");
        assertEquals(1, site.size());
        String id = site.get(0)[0];
        // The saved row holds the new id, user u1, the name, the hectare area, 2 surveys and 2
        // plots.
        assertEquals("[" + id + ", u1, North block, " + area + ", 2, 2]", java.util.Arrays.toString(site.get(0)));
        // Saving the unit moves the four corners from temp_MU to the new unit's id.
        assertEquals(4, rows("SELECT * FROM site_lat_log WHERE site_id=?", id).size());
        // In track_details, track_name holds each plot's key, which is also the site_id of its
        // points, and web_id holds its shown name such as "Plot 1".
        List<String[]> tracks = rows("SELECT track_name, web_id FROM track_details WHERE survey_id=? ORDER BY id", id);
        assertEquals(2, tracks.size());
        assertEquals("Plot 1", tracks.get(0)[1]);
        assertEquals("Plot 2", tracks.get(1)[1]);
        assertEquals(3, rows("SELECT * FROM site_lat_log WHERE site_id=?", tracks.get(0)[0]).size());
        assertEquals(2, rows("SELECT * FROM site_lat_log WHERE site_id=?", tracks.get(1)[0]).size());
        assertTrue(mu.isFinishing());
    }

    @Test
    public void plotWalkedByGpsShowsItsLengthAndIsStored() throws Exception {
        long id = db.insert_site_details("", "u1", "North block", "12.50", "2", "", "0", "0");
        db.insert_track_site(0, "temp", "zz99yy", "0", "Plot 1"); // a new unit's plot left unsaved
        Add_New_MU mu = firstUnit();
        click(mu, R.id.view_map_linear);
        // Opening a stored unit's plot map first shows a dialog; its Continu_tv option leads on to
        // the map.
        ShadowDialog.getLatestDialog().findViewById(R.id.Continu_tv).performClick();
        // a device with GPS on and network location off
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Tracking_map_new map = TestSupport.startNext(mu, Tracking_map_new.class);
        mapOf(map);
        click(map, R.id.start_GPS);
        click(map, R.id.start_Location);
        // From the first position, the path goes 0.0009° north and then 0.0012° east.
        fix(1.5, 110.3);
        fix(1.5009, 110.3);
        fix(1.5009, 110.3012);
        TestSupport.idle(100);
        // The expected length is the sum of the two legs on a 6371 km sphere. North 0.0009° is
        // about 100.08 m, and east 0.0012° at latitude 1.5009° is about 133.39 m, so about 233.5 m
        // in all.
        double r = 6371000, metres = r * Math.toRadians(0.0009) + r * Math.toRadians(0.0012) * Math.cos(Math.toRadians(1.5009));
        assertEquals("m:- " + String.format("%.2f", metres), text(map, R.id.Tast_distance_new));
        click(map, R.id.Stop_Location);
        click(map, R.id.save_loc);
        returnTo(mu, map);
        // The unsaved plot stored under survey "temp" is not counted for this unit, so only the
        // newly walked plot appears.
        assertEquals("1", text(mu, R.id.track_no));
        List<String[]> tracks = rows("SELECT track_name, web_id FROM track_details WHERE survey_id=?", "" + id);
        assertEquals(1, tracks.size());
        assertEquals("Plot 1", tracks.get(0)[1]);
        List<String[]> points = rows("SELECT site_location FROM site_lat_log WHERE site_id=? ORDER BY id", tracks.get(0)[0]);
        assertEquals(3, points.size());
        // The third stored point keeps the exact coordinates of the last position, in the lat/lng
        // text format.
        assertEquals("lat/lng: (1.5009,110.3012)", points.get(2)[0]);
    }

    @Test
    public void plotMarkerIsRenamedAndDeletedWithItsRows() throws Exception {
        long id = db.insert_site_details("", "u1", "North block", "12.50", "2", "", "0", "0");
        // One plot ab12cd with two points and one tag whose plot id is ab12cd, so the delete below
        // can be checked against all three tables.
        db.insert_track_site(0, "" + id, "ab12cd", "0", "Plot 1");
        db.insert_site_lat_log(0, "ab12cd", "lat/lng: (1.5,110.3)", "0");
        db.insert_site_lat_log(0, "ab12cd", "lat/lng: (1.5004,110.3)", "0");
        db.insert_TagDetail(0, "lat/lng: (1.5008,110.3)", "3", "Tag", "Nest", "u1", "000", "ab12cd", "now", "0");
        Add_New_MU mu = firstUnit();
        click(mu, R.id.view_map_linear);
        Tracking_map_new map = TestSupport.startNext(mu, Tracking_map_new.class);
        View view = mapOf(map);
        // the plot's marker is on its first point, where the camera looks
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        // In the marker's menu, item 1 opens the rename dialog and item 0, used further down,
        // leads to deletion.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.idle(50);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Plot 1", ((TextView) edit.findViewById(R.id.plotName)).getText().toString());
        ((TextView) edit.findViewById(R.id.plotName)).setText("Swamp edge");
        edit.findViewById(R.id.buttonOk).performClick();
        // Renaming changes web_id, the shown name, while the plot key ab12cd stays the same.
        assertEquals("Swamp edge", rows("SELECT web_id FROM track_details WHERE track_name='ab12cd'").get(0)[0]);

        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.idle(50);
        yes();
        // Deleting the plot also removes its points and its tags.
        assertEquals(0, rows("SELECT * FROM track_details").size());
        assertEquals(0, rows("SELECT * FROM site_lat_log").size());
        assertEquals(0, rows("SELECT * FROM TagDetail").size());
    }

    @Test
    public void pointTaggedFromPlotMapIsStoredWithCategoryAndDescription() throws Exception {
        db.insert_site_details("", "u1", "North block", "12.50", "2", "", "0", "0");
        // Species reference data is loaded through a home screen first, so the species picker has
        // entries.
        TestSupport.loadReferenceData(home());
        Add_New_MU mu = firstUnit();
        click(mu, R.id.view_map_linear);
        Tracking_map_new map = TestSupport.startNext(mu, Tracking_map_new.class);
        View view = mapOf(map);
        click(map, R.id.start_manual);
        click(map, R.id.start_Location);
        tap(view, 100, 100);
        // The single tap has already created the plot row, so its key can be read now and compared
        // with the tag's plot id.
        String plot = rows("SELECT track_name FROM track_details").get(0)[0];
        click(map, R.id.fabTag);
        Tag_on_Map tag = TestSupport.startNext(map, Tag_on_Map.class);
        TestSupport.idle(100);
        // gpsOff switches the tag screen from the device position to placing the point with a tap.
        tag.findViewById(R.id.gpsOff).performClick();
        View tagMap = tag.findViewById(R.id.mapView);
        tap(tagMap, tagMap.getWidth() / 2f + 40, tagMap.getHeight() / 2f);
        chooseSpecies(tag, 0, 2, "Bornean Gibbon");
        type(tag, R.id.SetMapdescription, "Calls at dawn");
        click(tag, R.id.SaveData_image);
        returnTo(map, tag);

        List<String[]> tags = rows("SELECT markerloc, marker_name, marker_type, marker_dis, marker_userid, marker_img_path, marker_plotid FROM TagDetail");
        assertEquals(1, tags.size());
        // copyOfRange(1, 7) skips markerloc, which is checked separately because its longitude
        // depends on the tap.
        assertEquals("[3, Tag, Calls at dawn, u1, 000, " + plot + "]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(tags.get(0), 1, 7)));
        double[] at = latLng(tags.get(0)[0]);
        assertEquals(1.5, at[0], 1e-6);
        assertTrue(at[1] > 110.3 && at[1] < 110.301);
    }

    /** Opens the species picker of a tag screen and picks a child of a group; checks the row's text. */
    private static void chooseSpecies(Activity a, int group, int child, String name) throws Exception {
        click(a, R.id.cat_image_tv);
        TestSupport.idle(50);
        ExpandableListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvExp);
        list.expandGroup(group);
        TestSupport.idle(50);
        // The flat position of group/child counts every visible row in the list. Subtracting the
        // first visible position turns it into an index for getChildAt, which indexes only the
        // rows on screen.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        assertEquals(name, ((TextView) row).getText().toString());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        assertEquals(name, text(a, R.id.cat_image_tv));
    }

    @Test
    public void photoFromPlotMapIsTaggedAsImage() throws Exception {
        TestSupport.loadReferenceData(home());
        Add_New_MU mu = newUnit();
        click(mu, R.id.view_map_linear);
        Tracking_map_new map = TestSupport.startNext(mu, Tracking_map_new.class);
        mapOf(map);
        click(map, R.id.fabCam);
        // The camera button starts an image-capture request for a result, which the test answers
        // below.
        Intent camera = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The photo is returned as a 40x30 bitmap in the "data" extra, the form in which
        // image-capture results carry a thumbnail.
        shadowOf(map).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // A photo result opens Tag_on_Map showing the captured image with its map hidden.
        Tag_on_Map tag = TestSupport.startNext(map, Tag_on_Map.class);
        assertEquals(View.VISIBLE, tag.findViewById(R.id.Cap_image).getVisibility());
        assertEquals(View.GONE, tag.findViewById(R.id.mapView).getVisibility());
        TestSupport.idle(100);
        fix(1.5003, 110.3002); // GPS is the point's source at first
        // The expected name is read from the focal species data, so the check follows whatever
        // that data holds.
        chooseSpecies(tag, 1, 0, db.get_focal_spieces_meta("2").get(0).getName());
        type(tag, R.id.SetMapdescription, "Fresh tracks");
        click(tag, R.id.SaveData_image);

        List<String[]> tags = rows("SELECT marker_type, marker_img_path, marker_plotid, markerloc FROM TagDetail");
        assertEquals(1, tags.size());
        assertEquals("lat/lng: (1.5003,110.3002)", tags.get(0)[3]);
        assertEquals("Image", tags.get(0)[0]);
        // The stored image path points to a file that is not empty, so the photo was written to
        // disk.
        assertTrue(new File(tags.get(0)[1]).length() > 0);
        // A plot of a unit that is not yet saved is tagged with plot id "temp".
        assertEquals("temp", tags.get(0)[2]);
    }

    @Test
    public void focalSpeciesPointsAreSavedOneRowEach() throws Exception {
        TestSupport.loadReferenceData(home());
        // The extras parent 0, child 2 and log 1 select the species, preselected as Bornean
        // Gibbon, and the plot id "focal_0_2_1" checked below.
        Intent open = new Intent(app, Tag_on_Focal.class).putExtra("parent_id", 0).putExtra("child_id", 2).putExtra("log_id", 1);
        Tag_on_Focal focal = Robolectric.buildActivity(Tag_on_Focal.class, open).setup().get();
        TestSupport.idle(100);
        assertEquals("Bornean Gibbon", text(focal, R.id.cat_image_tv));
        View map = focal.findViewById(R.id.mapView);
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        // Each press of marker_plus_image followed by a tap adds a point, and the description
        // typed next belongs to the selected point.
        click(focal, R.id.marker_plus_image);
        tap(map, x - 60, y);
        type(focal, R.id.SetMapdescription, "Pair in fig tree");
        click(focal, R.id.marker_plus_image);
        tap(map, x + 60, y);
        type(focal, R.id.SetMapdescription, "Single male");
        tap(map, x - 60, y); // selects the first point again
        assertEquals("Pair in fig tree", text(focal, R.id.SetMapdescription));
        type(focal, R.id.SetMapdescription, "Pair in strangler fig");
        click(focal, R.id.marker_plus_image);
        tap(map, x, y + 60);
        click(focal, R.id.cross_image_tag); // drops the third point
        click(focal, R.id.SaveData_image);
        assertTrue(focal.isFinishing());

        List<String[]> tags = rows("SELECT markerloc, marker_name, marker_dis, marker_plotid FROM TagDetail ORDER BY id");
        assertEquals(2, tags.size());
        assertEquals("Pair in strangler fig", tags.get(0)[2]);
        assertEquals("Single male", tags.get(1)[2]);
        for (String[] t : tags) {
            assertEquals("3", t[1]);
            assertEquals("focal_0_2_1", t[3]);
        }
        // The first point was tapped west of the second, so a smaller longitude shows that the
        // rows were stored in tap order.
        assertTrue(latLng(tags.get(0)[0])[1] < latLng(tags.get(1)[0])[1]);
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndStoreNothing() throws Exception {
        Add_New_MU mu = newUnit();
        type(mu, R.id.site_name_tv, "North block");
        // With only a name filled in, saving shows the message, stores nothing and keeps the
        // screen open; the same happens with only an area.
        click(mu, R.id.save_button);
        TestSupport.idle(50);
        assertTrue(shows(mu.findViewById(R.id.coordina_site), "Please Enter Details"));
        assertFalse(mu.isFinishing());
        mu = newUnit();
        mu.<TextView>findViewById(R.id.harter_tv).setText("1.42");
        click(mu, R.id.save_button);
        TestSupport.idle(50);
        assertTrue(shows(mu.findViewById(R.id.coordina_site), "Please Enter Details"));
        assertFalse(mu.isFinishing());
        assertEquals(0, rows("SELECT * FROM site_details").size());

        TestSupport.loadReferenceData(home());
        Intent open = new Intent(app, Tag_on_Map.class).putExtra("Plot_id", "ab12cd");
        Tag_on_Map tag = Robolectric.buildActivity(Tag_on_Map.class, open).setup().get();
        click(tag, R.id.SaveData_image);
        // Saving is refused with neither species nor description, with only a description, and
        // with only a species. The toast is reset before each try, so every check sees a new
        // toast.
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
        type(tag, R.id.SetMapdescription, "Nest");
        ShadowToast.reset();
        click(tag, R.id.SaveData_image);
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
        type(tag, R.id.SetMapdescription, "");
        chooseSpecies(tag, 0, 0, "Bornean Clouded Leopard");
        ShadowToast.reset();
        click(tag, R.id.SaveData_image);
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(tag.isFinishing());
        assertEquals(0, rows("SELECT * FROM TagDetail").size());
    }

    @Test
    public void nextPlotBeforeAnyTapAndCameraAtTheLatestFix() throws Exception {
        Add_New_MU mu = newUnit();
        click(mu, R.id.view_map_linear);
        // The screen is only created here, so the position sent next arrives while the map is
        // still loading; the camera should then centre on that latest position.
        ActivityController<Tracking_map_new> opening = Robolectric.buildActivity(Tracking_map_new.class, TestSupport.nextStarted(mu)).create();
        fix(1.6, 110.4); // the device moves while the map loads
        Tracking_map_new plots = opening.start().postCreate(null).resume().visible().get();
        View view = mapOf(plots);
        click(plots, R.id.start_manual);
        click(plots, R.id.start_Location);
        // A new plot is asked for before any tap, yet track_no still ends at 2.
        click(plots, R.id.start_nextPlot);
        yes();
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        tap(view, view.getWidth() / 2f + 40, view.getHeight() / 2f);
        click(plots, R.id.Pause_LOC);
        click(plots, R.id.save_loc);
        returnTo(mu, plots);
        assertEquals("2", text(mu, R.id.track_no));
        List<String[]> points = rows("SELECT site_location FROM site_lat_log ORDER BY id");
        assertEquals(2, points.size());
        // The centre tap lands exactly on the latest position, 1.6, 110.4, to within 1e-9.
        assertEquals(1.6, latLng(points.get(0)[0])[0], 1e-9);
        assertEquals(110.4, latLng(points.get(0)[0])[1], 1e-9);
    }

    @Test
    public void closedScreensStopListeningForFixes() throws Exception {
        ActivityController<Tree_View_Track> tree = Robolectric.buildActivity(Tree_View_Track.class).setup();
        // The tag screen is taken only as far as resume, so the clicks below happen before it is
        // visible and its map has loaded.
        ActivityController<Tag_on_Map> tag = Robolectric.buildActivity(Tag_on_Map.class, new Intent(app, Tag_on_Map.class).putExtra("Plot_id", "ab12cd"))
                .create().start().postCreate(null).resume();
        // GPS chosen again before the tag screen's map has loaded
        tag.get().findViewById(R.id.gpsOff).performClick();
        tag.get().findViewById(R.id.gpsOn).performClick();
        tag.visible();
        TestSupport.idle(100);
        tree.pause().stop().destroy();
        tag.pause().stop().destroy();
        // After both screens are paused, stopped and destroyed, no location listener may remain
        // registered.
        assertEquals(0, shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size());
    }

    /** Area in m² of "lat/lng: (a,b)" points, in metres from the first point on a sphere of radius 6371 km. */
    private static double area(List<String[]> points) {
        // k is metres per degree on a 6371 km sphere, about 111195. x is the east offset scaled by
        // the cosine of each point's own latitude, and y is the north offset.
        double k = 2 * Math.PI * 6371000 / 360, sum = 0;
        double[] o = latLng(points.get(0)[0]);
        double[][] p = new double[points.size()][];
        for (int i = 0; i < p.length; i++) {
            double[] ll = latLng(points.get(i)[0]);
            p[i] = new double[]{(ll[1] - o[1]) * k * Math.cos(Math.toRadians(ll[0])), (ll[0] - o[0]) * k};
        }
        // Shoelace formula: the modulo joins the last point back to the first, so the polygon is
        // closed.
        for (int i = 0; i < p.length; i++) {
            double[] a = p[i], b = p[(i + 1) % p.length];
            sum += a[0] * b[1] - b[0] * a[1];
        }
        // abs gives the same area whether the corners run clockwise or anticlockwise.
        return Math.abs(sum) / 2;
    }
}
