/*
 * Robolectric tests of the focal species log: marking sightings on its rows, the count picker,
 * placing tags on a map, camera photos, saving, the next log number and the history list, plus the
 * counts summary while scrolling. home() prepares a signed-up home screen with reference data,
 * openLog opens the log from it, box reaches a view inside one list row and picker digs a
 * NumberPicker out of a dialog. Saved results are read back from focal_spieces_meta through value,
 * so each test checks the stored strings as well as what the screens show.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FocalSpeciesLogTest {

    /** A signed-up user's home screen, with the reference data loaded from the stand-in server as sign-up loads it. */
    static Main_Screen home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Grants location permission and stores a user_id so Main_Screen starts as for a signed-up
        // user.
        app.getSharedPreferences("tracking_shared", 0).edit().putString("user_id", "4f9c").commit();
        Main_Screen first = Robolectric.buildActivity(Main_Screen.class).setup().get();
        TestSupport.loadReferenceData(first);
        // The first screen only serves to load the reference data; a second one is built after it,
        // with that data already in the database.
        return Robolectric.buildActivity(Main_Screen.class).setup().get();
    }

    static Focal_Species_Class openLog(Main_Screen home) throws Exception {
        home.findViewById(R.id.focal_species_bt).performClick();
        Focal_Species_Class log = TestSupport.startNext(home, Focal_Species_Class.class);
        TestSupport.idle(100);
        return log;
    }

    static View box(Activity log, int row, int id) {
        RecyclerView rv = log.findViewById(R.id.focal_recycle);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers keep to
        // rows on screen, here the first three.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static String value(String species, String type, String log) {
        // Bind order matches the placeholders: log number as servey_id, species name as cat_id,
        // kind such as "eye" as type_id; track_id is fixed at '0', and no matching row gives null.
        Cursor c = new DatabaseHandler_New(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT input_value FROM focal_spieces_meta WHERE track_id='0' AND servey_id=? AND cat_id=? AND type_id=?",
                new String[]{log, species, type});
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    static NumberPicker picker(View v) {
        // Depth-first: the first NumberPicker found under v wins, and null comes back if the tree
        // holds none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void savedLogKeepsCountsTagsAndShowsInHistory() throws Exception {
        Main_Screen home = home();
        Focal_Species_Class log = openLog(home);
        assertEquals("Bornean Clouded Leopard", ((TextView) box(log, 0, R.id.animal_name)).getText().toString());

        box(log, 0, R.id.first_image).performClick();              // eye: tick
        box(log, 1, R.id.second_image).performClick();             // ear: tick, then count 2, then 3
        box(log, 1, R.id.second_image).performClick();
        box(log, 1, R.id.second_tv).performClick();
        // The long press opens an AlertDialog whose NumberPicker is set to 7 and confirmed with
        // the positive button, giving the palm value asserted later.
        box(log, 2, R.id.third_image).performLongClick();          // palm: the picker
        TestSupport.idle(100);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker(picker.getWindow().getDecorView()).setValue(7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the first row's marker: a map tag for that species in log 1
        box(log, 0, R.id.marker_img).performClick();
        Tag_on_Focal tag = TestSupport.startNext(log, Tag_on_Focal.class);
        assertEquals("Bornean Clouded Leopard", ((TextView) tag.findViewById(R.id.cat_image_tv)).getText().toString());
        TestSupport.idle(100);
        // The plus button arms a new marker, the tap on the map places it, and Save stores it as a
        // tag for this species in log 1.
        tag.findViewById(R.id.marker_plus_image).performClick();
        View map = tag.findViewById(R.id.mapView);
        MapJobsTest.tap(map, 40, 40);
        tag.findViewById(R.id.SaveData_image).performClick();

        // the camera: the photo is kept and goes to Tag_on_Map
        log.findViewById(R.id.camera_img).performClick();
        Intent capture = shadowOf(log).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries an 8 by 8 bitmap under "data"; the log then starts Tag_on_Map
        // with the path of a file it wrote in "image_camera".
        shadowOf(log).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Intent photo = TestSupport.nextStarted(log);
        assertEquals(Tag_on_Map.class.getName(), photo.getComponent().getClassName());
        assertTrue(new File(photo.getStringExtra("image_camera")).isFile());

        log.findViewById(R.id.save_focal_bt).performClick();
        // Saving finishes the log and writes untouched rows too, so Binturong's palm value is
        // stored as "0"; this is log 1 because it is the first saved.
        assertTrue(log.isFinishing());
        assertEquals("1", value("Bornean Clouded Leopard", "eye", "1"));
        assertEquals("3", value("Bornean Orangutan", "ear", "1"));
        assertEquals("7", value("Bornean Gibbon", "palm", "1"));
        assertEquals("0", value("Binturong", "palm", "1"));
        Cursor c = new DatabaseHandler_New(home).getReadableDatabase().rawQuery(
                "SELECT web_id FROM TagDetail WHERE marker_plotid='focal_0_0_1'", null);
        assertTrue(c.moveToFirst());
        assertEquals("0", c.getString(0));
        c.close();

        // History (home -> last survey -> review) lists the log
        home.findViewById(R.id.last_survey_bt).performClick();
        Summary summary = TestSupport.startNext(home, Summary.class);
        summary.findViewById(R.id.three_view_review).performClick();
        History history = TestSupport.startNext(summary, History.class);
        TestSupport.idle(100);
        RecyclerView list = history.findViewById(R.id.focal_recycle);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Log:-1", ((TextView) list.getChildAt(0).findViewById(R.id.Survey_tv)).getText().toString());
    }

    /** A new log takes the number after the last one, a tap adds one to its own row's count up to ten, and History lists only logs with a sighting. */
    @Test
    public void nextLogNumberTapLimitAndHistoryFilter() throws Exception {
        Main_Screen home = home();
        // Saving an empty log first makes log 1, so the one opened next is log 2.
        openLog(home).findViewById(R.id.save_focal_bt).performClick();
        Focal_Species_Class log = openLog(home);
        box(log, 0, R.id.first_image).performClick();
        box(log, 0, R.id.first_image).performClick();
        // Two taps on the image and one on the count give 3; the taps on row 1 in between leave
        // row 0 alone, so the next tap gives 4.
        box(log, 0, R.id.first_tv).performClick();
        box(log, 1, R.id.first_image).performClick();              // another row counted in between
        box(log, 1, R.id.first_image).performClick();
        box(log, 0, R.id.first_tv).performClick();
        assertEquals("4", ((TextView) box(log, 0, R.id.first_tv)).getText().toString());
        // Twelve more taps would reach 16, but the count stops at 10.
        for (int i = 0; i < 12; i++) {
            box(log, 0, R.id.first_tv).performClick();
        }
        assertEquals("10", ((TextView) box(log, 0, R.id.first_tv)).getText().toString());
        log.findViewById(R.id.save_focal_bt).performClick();

        // Log 1 was saved empty, so its eye value is "0", and only log 2, which has a sighting,
        // appears in the history.
        assertEquals("0", value("Bornean Clouded Leopard", "eye", "1"));
        assertEquals("10", value("Bornean Clouded Leopard", "eye", "2"));
        assertEquals(1, new DatabaseHandler_New(home).get_history_focal().size());
    }

    /** A tapped marker selects its own slot after an earlier one is removed; a photo that cannot be stored is not used; leaving lets go of location updates. */
    @Test
    public void tagScreenMarkersPhotoFailureAndLocation() throws Exception {
        Main_Screen home = home();
        Focal_Species_Class log = openLog(home);
        box(log, 0, R.id.marker_img).performClick();
        // Built through a controller rather than startNext so the test can later pause, stop and
        // destroy it and check the location listener.
        ActivityController<Tag_on_Focal> c = Robolectric.buildActivity(Tag_on_Focal.class, TestSupport.nextStarted(log)).setup();
        Tag_on_Focal tag = c.get();
        TestSupport.idle(100);
        View map = tag.findViewById(R.id.mapView);
        EditText description = tag.findViewById(R.id.SetMapdescription);
        // The map's centre, taken before any marker, since a placed marker is moved to the middle
        // and the others shift with the map.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        tag.findViewById(R.id.marker_plus_image).performClick();
        MapJobsTest.tap(map, 40, 40);                                          // A, now in the middle
        tag.findViewById(R.id.marker_plus_image).performClick();
        MapJobsTest.tap(map, x + 100, y);                                      // B, now in the middle
        description.setText("b");
        // A is now 100 pixels left of the middle; selecting and removing it leaves B and lets C
        // take a new slot.
        MapJobsTest.tap(map, x - 100, y);                                      // select A and remove it
        tag.findViewById(R.id.cross_image_tag).performClick();
        tag.findViewById(R.id.marker_plus_image).performClick();
        MapJobsTest.tap(map, x, y + 100);                                      // C, B above it
        description.setText("c");
        // C sits in the middle with B 100 above it; each tap must bring back the description typed
        // for that marker.
        MapJobsTest.tap(map, x, y - 100);
        assertEquals("b", description.getText().toString());
        MapJobsTest.tap(map, x, y);
        assertEquals("c", description.getText().toString());

        // the photo folder cannot be made: the screen stays on the map, and the log passes no photo on
        File blocked = new File(tag.getExternalFilesDir(null), "Pack/User_image");
        // A plain file where the Pack/User_image folder should be stops the folder from being
        // created.
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        tag.findViewById(R.id.camera_color).performClick();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(tag).receiveResult(shadowOf(tag).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The failed save keeps the captured image hidden and the map shown.
        assertEquals(View.GONE, tag.findViewById(R.id.Cap_image).getVisibility());
        assertEquals(View.VISIBLE, map.getVisibility());
        log.findViewById(R.id.camera_img).performClick();
        shadowOf(log).receiveResult(shadowOf(log).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The log, hitting the same folder, passes "000" instead of a file path.
        assertEquals("000", TestSupport.nextStarted(log).getStringExtra("image_camera"));

        List<android.location.LocationListener> listeners = shadowOf((LocationManager) tag.getSystemService(LocationManager.class)).getLocationUpdateListeners();
        assertTrue(listeners.contains(tag.locationListenerGPS));
        // The GPS listener is registered while the screen runs and must be gone once the
        // controller has destroyed it.
        c.pause().stop().destroy();
        listeners = shadowOf((LocationManager) tag.getSystemService(LocationManager.class)).getLocationUpdateListeners();
        assertFalse(listeners.contains(tag.locationListenerGPS));
    }

    /** The counts summary shows each row's own counts after scrolling down and back. */
    @Test
    public void countsSummaryKeepsEachRowWhileScrolling() throws Exception {
        Main_Screen home = home();
        DatabaseHandler_New db = new DatabaseHandler_New(home);
        List<Model_For_All> species = db.get_all_speices();
        for (int i = 0; i < 20; i++) {                             // even rows a count of seen, odd rows a tick for heard
            // Twenty rows for log "5" on track "t9": even rows get an eye count of i + 2, odd rows
            // an ear value of "1", e.g. row 4 holds 6 and row 5 a tick.
            db.insertData_focal_data(0, "4f9c", species.get(i).getName(), i % 2 == 0 ? "eye" : "ear", "" + (i % 2 == 0 ? i + 2 : 1), "t9", "5", "", "0");
        }
        Focal_Species_Data data = Robolectric.buildActivity(Focal_Species_Data.class,
                new Intent(home, Focal_Species_Data.class).putExtra("ServeyNumber", "5").putExtra("TrackNumber", "t9")).setup().get();
        RecyclerView rv = data.findViewById(R.id.focal_recycle);
        // Scrolling 5000 down and back reuses row views; fewer than 20 children shows reuse
        // happened, so each bound row must show its own values, not those of the row that held the
        // view before.
        for (int dy : new int[]{5000, -5000}) {
            rv.scrollBy(0, dy);
            assertTrue(rv.getChildCount() < 20);
            for (int k = 0; k < rv.getChildCount(); k++) {
                View row = rv.getChildAt(k);
                int i = rv.getChildAdapterPosition(row);
                TextView seen = row.findViewById(R.id.first_tv);
                assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, seen.getVisibility());
                if (i % 2 == 0) assertEquals("" + (i + 2), seen.getText().toString());
                ImageView heard = row.findViewById(R.id.second_image);
                // Odd rows show the tick drawable for heard and hide the seen count; even rows
                // show the white box and their count.
                assertEquals(i % 2 == 0 ? R.drawable.white_box : R.drawable.tick_ver, shadowOf(heard.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
