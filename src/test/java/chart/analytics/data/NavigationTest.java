/*
 * Checks moves between screens: the intro's Next button, the menu's five buttons and the banner on
 * each screen. Each test starts from Flow.reset. The banner test first fills the shared subject
 * state by hand, with one subject, the first colour and subject_count 1. It also creates an empty
 * chart.png, then starts each screen directly with the extras it reads.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() {
        Flow.reset();
    }

    @Test
    public void introNextWaitsForTheAdsThenOpensTheMenuAndBackEndsTheTask() {
        Info_Activity info = Flow.start(Info_Activity.class, new Intent());
        // The click is performed without Flow.tap, so the looper has not run yet and the progress
        // dialog and the start that is still pending can both be seen.
        info.findViewById(R.id.next).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // peek leaves the intent queued, so getNextStartedActivity can still read it after settle.
        assertEquals(null, shadowOf(info).peekNextStartedActivity());

        Flow.settle();
        assertFalse(progress.isShowing());
        assertEquals(Select_Activity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        info.onBackPressed();
        // Back on the intro finishes it rather than opening another screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Select_Activity menu = Flow.menu();
        int[] buttons = {R.id.bar, R.id.line, R.id.pie, R.id.saved, R.id.creation};
        List<Class<?>> screens = Arrays.<Class<?>>asList(Get_Subject.class, Get_Subject.class,
                Get_piedata.class, Ssaved_Activity.class, Creation_Activity.class);
        // Only the bar and line buttons pass a "status" extra; the other three screens get null.
        String[] status = {"Bar", "Line", null, null, null};
        for (int i = 0; i < buttons.length; i++) {
            Flow.tap(menu, buttons[i]);
            // Flow.next takes each started intent off the menu's queue, so every tap in the loop
            // is matched to its own screen.
            Activity screen = Flow.next(menu);
            assertEquals(screens.get(i), screen.getClass());
            assertEquals(status[i], screen.getIntent().getStringExtra("status"));
        }
    }

    @Test
    public void everyBannerFallsBackToAdMob() throws Exception {
        Select_Activity menu = Flow.menu();
        Get_Subject.subject_list.add("Math");
        Get_Subject.selcolor_list.add(Get_Subject.colorslistint[0]);
        Get_Subject.subject_count = 1;
        File image = new File(menu.getCacheDir(), "chart.png");
        image.createNewFile();
        Activity[] screens = {
                Flow.start(Info_Activity.class, new Intent()),
                Flow.start(Get_Subject.class, new Intent().putExtra("status", "Bar")),
                Flow.start(Get_subjectdata.class, new Intent().putExtra("status", "Bar")),
                Flow.start(Get_piedata.class, new Intent()),
                Flow.start(Ssaved_Activity.class, new Intent()),
                Flow.start(Creation_Activity.class, new Intent()),
                Flow.start(Show_Activity.class, new Intent().putExtra("imagefile", image)),
        };
        for (Activity screen : screens) {
            assertEquals(screen.getClass().getSimpleName(), View.VISIBLE,
                    screen.findViewById(R.id.adView).getVisibility());
        }
    }
}
