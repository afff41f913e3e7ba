/*
 * Tests the pie slices screen: adding rows through the add dialog, updating and removing them
 * through each row's long-press popup, and the pie chart that the screen opens. setUp resets the
 * shared static lists and walks from the menu to Get_piedata. Colours sent to the chart follow
 * slice order through Get_Subject.colorslistint.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import chart.analytics.data.charts.Pie_chart;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The pie slices screen and the pie chart that it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieTest {
    private Get_piedata slices;
    private RecyclerView list;

    @Before
    public void setUp() {
        Flow.reset();
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.pie);
        slices = (Get_piedata) Flow.next(menu);
        list = slices.findViewById(R.id.rvpie);
    }

    private void add(String subject, String value) {
        Flow.tap(slices, R.id.add);
        fillDialog(subject, value);
    }

    private void fillDialog(String subject, String value) {
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.d_add).getRootView();
        Flow.type(dialog, R.id.d_subject, subject);
        Flow.type(dialog, R.id.d_value, value);
        Flow.tap(dialog, R.id.d_add);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so only rows on
        // screen can be read; the lists here stay short.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long press on a row, then the popup item. */
    static void choose(View row, int item) {
        row.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the found menu item instead of clicking a view of
        // the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Flow.settle();
    }

    @Test
    public void slicesAreAddedUpdatedRemovedAndCharted() {
        // An empty subject and value are accepted, and the row shows " " and "0.0".
        add("", "");
        add("Rent", "30");
        add("Food", "10");
        assertEquals(" ", Flow.text(row(0), R.id.isubject));
        assertEquals("0.0", Flow.text(row(0), R.id.idata));
        assertEquals(3, list.getChildCount());

        choose(row(1), R.id.oupdate);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.d_add).getRootView();
        assertEquals("Rent", Flow.text(dialog, R.id.d_subject));
        // The update dialog opens filled with the row's values, with the number shown as a float.
        assertEquals("30.0", Flow.text(dialog, R.id.d_value));
        fillDialog("Rent", "60");
        assertEquals("60.0", Flow.text(row(1), R.id.idata));

        choose(row(0), R.id.oremove);
        assertEquals(2, list.getChildCount());
        // Removing row 0 moves Rent up to position 0.
        assertEquals("Rent", Flow.text(row(0), R.id.isubject));

        Flow.tap(slices, R.id.chart);
        Activity chart = Flow.next(slices);
        assertEquals(Pie_chart.class, chart.getClass());
        assertEquals("Pie Chart", chart.getIntent().getStringExtra("title"));
        assertEquals(2, ((List<?>) chart.getIntent().getSerializableExtra("list_data")).size());
        assertEquals(Arrays.asList(Get_Subject.colorslistint[0], Get_Subject.colorslistint[1]),
                chart.getIntent().getSerializableExtra("list_cdata"));

        // After the chart is finished and a third slice is added, reopening must send exactly one
        // colour per slice, three in all.
        chart.finish();
        add("Tax", "5");
        Flow.tap(slices, R.id.chart);
        int[] colours = Get_Subject.colorslistint;
        assertEquals(Arrays.asList(colours[0], colours[1], colours[2]),
                Flow.next(slices).getIntent().getSerializableExtra("list_cdata"));
    }

    @Test
    public void anIncompleteNumberIsRefusedAndTheDialogStaysOpen() {
        // "." does not parse as a number, so a toast shows, the dialog stays open and no slice is
        // stored. "-" on update likewise keeps the old 30.0.
        add("Rent", ".");
        assertEquals("Please Enter a Valid Value", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Get_piedata.piedataList.size());

        ShadowDialog.getLatestDialog().dismiss();
        add("Rent", "30");
        choose(row(0), R.id.oupdate);
        fillDialog("Rent", "-");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("30.0", Flow.text(row(0), R.id.idata));
    }

    @Test
    public void pieChartLabelsSlicesWithTheirShareSavesAndExports() {
        add("Rent", "30");
        add("Food", "10");
        Flow.type(slices.getWindow().getDecorView(), R.id.label, "Marks");
        Flow.tap(slices, R.id.chart);
        Activity chart = Flow.next(slices);

        List<String> texts = Flow.drawnTexts(chart.findViewById(R.id.piec));
        // Shares are whole percents of the total: 30 of 40 is 75 and 10 of 40 is 25, drawn as
        // "Rent(75)%" and "Food(25)%".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rent(75)%", "Food(25)%", "Marks")));
        // Saving and exporting reuse the ChartsTest helpers, so the pie must be saved under type
        // "Pie" and its image name must start with "Marks".
        ChartsTest.assertSaved(chart, "Pie");
        Bitmap png = ChartsTest.export(chart);
        assertTrue(ChartsTest.shows(png, Get_Subject.colorslistint[0]));
        assertTrue(ChartsTest.shows(png, Get_Subject.colorslistint[1]));
    }
}
