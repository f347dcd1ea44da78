/*
 * Robolectric tests that drive the account screens by clicks: the profile editor, its add-user and
 * switch-user dialogs, logging in as an existing user with the download that follows, a database
 * upgrade, and the full-screen pictures. The static helpers chain in order: openProfile leads to
 * openDialog, switchUser answers Yes and waits for reference rows, and logIn starts DownLoad_Data
 * from the resulting Existing_User. Outcomes are checked through the preference value userId reads
 * and the row counts from count.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test, so each test's screens find StandInServer started before the first
     * one opens.
     */
    @Before
    public void server() {
        StandInServer.start();
    }

    static String userId() {
        // Null when no user_id was ever stored; after a switch or a new user the tests expect the
        // empty string instead, so a removed key would fail those checks.
        return RuntimeEnvironment.getApplication().getSharedPreferences("tracking_shared", 0).getString("user_id", null);
    }

    /**
     * The argument is pasted after "select * from", so callers can append a condition, as in
     * count("Login where Email = '...'"), which counts only matching rows.
     */
    static int count(String table) {
        Cursor c = new DatabaseHandler_New(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select * from " + table, null);
        return c.getCount();
    }

    static User_Detail openProfile(Main_Screen main) {
        main.findViewById(R.id.profile_bt).performClick();
        return TestSupport.startNext(main, User_Detail.class);
    }

    /** Opens the profile's add-user or switch-user dialog. */
    static Dialog openDialog(User_Detail profile, int button) {
        profile.findViewById(button).performClick();
        // Reads the most recently shown dialog, so the button click must show it before this line;
        // a click that shows nothing would return an older dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** From home, switch user and answer Yes: Existing_User with its reference data downloaded. */
    static Existing_User switchUser(Main_Screen main) throws Exception {
        User_Detail profile = openProfile(main);
        openDialog(profile, R.id.switchUser).findViewById(R.id.Yes_tv).performClick();
        Existing_User e = TestSupport.startNext(profile, Existing_User.class);
        // The switch leaves no stored user and no Login row, so the test waits until four org
        // detail rows have come back before anyone logs in.
        TestSupport.waitFor(() -> new DatabaseHandler_New(e).get_fai_org_details().size() == 4);
        return e;
    }

    /** Logs in on Existing_User; returns the DownLoad_Data started. */
    static DownLoad_Data logIn(Existing_User e, String email, String password) {
        ((EditText) e.findViewById(R.id.existing_email_et)).setText(email);
        ((EditText) e.findViewById(R.id.existing_password_et)).setText(password);
        e.findViewById(R.id.login_btn).performClick();
        return TestSupport.startNext(e, DownLoad_Data.class);
    }

    @Test
    public void profileShowsAndSavesLoginRow() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("a@example.org", "pw");
        String uid = userId();
        User_Detail profile = openProfile(main);
        EditText name = profile.findViewById(R.id.user_name_sing_up);
        assertEquals("Aminah", name.getText().toString());
        assertEquals("a@example.org", ((EditText) profile.findViewById(R.id.Email_et)).getText().toString());
        assertEquals(uid, ((TextView) profile.findViewById(R.id.unique_id)).getText().toString());
        assertEquals("Location", ((TextView) profile.findViewById(R.id.Country_tv)).getText().toString());

        name.setText("Aminah Salleh");
        ((EditText) profile.findViewById(R.id.Phone_et)).setText("0195550100");
        // Saving finishes the screen and rewrites the single Login row with the edited name and
        // phone while keeping the user id.
        profile.findViewById(R.id.singhup_btn).performClick();
        assertTrue(profile.isFinishing());
        List<Model_For_All> login = new DatabaseHandler_New(profile).get_Login_offline();
        assertEquals(1, login.size());
        assertEquals("Aminah Salleh", login.get(0).getUser_name());
        assertEquals("0195550100", login.get(0).getPhone());
        assertEquals("2", login.get(0).getOrganisation());
        assertEquals(uid, login.get(0).getUser_id());

        profile = openProfile(main);
        profile.findViewById(R.id.Language_bt).performClick();
        TestSupport.startNext(profile, Language_Selection.class);
    }

    @Test
    public void dialogNoCloseSyncAndNewUser() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("a@example.org", "pw");
        User_Detail profile = openProfile(main);
        Dialog d = openDialog(profile, R.id.AddUserNew);
        // No and Ok only close their dialogs; the profile stays open for the next one.
        d.findViewById(R.id.no_tv).performClick();
        assertFalse(d.isShowing());
        d = openDialog(profile, R.id.switchUser);
        d.findViewById(R.id.Ok).performClick();
        assertFalse(d.isShowing());
        d = openDialog(profile, R.id.AddUserNew);
        // Sync starts Sync1 but keeps the Login row, and Yes is then tried on this same add-user
        // dialog.
        d.findViewById(R.id.sync_tv).performClick();
        TestSupport.startNext(profile, Sync1.class);
        assertEquals(1, count("Login"));

        // Yes clears the stored user to the empty string, empties Login and fia_headings, and
        // starts Sing_Up, which then fetches four org details.
        d.findViewById(R.id.Yes_tv).performClick();
        assertEquals("", userId());
        assertEquals(0, count("Login"));
        assertEquals(0, count("fia_headings"));
        Sing_Up s = TestSupport.startNext(profile, Sing_Up.class);
        TestSupport.waitFor(() -> s.fai_org_details.size() == 4);
    }

    @Test
    public void switchUserRestoresAccountAndDownloadsCheckedPhoto() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("a@example.org", "pw");
        // After the switch no user is stored and Login is empty, but the four fia_orgdetial rows
        // fetched for the login screen are kept.
        Existing_User e = switchUser(main);
        assertEquals("", userId());
        assertEquals(0, count("Login"));
        assertEquals(4, count("fia_orgdetial"));

        final DownLoad_Data d = logIn(e, "surveyor@example.org", "Hutan+2024");
        TestSupport.waitFor(() -> "4f9c2e".equals(userId()));
        assertEquals(3, count("focal_spieces_meta"));
        // Counts may carry a WHERE clause, here only the GPS points of one track.
        assertEquals(3, count("Gps_Coordinate where track_id = '7d3a91'"));
        assertEquals(1, count("site_details"));
        assertEquals(7, count("site_lat_log"));
        assertEquals(3, count("TagDetail"));
        assertEquals(1, count("track_details"));
        assertEquals(3, count("user_meta_data"));
        assertEquals(4, count("Insert_User_Value"));
        assertEquals(1, count("Login where Email = 'surveyor@example.org'"));

        // The two tag photos are listed, both ticked; untick the first and download
        RecyclerView rv = d.findViewById(R.id.my_recycler_vi);
        TestSupport.waitFor(() -> rv.getChildCount() == 2);
        CheckBox first = rv.getChildAt(0).findViewById(R.id.item_check);
        assertTrue(first.isChecked());
        // performClick toggles the ticked box off, so only the second photo should be fetched: the
        // unticked photo's file must not exist and the other must be non-empty.
        first.performClick();
        d.findViewById(R.id.download_linear).performClick();
        File dir = new File(d.getExternalFilesDir(null), "Pack/User_image");
        TestSupport.waitFor(() -> "File downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(dir, "9a4d2f61.jpg").length() > 0);
        assertFalse(new File(dir, "3b7e0c1d.jpg").exists());

        // The photo opens in Image2 with its URL
        rv.getChildAt(1).findViewById(R.id.Sync_Img).performClick();
        // Tapping row 1's image opens Image2 with the photo's URL in the "img" extra; its content
        // view is a TouchImageView whose drawable arrives later, hence the wait.
        Image2 image = TestSupport.startNext(d, Image2.class);
        assertEquals("https://fieldsurvey.example/uploads/9a4d2f61.jpg", image.getIntent().getStringExtra("img"));
        final ImageView view = (ImageView) ((android.view.ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof TouchImageView);
        TestSupport.waitFor(() -> view.getDrawable() != null);

        d.findViewById(R.id.home_linera).performClick();
        TestSupport.startNext(d, Main_Screen.class);
    }

    @Test
    public void upgradeFromVersion4AddsTheLaterTables() throws Exception {
        // the database as version 4 left it, without the tables of versions 5 and 6
        SQLiteDatabase old = new DatabaseHandler_New(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : new String[]{"fia_connection_type", "fia_headings", "fia_language_master", "fia_master_language_data", "errorlog", "fia_orgdetial"}) {
            old.execSQL("DROP TABLE " + table);
        }
        // Dropping the six later tables and stamping the file as version 4 makes the next open see
        // an older database; the sign-up that follows only passes if those tables are back with
        // their rows.
        old.setVersion(4);
        old.close();
        SignUpLanguageTest.signUp("a@example.org", "pw");
        assertEquals(4, count("fia_orgdetial"));
        assertEquals(1, count("Login"));
    }

    @Test
    public void focalSpeciesPictureOpensInImage3() throws Exception {
        Main_Screen main = SignUpLanguageTest.signUp("a@example.org", "pw");
        main.findViewById(R.id.focal_species_bt).performClick();
        Focal_Species_Class f = TestSupport.startNext(main, Focal_Species_Class.class);
        RecyclerView rv = f.findViewById(R.id.focal_recycle);
        rv.getChildAt(0).findViewById(R.id.focal_specise_img).performClick();
        Image_3 image = TestSupport.startNext(f, Image_3.class);
        ImageView view = (ImageView) ((android.view.ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof TouchImageView);
        // Unlike Image2, the picture is already set when the screen starts, so no wait comes
        // before checking the drawable.
        assertNotNull(view.getDrawable());
    }

    @Test
    public void wrongPasswordOrBlankFieldsReturnToLogin() throws Exception {
        Existing_User e = switchUser(SignUpLanguageTest.signUp("a@example.org", "pw"));
        // With both fields blank the email is checked first; the password message appears only
        // once an email is filled in, and the screen stays open.
        e.findViewById(R.id.login_btn).performClick();
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.existing_email_et)).setText("surveyor@example.org");
        e.findViewById(R.id.login_btn).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());

        // The password differs from the accepted one only in its first letter's case; the
        // rejection returns to Existing_User with no tags downloaded and no user stored.
        DownLoad_Data d = logIn(e, "surveyor@example.org", "hutan+2024");
        TestSupport.waitFor(() -> "Incorrect username or password".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.startNext(d, Existing_User.class);
        assertEquals(0, count("TagDetail"));
        assertEquals("", userId());
    }
}
