package com.example.g.forest_ai_tool_Beta2;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: waiting for the stand-in server's answers and following screen starts. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there), or fails after 15 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /** Loads the species and headings from the stand-in server as sign-up loads them, and waits for them. */
    static void loadReferenceData(Activity screen) throws Exception {
        StandInServer.start();
        Sing_Up.getObject_focal_spices2(screen);
        DatabaseHandler_New db = new DatabaseHandler_New(screen);
        waitFor(() -> db.get_focal_speices_data().size() >= 20 && db.get_Heading_other_lang().size() > 100);
    }

    /** Runs the main looper for a while, for answers that are expected to change nothing. */
    static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The next screen the activity started (intents without a component, such as system ones, are skipped). */
    static Intent nextStarted(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertNotNull("no screen started", next);
        return next;
    }

    /** Starts the next screen the activity started, as the system would, and returns it. */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
