/*
 * Resolves the app's launcher activity from the package manager's launch intent and starts it with
 * Robolectric. The test checks that this is Info_Activity and that its help text begins as
 * expected, then renders the window with native graphics and writes a PNG. The screen size and
 * density come from the @Config qualifiers.
 */
package chart.analytics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher entry and draws the first screen into target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherOpensIntroAndDrawsIt() throws Exception {
        // The class comes from the manifest's launch intent rather than being named, so the
        // assertion below checks which activity the manifest really marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("chart.analytics.data");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // decor view is laid out with a real width and height before the bitmap is made.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(Info_Activity.class, launcher);
        TextView help = activity.findViewById(R.id.txt);
        assertTrue(help.getText().toString().startsWith("Use the simplest solution"));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored. compress returns false if writing
            // fails, and the length check after it confirms that bytes reached the file.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        assertTrue(png.length() > 0);
    }
}
