/*
 * Builds a bar, a line and a pie chart through the app's screens and saves each one with its save
 * menu item. It then opens the saved-charts screen and checks each row's title, type and date.
 * Tapping a row must start the matching chart activity with the stored data in its extras.
 * Deleting a row must remove it from the list and from the Database table.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import chart.analytics.data.charts.Bar_chart;
import chart.analytics.data.charts.Line_chart;
import chart.analytics.data.charts.Pie_chart;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedChartsTest {

    /**
     * Clicks the save menu item through the Robolectric shadow, then calls Flow.reset before the
     * next chart is built.
     */
    private static void save(Activity chart) {
        shadowOf(chart).clickMenuItem(R.id.save);
        Flow.reset();
    }

    /**
     * Goes from the menu's pie button to Get_piedata and adds one slice "Rent" worth 30 through
     * the add dialog. It labels the chart "Costs" and returns what the chart button leads to; the
     * test later expects both values back.
     */
    private static Activity pieChart() {
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.pie);
        Get_piedata slices = (Get_piedata) Flow.next(menu);
        Flow.tap(slices, R.id.add);
        // The root view of the dialog's d_add view is used so that the typing and tapping below
        // reach the dialog's fields, not the activity's.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.d_add).getRootView();
        Flow.type(dialog, R.id.d_subject, "Rent");
        Flow.type(dialog, R.id.d_value, "30");
        Flow.tap(dialog, R.id.d_add);
        // The label field belongs to the activity's own window, so it is looked up there once the
        // dialog has done its add.
        Flow.type(slices.getWindow().getDecorView(), R.id.label, "Costs");
        Flow.tap(slices, R.id.chart);
        return Flow.next(slices);
    }

    @Test
    public void savedChartsAreListedReopenedAndDeleted() {
        Flow.reset();
        // Rows are later checked by adapter position 0, 1 and 2 as bar, line and pie, so this save
        // order fixes what each position must show.
        save(ChartsTest.chart(R.id.bar, "Math", "Art"));
        save(ChartsTest.chart(R.id.line, "Math"));
        save(pieChart());

        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.saved);
        Ssaved_Activity saved = (Ssaved_Activity) Flow.next(menu);
        RecyclerView list = saved.findViewById(R.id.rv_cl);
        assertEquals(3, list.getChildCount());
        // Each row's date must equal today written with the dd-MMM-yyyy pattern in the default
        // locale.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        String[] types = {"Bar Chart", "Line Chart", "Pie Chart"};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Only the pie row at position 2 is titled "Costs"; the bar and line rows both show
            // "Marks".
            assertEquals(i == 2 ? "Costs" : "Marks", Flow.text(row, R.id.i1title));
            assertEquals(types[i], Flow.text(row, R.id.i1ctype));
            assertEquals(today, Flow.text(row, R.id.i1date));
        }

        Flow.tap(list.findViewHolderForAdapterPosition(0).itemView, R.id.layout);
        Activity bar = Flow.next(saved);
        assertEquals(Bar_chart.class, bar.getClass());
        assertEquals(Arrays.asList("Week 1", "Week 2"), bar.getIntent().getSerializableExtra("list_tdata"));
        assertEquals(Arrays.asList("Math", "Art"), bar.getIntent().getSerializableExtra("list_sdata"));
        Flow.tap(list.findViewHolderForAdapterPosition(1).itemView, R.id.layout);
        assertEquals(Line_chart.class, Flow.next(saved).getClass());
        Flow.tap(list.findViewHolderForAdapterPosition(2).itemView, R.id.layout);
        Activity pie = Flow.next(saved);
        assertEquals(Pie_chart.class, pie.getClass());
        List<?> slices = (List<?>) pie.getIntent().getSerializableExtra("list_data");
        assertEquals("Rent", ((Model_piedata) slices.get(0)).getSubject());

        // Deleting the line row at position 1 moves the pie row up to position 1. The Database
        // cursor must also count two rows, so the delete reaches storage as well as the adapter.
        PieTest.choose(list.findViewHolderForAdapterPosition(1).itemView, R.id.delete);
        assertEquals(2, list.getChildCount());
        assertEquals("Pie Chart", Flow.text(list.findViewHolderForAdapterPosition(1).itemView, R.id.i1ctype));
        Cursor rows = new Database(saved).retrive();
        assertEquals(2, rows.getCount());
        rows.close();
    }
}
