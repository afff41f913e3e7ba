/*
 * Before each test, opens the subject-entry screen for a line chart from the menu. Each test then
 * presses next and reads the outcome from Get_Subject's static fields. Non-blank subjects are kept
 * together with their fields' colours, and the label is stored, before Get_subjectdata starts with
 * status "Line". With no subject, a "Suggestion" alert shows and no activity starts.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {
    /**
     * A fresh Get_Subject screen for each test, reached from the menu's line button.
     */
    private Get_Subject subjects;

    @Before
    public void setUp() {
        Flow.reset();
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.line);
        subjects = (Get_Subject) Flow.next(menu);
    }

    @Test
    public void filledFieldsBecomeSubjectsWithTheirFieldsColours() {
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub1, "Math");
        // A field holding only spaces counts as empty. sub2 is therefore skipped and Art keeps
        // sub3's colour, colorslistint[2], not the next one in line.
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub2, "  ");
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub3, "Art");
        Flow.type(subjects.getWindow().getDecorView(), R.id.getclabel, "Marks");
        Flow.tap(subjects, R.id.next);

        Activity rows = Flow.next(subjects);
        assertEquals(Get_subjectdata.class, rows.getClass());
        assertEquals("Line", rows.getIntent().getStringExtra("status"));
        assertEquals(Arrays.asList("Math", "Art"), Get_Subject.subject_list);
        assertEquals(Arrays.asList(Get_Subject.colorslistint[0], Get_Subject.colorslistint[2]),
                Get_Subject.selcolor_list);
        // Only the kept subjects are counted: three fields were typed and two were kept.
        assertEquals(2, Get_Subject.subject_count);
        assertEquals("Marks", Get_Subject.clabel);
    }

    @Test
    public void blankLabelBecomesTheChartTypesName() {
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub1, "Math");
        // A label of only spaces falls back to "Line Chart", the name of the chart type chosen in
        // setUp.
        Flow.type(subjects.getWindow().getDecorView(), R.id.getclabel, "   ");
        Flow.tap(subjects, R.id.next);
        assertEquals("Line Chart", Get_Subject.clabel);
    }

    @Test
    public void noSubjectShowsTheSuggestionAndOpensNothing() {
        Flow.tap(subjects, R.id.next);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Suggestion", shadowOf(dialog).getTitle().toString());
        // No subject was typed, so after the alert no activity may have been started.
        assertNull(shadowOf(subjects).getNextStartedActivity());
    }
}
