/*
 * Robolectric tests of the sign-up screen Sing_Up, run after StandInServer has started. Each test
 * opens the screen from Main_Screen and waits until four organisation records have arrived. It
 * then drives the organisation spinner, the code field and the Sign up button. openSignUp,
 * enterCode and signUp chain these steps, and signUp also lets the language test reach Main_Screen
 * as a registered user. The tests check what a completed sign-up stores, both the login row in
 * DatabaseHandler_New and the user id in the "tracking_shared" preferences. They also check that a
 * mismatched code keeps the button disabled, and that downloaded headings change the labels on
 * later screens.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpLanguageTest {

    @Before
    public void server() {
        // Runs before each test, ahead of any activity, because the screens request their data as
        // soon as they are created.
        StandInServer.start();
    }

    /** A new user starting the app: Sing_Up, with its reference data downloaded. */
    static Sing_Up openSignUp() throws Exception {
        // setup() takes Main_Screen through create, start and resume, and TestSupport.startNext
        // returns the Sing_Up it opened.
        Main_Screen main = Robolectric.buildActivity(Main_Screen.class).setup().get();
        final Sing_Up s = TestSupport.startNext(main, Sing_Up.class);
        // The organisation list fills in asynchronously, so the test waits for exactly four
        // entries before it touches the spinner; spinner positions 1 to 4 are used below.
        TestSupport.waitFor(() -> s.fai_org_details.size() == 4);
        return s;
    }

    /** Chooses the organisation at spinner position org and types the code until Sign up is enabled. */
    static void enterCode(Sing_Up s, int org, final String code) throws Exception {
        ((Spinner) s.findViewById(R.id.Organisation_Sing_up)).setSelection(org);
        final EditText codeEt = s.findViewById(R.id.org_code_et);
        final Button signUp = s.findViewById(R.id.singhup_btn);
        // The code is typed again on every poll because the chosen organisation's code may not
        // have arrived yet; setting the text again re-runs the check, and the loop ends once the
        // button enables.
        TestSupport.waitFor(() -> {
            codeEt.setText(code);
            return signUp.isEnabled();
        });
    }

    /** Signs up a new user as the screens lead; returns the Main_Screen reached. */
    static Main_Screen signUp(String email, String password) throws Exception {
        Sing_Up s = openSignUp();
        // Spinner position 2 is paired with the code that belongs to it; each position has its own
        // code.
        enterCode(s, 2, "WWF7305");
        ((EditText) s.findViewById(R.id.user_name_sing_up)).setText("Aminah");
        ((EditText) s.findViewById(R.id.Email_et)).setText(email);
        ((EditText) s.findViewById(R.id.Password_et)).setText(password);
        // A click with valid fields both stores the login and opens Main_Screen, which startNext
        // waits for and returns.
        s.findViewById(R.id.singhup_btn).performClick();
        return TestSupport.startNext(s, Main_Screen.class);
    }

    @Test
    public void signUpStoresLoginAndUserIdAndOpensHome() throws Exception {
        Sing_Up s = openSignUp();
        DatabaseHandler_New db = new DatabaseHandler_New(s);
        // The species reference data comes with the organisations: a count of 4 super categories,
        // and 20 species in category 1.
        assertEquals(4, db.get_fia_species_super_category());
        assertEquals(20, db.get_all_speices().size()); // of category 1
        // Labels come from the downloaded headings ("CONT" is "Location", the layout says "Country")
        assertEquals("Location", ((TextView) s.findViewById(R.id.Country_tv)).getText().toString());
        assertEquals("Organisation code", ((TextView) s.findViewById(R.id.org_code_tv)).getText().toString());

        enterCode(s, 3, "FRIM1960");
        ((EditText) s.findViewById(R.id.user_name_sing_up)).setText("Aminah");
        ((EditText) s.findViewById(R.id.Location_et)).setText("Sandakan");
        ((EditText) s.findViewById(R.id.Email_et)).setText("aminah@example.org");
        ((EditText) s.findViewById(R.id.Password_et)).setText("pw1");
        // The six-character id is read before the click, since after sign-up it must match the
        // user_id saved in the "tracking_shared" preferences.
        String shownId = ((TextView) s.findViewById(R.id.unique_id)).getText().toString();
        s.findViewById(R.id.singhup_btn).performClick();

        TestSupport.startNext(s, Main_Screen.class);
        // isFinishing shows that Sing_Up closed itself rather than staying under Main_Screen.
        assertTrue(s.isFinishing());
        assertEquals(6, shownId.length());
        assertEquals(shownId, RuntimeEnvironment.getApplication().getSharedPreferences("tracking_shared", 0).getString("user_id", ""));
        List<Model_For_All> login = db.get_Login_offline();
        assertEquals(1, login.size());
        assertEquals("aminah@example.org", login.get(0).getEmail_et());
        assertEquals("pw1", login.get(0).getPassword());
        // The organisation is stored as "3", the spinner position chosen in enterCode above.
        assertEquals("3", login.get(0).getOrganisation());
    }

    @Test
    public void wrongCodeKeepsSignUpDisabledAndEmptyPasswordStays() throws Exception {
        Sing_Up s = openSignUp();
        EditText codeEt = s.findViewById(R.id.org_code_et);
        Button signUp = s.findViewById(R.id.singhup_btn);
        // Before the organisation's code has come, an emptied field is no code
        ((Spinner) s.findViewById(R.id.Organisation_Sing_up)).setSelection(1);
        // Typing and then clearing fires the field's change handling on empty text while the code
        // is still missing; the button must stay disabled.
        codeEt.setText("S");
        codeEt.setText("");
        assertFalse(signUp.isEnabled());
        enterCode(s, 1, "SFD4821");
        // Green text marks a matching code; red, checked below, marks a mismatch.
        assertEquals(Color.parseColor("#33ff00"), codeEt.getCurrentTextColor());
        // Another organisation's code is wrong for this one
        codeEt.setText("WWF7305");
        assertFalse(signUp.isEnabled());
        assertEquals(Color.parseColor("#ff0000"), codeEt.getCurrentTextColor());
        // Choosing another organisation asks for its own code
        enterCode(s, 4, "SFC2593");
        // Only the code is filled, so the click is refused with the password toast; nothing is
        // stored and the screen stays open.
        signUp.performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        assertEquals(0, new DatabaseHandler_New(s).get_Login_offline().size());
    }

    @Test
    public void downloadedLanguageShowsHeadings() throws Exception {
        Sing_Up s = openSignUp();
        s.findViewById(R.id.Language_bt_S).performClick();
        Language_Selection lang = TestSupport.startNext(s, Language_Selection.class);
        RecyclerView rv = lang.findViewById(R.id.language_recycel);
        // Two languages are listed, with English at position 0 checked by default.
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder english = rv.findViewHolderForAdapterPosition(0), malay = rv.findViewHolderForAdapterPosition(1);
        assertEquals("English", ((TextView) english.itemView.findViewById(R.id.laguage_tv)).getText().toString());
        assertEquals("Malay", ((TextView) malay.itemView.findViewById(R.id.laguage_tv)).getText().toString());
        assertTrue(((android.widget.RadioButton) english.itemView.findViewById(R.id.raadio_button)).isChecked());

        malay.itemView.findViewById(R.id.download_img).performClick();
        final DatabaseHandler_New db = new DatabaseHandler_New(lang);
        // The Malay download runs asynchronously; the test waits until 190 headings exist under
        // language id "100".
        TestSupport.waitFor(() -> db.get_Heading_MultiLang_Count_lang("100") == 190);
        malay.itemView.findViewById(R.id.raadio_button).performClick();
        // The radios act as one group, so choosing Malay unchecks English.
        assertFalse(((android.widget.RadioButton) english.itemView.findViewById(R.id.raadio_button)).isChecked());
        lang.finish();

        // Signed up, home and every screen read the headings in Malay
        Main_Screen main = signUp("a@example.org", "pw");
        main.findViewById(R.id.profile_bt).performClick();
        User_Detail profile = TestSupport.startNext(main, User_Detail.class);
        // "Nama" and "Hantar" are Malay headings on User_Detail, which shows the choice outlasted
        // sign-up.
        assertEquals("Nama", ((TextView) profile.findViewById(R.id.first_name_tv)).getText().toString());
        assertEquals("Hantar", ((TextView) profile.findViewById(R.id.singhup_btn)).getText().toString());
    }

    @Test
    public void signUpRadiosDownloadGlossary() throws Exception {
        Sing_Up s = openSignUp();
        final DatabaseHandler_New db = new DatabaseHandler_New(s);
        // The sign-up screen's own radios also start a heading download.
        s.findViewById(R.id.maleshiya_radio).performClick();
        TestSupport.waitFor(() -> db.get_Heading_MultiLang_Count_lang("100") > 0);
        s.findViewById(R.id.English_radio).performClick();
        // Switching back to English shows "Data not available", yet English becomes checked and
        // the 190 downloaded headings are kept.
        TestSupport.waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((android.widget.RadioButton) s.findViewById(R.id.English_radio)).isChecked());
        assertFalse(((android.widget.RadioButton) s.findViewById(R.id.maleshiya_radio)).isChecked());
        assertEquals(190, db.get_Heading_MultiLang_Count_lang("100"));
    }
}
