/*
 * Robolectric tests that open the introduction screen from the home screen and walk through its
 * sections. Each section row should start its own screen, and screens that speak must shut down
 * their speech engine when destroyed. The tutorial screens page forward and back, move their
 * arrows and speak the page in front. The video section plays the bundled video. introduction() is
 * the shared entry point for every test. engine() has to run after a speaking screen is created
 * and before any click that speaks, and pageShows reads the text from the pager's loaded pages.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * Builds the home screen through FocalSpeciesLogTest.home() and taps its introduction button,
     * so the Introduction returned is the one that click started.
     */
    static Introduction introduction() throws Exception {
        Main_Screen home = FocalSpeciesLogTest.home();
        home.findViewById(R.id.introduction_bt).performClick();
        return TestSupport.startNext(home, Introduction.class);
    }

    /** The screen's speech engine, after the engine has reported it is ready. */
    static ShadowTextToSpeech engine() {
        // Takes the most recently created engine, so this must run right after the screen under
        // test is started and before any other screen creates one.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Firing the init callback with SUCCESS by hand lets the screen treat its engine as ready
        // before the speak button is clicked.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    static boolean shows(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether one of the pager's pages shows this text. */
    static boolean pageShows(Activity tutorial, String text) {
        ViewGroup pager = tutorial.findViewById(R.id.viewPager);
        // This loops over every child the pager holds, not just the current item, so a neighbour
        // page kept loaded also counts; it proves the text is on some loaded page, not which page
        // is in front.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.page_text)).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachSectionOpensItsScreen() throws Exception {
        Introduction intro = introduction();
        assertEquals("Adding MU borders and plots", ((TextView) intro.findViewById(R.id.Adding_tv)).getText().toString());
        // The two arrays are parallel: clicking the section at index i must start the screen at
        // index i.
        int[] sections = {R.id.Section_Intros_3, R.id.Info_to_FIA_linear, R.id.Other_linear, R.id.checklist_linear};
        Class<?>[] screens = {Adding_Mu.class, Info_to_FIA.class, Other_Details.class, Checklist.class};
        for (int i = 0; i < sections.length; i++) {
            intro.findViewById(sections[i]).performClick();
            // asSubclass turns each Class<?> entry into a Class of an Activity, which startNext
            // needs; it throws if an entry is not an activity.
            TestSupport.startNext(intro, screens[i].asSubclass(Activity.class));
        }
        // a speaking screen releases its speech engine as it closes
        for (Class<? extends Activity> screen : Arrays.asList(Other_Details.class, Checklist.class)) {
            // Each speaking screen is built alone and run through its whole lifecycle, so the last
            // engine created is that screen's own and isShutdown checks that destroy released it.
            Robolectric.buildActivity(screen).setup().destroy();
            assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        }
        intro.findViewById(R.id.Adding_mu_linear).performClick();
        Video_intro2 video = TestSupport.startNext(intro, Video_intro2.class);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        // The video must be the app's raw resource full_app, addressed through the
        // android.resource scheme and the package name.
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.full_app, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void tutorialPagesForwardAndBackAndSpeaksThePage() throws Exception {
        Introduction intro = introduction();
        intro.findViewById(R.id.Info_to_FIA_linear).performClick();
        Info_to_FIA tutorial = TestSupport.startNext(intro, Info_to_FIA.class);
        ShadowTextToSpeech tts = engine();
        View root = tutorial.getWindow().getDecorView();
        // On the first page the back arrow is hidden and the next arrow is shown.
        assertTrue(!shows(root, R.id.back_img) && shows(root, R.id.next_img));

        String first = "The forest integrity assessment checks how healthy a forest is and what threatens it.";
        String second = "It looks at four things: landscape, trees, biodiversity and threats.";
        tutorial.findViewById(R.id.tts_image).performClick();
        assertEquals(first, tts.getLastSpokenText());
        assertTrue(pageShows(tutorial, first));

        tutorial.findViewById(R.id.next_img).performClick();
        // Idling 100 ms lets the page change and the arrow updates run before any visibility is
        // checked.
        TestSupport.idle(100);
        assertTrue(shows(root, R.id.back_img));
        tutorial.findViewById(R.id.tts_image).performClick();
        assertEquals(second, tts.getLastSpokenText());
        assertTrue(pageShows(tutorial, second));

        tutorial.findViewById(R.id.back_img).performClick();
        TestSupport.idle(100);
        // Going back to the first page hides the back arrow again, and speaking now reads the
        // first page's text.
        assertTrue(!shows(root, R.id.back_img));
        tutorial.findViewById(R.id.tts_image).performClick();
        assertEquals(first, tts.getLastSpokenText());

        // The pause image closes the tutorial screen.
        tutorial.findViewById(R.id.pause_image).performClick();
        assertTrue(tutorial.isFinishing());
    }

    /** The next arrow goes on the last page, and single-page tutorials show no arrows. */
    @Test
    public void arrowsStopAtTheLastPage() throws Exception {
        Introduction intro = introduction();
        intro.findViewById(R.id.Section_Intros_3).performClick();
        Adding_Mu addingMu = TestSupport.startNext(intro, Adding_Mu.class);
        View root = addingMu.getWindow().getDecorView();
        ViewGroup pager = addingMu.findViewById(R.id.viewPager);
        // Eight next clicks starting from page 0 reach index 8. The arrow must stay on for clicks
        // 1 to 7 and vanish on click 8, which means this tutorial has nine pages.
        for (int page = 1; page <= 8; page++) {
            addingMu.findViewById(R.id.next_img).performClick();
            assertEquals(page == 8, !shows(root, R.id.next_img));
        }
        assertEquals(8, ((android.support.v4.view.ViewPager) pager).getCurrentItem());

        intro.findViewById(R.id.checklist_linear).performClick();
        Checklist checklist = TestSupport.startNext(intro, Checklist.class);
        root = checklist.getWindow().getDecorView();
        assertTrue(!shows(root, R.id.back_img) && !shows(root, R.id.next_img));
    }
}
