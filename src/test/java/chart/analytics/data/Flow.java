package chart.analytics.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import chart.analytics.data.Adapters.For_creation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Walks the app's screens as a user does: taps, typing, and the screens each tap starts. */
final class Flow {
    private Flow() {
    }

    /** Empties the lists and counters that the screens share through static fields. */
    static void reset() {
        Get_Subject.subject_count = 0;
        Get_Subject.subject_list.clear();
        Get_Subject.selcolor_list.clear();
        Get_subjectdata.subject_title.clear();
        Get_subjectdata.subjectlist_data.clear();
        Get_piedata.piedataList.clear();
        Get_piedata.piecolor.clear();
        Creation_Activity.delete_mode = false;
        Creation_Activity.delete_item.clear();
        For_creation.counter = 0;
    }

    /** Runs what the main looper holds now, the ads' answers and the frames. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The launcher screen, then Next, then the main menu that it opens. */
    static Select_Activity menu() {
        Info_Activity info = start(Info_Activity.class, new Intent());
        tap(info, R.id.next);
        return (Select_Activity) next(info);
    }

    /** Opens the screen that the given one started last, once its ad step is over. */
    static Activity next(Activity from) {
        settle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertFalse(wait instanceof ProgressDialog && wait.isShowing());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The strings that a view writes when it draws itself. */
    static List<String> drawnTexts(View view) {
        final List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        view.draw(canvas);
        return texts;
    }
}
