/*
 * Exercises the My creations screen against real PNG files placed in the "Chart Anylitics" folder
 * under external storage. Tests write small red images, open Creation_Activity from the menu, and
 * find each grid cell by the file's index in listFiles. Delete mode is entered and left through
 * the toolbar, and cells are chosen by tapping. The "N Item Selected" toolbar text and the
 * idlt_mode mark show what is chosen. Flow.reset clears the static delete_mode, delete_item and
 * counter so that choices do not carry from one test to the next.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** My creations: the grid of exported images, their viewer and delete mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    private File folder;

    @Before
    public void setUp() {
        Flow.reset();
        folder = new File(Environment.getExternalStorageDirectory(), "Chart Anylitics");
        // The folder must exist before image writes into it; otherwise FileOutputStream throws
        // FileNotFoundException.
        folder.mkdirs();
    }

    private File image(String name) throws IOException {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Creation_Activity creations() {
        Select_Activity menu = Flow.menu();
        Flow.tap(menu, R.id.creation);
        return (Creation_Activity) Flow.next(menu);
    }

    private static View cell(Creation_Activity screen, File file) {
        RecyclerView grid = screen.findViewById(R.id.r_creation);
        // A grid position is taken to equal the index in listFiles, so this lookup depends on the
        // adapter listing the folder in that same order.
        File[] files = folder(screen);
        for (int i = 0; i < files.length; i++) {
            if (files[i].equals(file)) {
                // findViewHolderForAdapterPosition gives null for a position that is not laid out,
                // so only cells on screen can be found. The scroll test scrolls back to 0 before
                // calling this.
                return grid.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(file + " is not in the grid");
    }

    private static File[] folder(Creation_Activity screen) {
        return new File(Environment.getExternalStorageDirectory(), "Chart Anylitics").listFiles();
    }

    private static void toolbarAction(Creation_Activity screen, int item) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when the menu has no item with that id, so the
        // assertion catches a missing toolbar action. settle then runs what the action posted to
        // the main looper.
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
        Flow.settle();
    }

    @Test
    public void anEmptyFolderShowsTheNoImageText() {
        Creation_Activity screen = creations();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_image).getVisibility());
        // Outside delete mode, back starts Select_Activity rather than only finishing.
        screen.onBackPressed();
        assertEquals(Select_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedImageOpensInTheViewerAndIsShared() throws IOException {
        File png = image("Marks1.png");
        Creation_Activity screen = creations();
        Flow.tap(cell(screen, png), R.id.i_created);
        Show_Activity viewer = (Show_Activity) Flow.next(screen);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.show)).getDrawable();
        // 40 is the width that image writes, so the viewer is expected to show the bitmap at full
        // size.
        assertEquals(40, shown.getBitmap().getWidth());

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share goes through a content URI under the FileProvider authority, and reading that
        // URI must yield as many bytes as the file holds.
        assertEquals("content", uri.getScheme());
        assertEquals("chart.analytics.data.fileprovider", uri.getAuthority());
        try (InputStream shared = viewer.getContentResolver().openInputStream(uri)) {
            assertEquals(png.length(), shared.available());
        }
    }

    @Test
    public void deleteModeChoosesAndDeletesImages() throws IOException {
        File first = image("Marks1.png");
        File second = image("Marks2.png");
        File third = image("Marks3.png");
        Creation_Activity screen = creations();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.r_creation)).getChildCount());

        toolbarAction(screen, R.id.delete);
        Flow.tap(cell(screen, first), R.id.i_created);
        Flow.tap(cell(screen, second), R.id.i_created);
        // A second tap on a chosen cell unchooses it, so the count goes from 2 back to 1.
        assertEquals("2 Item Selected", Flow.text(screen.getWindow().getDecorView(), R.id.tooltext));
        Flow.tap(cell(screen, second), R.id.i_created);
        assertEquals("1 Item Selected", Flow.text(screen.getWindow().getDecorView(), R.id.tooltext));
        assertEquals(View.VISIBLE, cell(screen, first).findViewById(R.id.idlt_mode).getVisibility());
        // In delete mode a tap chooses a cell instead of opening the viewer.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // Only the chosen file is deleted, and the grid shrinks from three cells to two.
        toolbarAction(screen, R.id.idelete);
        assertFalse(first.exists());
        assertTrue(second.exists() && third.exists());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.r_creation)).getChildCount());
    }

    @Test
    public void aScrolledGridShowsOnlyTheChosenImagesAsChosen() throws IOException {
        // Twelve images are meant to be more than fit on screen, so view holders get reused as the
        // grid scrolls.
        for (int i = 0; i < 12; i++) {
            image("Marks" + i + ".png");
        }
        Creation_Activity screen = creations();
        File first = folder(screen)[0];
        toolbarAction(screen, R.id.delete);
        Flow.tap(cell(screen, first), R.id.i_created);
        RecyclerView grid = screen.findViewById(R.id.r_creation);
        grid.scrollToPosition(11);
        Flow.settle();
        // After the scroll, no bound cell may show the mark, because the one chosen image is off
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.GONE, grid.getChildAt(i).findViewById(R.id.idlt_mode).getVisibility());
        }
        grid.scrollToPosition(0);
        Flow.settle();
        assertEquals(View.VISIBLE, cell(screen, first).findViewById(R.id.idlt_mode).getVisibility());
        assertEquals("1 Item Selected", Flow.text(screen.getWindow().getDecorView(), R.id.tooltext));
    }

    @Test
    public void aClosedViewerLeavesNoDelayedTaskBehind() throws IOException {
        Intent intent = new Intent().putExtra("imagefile", image("Marks1.png"));
        ActivityController<Show_Activity> viewer = Robolectric.buildActivity(Show_Activity.class, intent).setup();
        Flow.settle();
        viewer.pause().stop().destroy();
        Duration last = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime();
        // After destroy, the last task on the main looper must be due within a minute, so the
        // viewer leaves no long delayed post pending.
        assertTrue(last.toString(), last.compareTo(Duration.ofMinutes(1)) < 0);
    }

    @Test
    public void imagesChosenBeforeBackAreNotDeletedLater() throws IOException {
        File first = image("Marks1.png");
        File second = image("Marks2.png");
        Creation_Activity screen = creations();
        toolbarAction(screen, R.id.delete);
        Flow.tap(cell(screen, first), R.id.i_created);
        // Back leaves delete mode: the toolbar text hides and no screen starts.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.tooltext).getVisibility());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        toolbarAction(screen, R.id.delete);
        Flow.tap(cell(screen, second), R.id.i_created);
        toolbarAction(screen, R.id.idelete);
        // The first file was chosen before back, so the later delete must remove only the second
        // file.
        assertTrue(first.exists());
        assertFalse(second.exists());
    }
}
