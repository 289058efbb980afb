/*
 * Boots the app's launcher activity under Robolectric against a backend stub on port 8089, then
 * follows the activities each screen starts, up to ten hops. It then prints the visible texts of
 * the last screen and saves a PNG of it. The backend is stopped in a finally block, so the port is
 * freed even when a screen fails to build.
 */
package dt.chauffeurman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.backend.BackendServer;

/** Starts the app as Android does (README: "Start the app"); not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher activity is looked up from the manifest through the package manager
            // instead of being named, and the first match is the one built.
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class)).setup().get();
            Intent next;
            // Each hop takes the next intent the current activity started. The loop ends when no
            // intent is pending, or after ten hops, so screens that keep redirecting cannot loop
            // forever.
            for (int hops = 0; hops < 10 && (next = shadowOf(activity).getNextStartedActivity()) != null; hops++) {
                // An intent with no component names no class to build, such as a request meant for
                // the system. It is only printed, and the same activity is asked again.
                if (next.getComponent() == null) {
                    System.out.println("(the screen asked the host for " + next.getAction() + ")");
                    continue;
                }
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Idling the main looper runs posted work, so the printed texts and the picture show
            // the settled screen.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // Bitmap.createBitmap rejects a width or height of zero, so a view that was never laid
            // out still gets a 1×1 canvas.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the file lands under that
            // directory's target folder.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the view tree depth-first and prints each TextView's text, or its hint when the text
     * is empty. Any view that is not VISIBLE is skipped together with its whole subtree, and blank
     * strings are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint() == null ? "" : text.getHint());
            if (!shown.trim().isEmpty()) System.out.println("  " + shown.trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
