/*
 * Robolectric tests that drive the app's screens against StandInServer, which is started before
 * each test. Each test first signs up a new account from home and then reaches later screens
 * through TestSupport.startNext, which also fails if an unexpected screen was started. Together
 * they cover three flows: tagging and syncing a photo, then deleting it and restoring it by
 * logging in again; refusing to sync without a network; and deleting ticked items on the delete
 * screen. The tests share the app database (read through AccountTest.count), the static
 * Sync1.sentPhotos list and the latest toast.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import standin.StandInServer;

import static com.example.g.forest_ai_tool_Beta2.AccountTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Runs before every test, so the server is running before any screen sends a request.
     */
    @Before
    public void server() {
        StandInServer.start();
    }

    /** From home: photograph a focal species and save it as a tag; returns the photo's path. */
    static String tagPhoto(Main_Screen main, String description) throws Exception {
        // Focal_Species_Class must be the screen that home starts here, or startNext fails.
        main.findViewById(R.id.focal_species_bt).performClick();
        Focal_Species_Class f = TestSupport.startNext(main, Focal_Species_Class.class);
        f.findViewById(R.id.camera_img).performClick();
        // The camera click started an intent; a 40x30 bitmap is returned under the "data" extra
        // with RESULT_OK, which is how a camera thumbnail result arrives.
        Intent camera = shadowOf(f).getNextStartedActivity();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(f).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        Tag_on_Map tag = TestSupport.startNext(f, Tag_on_Map.class);
        tag.findViewById(R.id.cat_image_tv).performClick();
        // In the category dialog, once group 0 is expanded its header sits at flat position 0 and
        // its children start at 1, so position 2 is the group's second child; the 100 ms idle lets
        // the list lay out those rows.
        ExpandableListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvExp);
        list.expandGroup(0);
        TestSupport.idle(100);
        list.performItemClick(list.getChildAt(2), 2, 0);
        ((EditText) tag.findViewById(R.id.SetMapdescription)).setText(description);
        tag.findViewById(R.id.SaveData_image).performClick();
        assertTrue(tag.isFinishing());
        // The path comes from the "image_camera" extra that Tag_on_Map was started with, and the
        // test later checks that a file exists there.
        return tag.getIntent().getStringExtra("image_camera");
    }

    @Test
    public void syncSendsRowsAndPhotoAndRestoreGetsThemBack() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("b@example.org", "pw2");
        String path = tagPhoto(main, "Orangutan nest");
        File photo = new File(path);
        assertTrue(photo.exists());

        main.findViewById(R.id.sync_bt).performClick();
        final Sync1 sync = TestSupport.startNext(main, Sync1.class);
        // Two pending rows means the sign-up's Login row plus the tag's TagDetail row, the same
        // two tables whose status '0' count drops to 0 after the sync.
        assertEquals("Rows waiting to be sent: 2", ((TextView) sync.findViewById(R.id.pending_tv)).getText().toString());
        final RecyclerView rv = sync.findViewById(R.id.sync_recycle);
        assertEquals(1, rv.getChildCount());
        assertEquals("Orangutan nest", ((TextView) rv.getChildAt(0).findViewById(R.id.titale_tv)).getText().toString());
        // Ticking the only row, the new tag, adds its photo to the send.
        rv.getChildAt(0).findViewById(R.id.item_check).performClick();
        sync.findViewById(R.id.sync_bt).performClick();
        // waitFor idles the main looper every 50 ms, up to 300 times (15 s), until the toast
        // appears.
        TestSupport.waitFor(() -> "Sync complete".equals(ShadowToast.getTextOfLatestToast()));
        // The upload's progress reached its dialog
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.number_progress_bar)).getProgress());

        assertEquals("Rows waiting to be sent: 0", ((TextView) sync.findViewById(R.id.pending_tv)).getText().toString());
        assertEquals(0, count("Login where status = '0'") + count("TagDetail where status = '0'"));
        assertEquals(1, count("TagDetail where web_id = '1'"));
        TestSupport.idle(100);
        // The 100 ms idle lets the list rebind, after which the synced row's background colour is
        // #E9FFE9.
        assertEquals(Color.parseColor("#E9FFE9"), ((ColorDrawable) rv.getChildAt(0).findViewById(R.id.linear_color).getBackground()).getColor());
        // Counting how often this path appears, rather than using the list's size, keeps the check
        // to this photo.
        assertEquals(1, Collections.frequency(Sync1.sentPhotos, path));
        // a second press does not send the photo again
        ShadowToast.reset();
        sync.findViewById(R.id.sync_bt).performClick();
        TestSupport.waitFor(() -> "Sync complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Collections.frequency(Sync1.sentPhotos, path));
        // the photo opens from the list and shows
        rv.getChildAt(0).findViewById(R.id.Sync_Img).performClick();
        ViewGroup shown = TestSupport.startNext(sync, Image2.class).findViewById(android.R.id.content);
        // Image2's content holds an ImageView whose drawable appears later, so the test waits for
        // it.
        TestSupport.waitFor(() -> ((ImageView) shown.getChildAt(0)).getDrawable() != null);
        // the sent photo, ticked on the delete screen, is deleted and leaves the list
        sync.findViewById(R.id.delete_bt).performClick();
        Delete_Activity del = TestSupport.startNext(sync, Delete_Activity.class);
        ExpandableListView list = del.findViewById(R.id.lvExp);
        // The size is kept so the group's child count can be compared after the delete.
        int sent = Sync1.sentPhotos.size();
        list.expandGroup(2);
        TestSupport.idle(100);
        // Groups 0 and 1 stay collapsed at flat positions 0 and 1, and group 2's header is at 2,
        // so its children start at 3; a photo at index 0 of sentPhotos is therefore clicked at
        // position 3.
        list.getChildAt(3 + Sync1.sentPhotos.indexOf(path)).performClick();
        del.findViewById(R.id.delete_liner_po).performClick();
        // Deleting the photo also removes its TagDetail row.
        assertEquals(0, count("TagDetail"));
        assertEquals(sent - 1, list.getExpandableListAdapter().getChildrenCount(2));

        // The server holds both: a restore of the account brings the tag and the photo back
        assertTrue(photo.delete());
        DownLoad_Data d = AccountTest.logIn(AccountTest.switchUser(main), "b@example.org", "pw2");
        // After logging in again, the tag row reappears from the server.
        TestSupport.waitFor(() -> count("TagDetail where marker_dis = 'Orangutan nest'") == 1);
        RecyclerView photos = d.findViewById(R.id.my_recycler_vi);
        TestSupport.waitFor(() -> photos.getChildCount() == 1);
        // Downloading writes the photo back to the same path.
        d.findViewById(R.id.download_linear).performClick();
        TestSupport.waitFor(() -> "File downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(photo.length() > 0);
        assertEquals(1, count("Login where Email = 'b@example.org' and Password = 'pw2'"));
    }

    @Test
    public void noNetworkSendsNothingAndAnAccountWithoutPhotosRestoresToHome() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("c@example.org", "pw3");
        main.findViewById(R.id.sync_bt).performClick();
        Sync1 sync = TestSupport.startNext(main, Sync1.class);
        // The current network info is kept so it can be restored after the null network is
        // simulated.
        ConnectivityManager cm = (ConnectivityManager) sync.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        sync.findViewById(R.id.sync_bt).performClick();
        assertEquals("Internet not Available", ShadowToast.getTextOfLatestToast());
        // The 500 ms idle gives any request a chance to run; the Login row must still be unsent.
        TestSupport.idle(500);
        assertEquals(1, count("Login where status = '0'"));

        shadowOf(cm).setActiveNetworkInfo(network);
        sync.findViewById(R.id.sync_bt).performClick();
        TestSupport.waitFor(() -> "Sync complete".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("Login where status = '0'"));

        DownLoad_Data d = AccountTest.logIn(AccountTest.switchUser(main), "c@example.org", "pw3");
        // For an account without photos, DownLoad_Data starts the next screen by itself; peeking
        // leaves the intent for startNext to take.
        TestSupport.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        TestSupport.startNext(d, Main_Screen.class);
        assertEquals(1, count("Login where Email = 'c@example.org'"));
    }

    @Test
    public void deleteRemovesCheckedSurveyAndTag() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("d@example.org", "pw4");
        // This account already has data on the server; the wait ends once the stored user id
        // matches it.
        DownLoad_Data d = AccountTest.logIn(AccountTest.switchUser(main), "surveyor@example.org", "Hutan+2024");
        TestSupport.waitFor(() -> "4f9c2e".equals(AccountTest.userId()));
        d.findViewById(R.id.home_linera).performClick();
        main = TestSupport.startNext(d, Main_Screen.class);
        main.findViewById(R.id.sync_bt).performClick();
        Sync1 sync = TestSupport.startNext(main, Sync1.class);
        sync.findViewById(R.id.delete_bt).performClick();
        Delete_Activity del = TestSupport.startNext(sync, Delete_Activity.class);

        ExpandableListView list = del.findViewById(R.id.lvExp);
        // Three groups, with one survey in group 0 and three tags in group 1.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(1));
        list.expandGroup(0);
        list.expandGroup(1);
        TestSupport.idle(100);
        // Flat positions: 0 Data, 1 its survey, 2 Tags, 3..5 the tags
        list.getChildAt(1).performClick();
        // Position 4 is the second tag, because group 1's children start at 3.
        list.getChildAt(4).performClick();
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("Ulu Segama Block A, plot Plot 1, survey 2"));
        assertTrue(((TextView) list.getChildAt(4)).getText().toString().startsWith("Helmeted Hornbill: Calls from the ridge"));
        // The first tag, which stays unticked, reports marker status "1".
        assertEquals("1", ((Model_For_All) list.getExpandableListAdapter().getChild(1, 0)).getTagDetail_marker_status());
        del.findViewById(R.id.delete_liner_po).performClick();

        // Only the ticked survey and tag are removed, so TagDetail goes from three rows to two.
        assertEquals(0, count("Insert_User_Value"));
        assertEquals(2, count("TagDetail"));
        assertEquals(0, count("TagDetail where marker_dis = 'Calls from the ridge'"));
        // the list shows what is left
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        del.findViewById(R.id.home_po).performClick();
        TestSupport.startNext(del, Main_Screen.class);
    }
}
