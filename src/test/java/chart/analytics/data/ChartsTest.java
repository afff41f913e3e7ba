/*
 * Drives the line and bar chart screens end to end through Flow: the menu, the subject screen, two
 * typed rows and the Chart button. The chart helper returns the screen that opens. The shared
 * helpers then check that the screen draws its title and row labels, saves one row with its type,
 * and exports a PNG that holds the subjects' colours. PieTest reuses assertSaved, export and
 * shows.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import chart.analytics.data.charts.Bar_chart;
import chart.analytics.data.charts.Line_chart;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The line and bar chart screens, reached through the subjects and rows that a user types. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartsTest {

    @Before
    public void setUp() {
        Flow.reset();
    }

    /** Menu, subjects, two rows, then Chart: the chart screen that opens. */
    static Activity chart(int menuButton, String... subjects) {
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, menuButton);
        Get_Subject subjectScreen = (Get_Subject) Flow.next(menu);
        // Only three subject fields are listed, so passing more than three subjects throws
        // ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.sub1, R.id.sub2, R.id.sub3};
        for (int i = 0; i < subjects.length; i++) {
            Flow.type(subjectScreen.getWindow().getDecorView(), fields[i], subjects[i]);
        }
        Flow.type(subjectScreen.getWindow().getDecorView(), R.id.getclabel, "Marks");
        Flow.tap(subjectScreen, R.id.next);
        Get_subjectdata rows = (Get_subjectdata) Flow.next(subjectScreen);
        // Each week puts 3 times the week number in the first subject and 5 times it in the
        // second: week 1 gives 3 and 5, week 2 gives 6 and 10.
        for (int week = 1; week <= 2; week++) {
            Flow.tap(rows, R.id.add);
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.addvalue).getRootView();
            Flow.type(dialog, R.id.ititle, "Week " + week);
            Flow.type(dialog, R.id.isub1, "" + (3 * week));
            Flow.type(dialog, R.id.isub2, "" + (5 * week));
            Flow.tap(dialog, R.id.addvalue);
        }
        Flow.tap(rows, R.id.chart);
        return Flow.next(rows);
    }

    /**
     * Save as image: the PNG written into "Chart Anylitics", with no colon in its name, and opened
     * in Show_Activity.
     */
    static Bitmap export(Activity chart) {
        assertTrue(shadowOf(chart).clickMenuItem(R.id.image));
        Intent show = shadowOf(chart).getNextStartedActivity();
        assertEquals(Show_Activity.class.getName(), show.getComponent().getClassName());
        File png = (File) show.getSerializableExtra("imagefile");
        // The image must sit directly in the "Chart Anylitics" folder under external storage, the
        // folder whose files CreationsTest shows in its grid.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Chart Anylitics"), png.getParentFile());
        // The expected name is the title, then a four-digit year, month and day, a space, then
        // hour, minute and second joined by dashes, ending in .png.
        assertTrue(png.getName(), png.getName().matches("Marks\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.png"));
        return BitmapFactory.decodeFile(png.getPath());
    }

    /**
     * Scans column by column and returns at the first exact ARGB match, so only a pixel painted in
     * exactly that colour counts. A bitmap with no pixels gives false.
     */
    static boolean shows(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Save: the toast names the new row, stored with the chart's title and type. */
    static void assertSaved(Activity chart, String type) {
        assertTrue(shadowOf(chart).clickMenuItem(R.id.save));
        // Each Robolectric test starts with an empty database, so the saved chart is the first row
        // and the toast is expected to read "r=1".
        assertEquals("r=1", ShadowToast.getTextOfLatestToast());
        Cursor saved = new Database(chart).retrive();
        assertTrue(saved.moveToFirst());
        assertEquals("Marks", saved.getString(1));
        assertEquals(type, saved.getString(2));
        saved.close();
    }

    /** The chart draws its title and row labels, is saved under its type and exported in colour. */
    private static void assertDrawsSavesAndExports(Activity chart, int view, String type) {
        List<String> texts = Flow.drawnTexts(chart.findViewById(view));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Marks", "Week 1", "Week 2")));
        assertSaved(chart, type);
        Bitmap png = export(chart);
        // Subjects typed into the first two fields take colorslistint[0] and [1] (RowsTest shows
        // the third field taking [2]). Each of these colours must appear at least once in the
        // image.
        assertTrue(shows(png, Get_Subject.colorslistint[0]));
        assertTrue(shows(png, Get_Subject.colorslistint[1]));
    }

    @Test
    public void lineChartDrawsALinePerSubjectSavesAndExports() {
        Activity chart = chart(R.id.line, "Math", "Art");
        assertEquals(Line_chart.class, chart.getClass());
        assertDrawsSavesAndExports(chart, R.id.linechart, "Line");
    }

    @Test
    public void barChartDrawsABarPerSubjectSavesAndExports() {
        Activity chart = chart(R.id.bar, "Math", "Art");
        assertEquals(Bar_chart.class, chart.getClass());
        assertDrawsSavesAndExports(chart, R.id.barc, "Bar");
    }

    @Test
    public void barChartOfOneSubjectStillDrawsAndExports() {
        // With a single subject, only the first colour is checked in the exported image.
        Activity chart = chart(R.id.bar, "Math");
        assertTrue(shows(export(chart), Get_Subject.colorslistint[0]));
    }
}
