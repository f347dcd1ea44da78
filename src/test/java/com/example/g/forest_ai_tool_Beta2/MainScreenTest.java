/*
 * Checks that the home screen, when it starts for a signed-in user, fills the static
 * Main_Screen.child_lan list from the headings stored in the database.
 */
package com.example.g.forest_ai_tool_Beta2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startLoadsHeadingsFromDatabase() {
        // The heading row and the user id in tracking_shared are written before the activity is
        // built, because the list is filled while setup runs.
        DatabaseHandler_New db = new DatabaseHandler_New(RuntimeEnvironment.getApplication());
        db.add_fia_headings(new Model_Existing_User("Start survey", "MAUP", "", "0", 1));
        RuntimeEnvironment.getApplication().getSharedPreferences("tracking_shared", 0)
                .edit().putString("user_id", "abc123").commit();

        Robolectric.buildActivity(Main_Screen.class).setup();

        // A size of 1 shows that exactly the one stored heading was loaded, and the next lines
        // check that its fields came through unchanged.
        assertEquals(1, Main_Screen.child_lan.size());
        assertEquals("Start survey", Main_Screen.child_lan.get(0).getHeading());
        assertEquals("MAUP", Main_Screen.child_lan.get(0).getString_name());
    }
}
