/*
 * Tests the rows screen of a bar chart whose subjects are typed into the first and third fields,
 * leaving the second blank. setUp goes from the menu through Bar to subjects "Math" and "Art" with
 * label "Marks", then taps Next. The tests add, update and remove rows through the value dialog
 * and check what the chart screen receives as extras.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import chart.analytics.data.charts.Bar_chart;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    private Get_subjectdata rows;
    private RecyclerView list;

    @Before
    public void setUp() {
        Flow.reset();
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.bar);
        Get_Subject subjects = (Get_Subject) Flow.next(menu);
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub1, "Math");
        // With sub2 blank, the dialog shows Art as its second subject, yet Art keeps
        // colorslistint[2], the colour of the third field it was typed in.
        Flow.type(subjects.getWindow().getDecorView(), R.id.sub3, "Art");
        Flow.type(subjects.getWindow().getDecorView(), R.id.getclabel, "Marks");
        Flow.tap(subjects, R.id.next);
        rows = (Get_subjectdata) Flow.next(subjects);
        list = rows.findViewById(R.id.rv);
    }

    /** Fills the value dialog that is showing and taps its button. */
    private View fillDialog(String title, String math, String art) {
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.addvalue).getRootView();
        Flow.type(dialog, R.id.ititle, title);
        Flow.type(dialog, R.id.isub1, math);
        Flow.type(dialog, R.id.isub2, art);
        Flow.tap(dialog, R.id.addvalue);
        return dialog;
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addUpdateRemoveRowsThenOpenTheChart() {
        assertEquals(View.VISIBLE, rows.findViewById(R.id.novalue).getVisibility());
        Flow.tap(rows, R.id.add);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.addvalue).getRootView();
        // Two subjects give two visible value rows in the dialog: id2 is shown and id3 is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.id3).getVisibility());
        assertEquals("Art", Flow.text(dialog, R.id.it2));
        assertEquals(Get_Subject.colorslistint[2],
                ((ColorDrawable) dialog.findViewById(R.id.id2).getBackground()).getColor());
        // An empty Art value is stored as 0.
        fillDialog("Week 1", "7.5", "");
        Flow.tap(rows, R.id.add);
        fillDialog("Week 2", "4", "9");

        assertEquals(View.GONE, rows.findViewById(R.id.novalue).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Week 1", Flow.text(row(0), R.id.ltitle));
        // The list shows 7.5 as "7", while the stored value stays 7.5, as the update dialog and
        // the chart extras confirm.
        assertEquals("7", Flow.text(row(0), R.id.lsub1));
        assertEquals("0", Flow.text(row(0), R.id.lsub2));
        assertEquals("Week 2", Flow.text(row(1), R.id.ltitle));
        assertEquals("9", Flow.text(row(1), R.id.lsub2));

        Flow.tap(row(0), R.id.update);
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.addvalue).getRootView();
        assertEquals("Week 1", Flow.text(update, R.id.ititle));
        assertEquals("7.5", Flow.text(update, R.id.isub1));
        // Passes the dialog's own first value back, so only the title and Art change.
        fillDialog("Week 1b", Flow.text(update, R.id.isub1), "3");
        assertEquals(2, list.getChildCount());
        assertEquals("Week 1b", Flow.text(row(0), R.id.ltitle));
        assertEquals("3", Flow.text(row(0), R.id.lsub2));

        Flow.tap(row(1), R.id.remove);
        assertEquals(1, list.getChildCount());
        // Removing the second row also drops its title from the static subject_title list.
        assertEquals(Arrays.asList("Week 1b"), Get_subjectdata.subject_title);

        Flow.tap(rows, R.id.chart);
        Activity chart = Flow.next(rows);
        assertEquals(Bar_chart.class, chart.getClass());
        Intent extras = chart.getIntent();
        assertEquals(Arrays.asList("Week 1b"), extras.getSerializableExtra("list_tdata"));
        // Only the two typed subjects are sent, in field order, and "list_cdata" equals the shared
        // selcolor_list.
        assertEquals(Arrays.asList("Math", "Art"), extras.getSerializableExtra("list_sdata"));
        assertEquals(Get_Subject.selcolor_list, extras.getSerializableExtra("list_cdata"));
        assertEquals("Marks", extras.getStringExtra("title"));
        List<?> data = (List<?>) extras.getSerializableExtra("list_data");
        // list_data nests lists. The first Model_subdata of the first inner list holds Math's 7.5
        // for row 0.
        assertEquals(7.5f, ((Model_subdata) ((List<?>) data.get(0)).get(0)).getS1(), 0f);
    }

    @Test
    public void anIncompleteNumberIsRefusedAndTheDialogStaysOpen() {
        Flow.tap(rows, R.id.add);
        // "." is refused with a toast, the dialog stays open and no title is added.
        fillDialog("Week 1", ".", "");
        assertEquals("Please Enter a Valid Value", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Get_subjectdata.subject_title.size());
    }
}
