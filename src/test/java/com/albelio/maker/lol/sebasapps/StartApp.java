/*
 * Holds the two helpers that the screen tests share, launch and settle, plus a manual run that
 * prints the view tree and replays taps named on the command line. launch resolves the launcher
 * activity from the manifest and drives it to resumed. settle alternates real sleeps with
 * advancing the paused main looper, so that background threads and the main-thread callbacks they
 * post both make progress. start installs the file-backed hosts before launching, as the test
 * class does in its @Before method. After every tap it reports any new toast and started intent,
 * then prints whichever tree is showing, the dialog's or the screen's.
 */
package com.albelio.maker.lol.sebasapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.WallpaperHosts;

/**
 * The start: opens the app under Robolectric as a device's launcher would, then prints its screen.
 * Not part of the test run; run it with
 * {@code mvn -q test -Dtest=StartApp [-Dtaps=backgroundmakedbs,charactermakedbs,...]}.
 * Each tap names a view id of the screen, or of the dialog that is showing (button1 Send,
 * button2 Cancel); the screen is printed again after each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Takes the package's launch intent from the package manager and starts what it names. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and laid out on return; the activity's getIntent() is this launch intent.
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    /** Runs the main looper, and lets Picasso's threads work, until done holds or 5 s of its clock pass. */
    static boolean settle(BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so a true supplier costs no wait. At most 100 rounds
        // of 50 ms give 5 s of looper clock, while the 10 ms sleeps give other threads about 1 s
        // of real time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the last round, so a result that lands in round 100 still
        // counts; settle(() -> false) always returns false and serves as a fixed wait.
        return done.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperHosts.install(app);
        Activity activity = launch();
        View screen = activity.findViewById(android.R.id.content);
        print(screen, "");
        // An unset property gives "".split(",") = [""], and "a,,b" gives an empty middle entry;
        // both are skipped.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A showing dialog is searched instead of the activity, so names such as button1 find
            // its buttons.
            View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            // getIdentifier returns 0 for an unknown name, so a name is looked up in the app first
            // and then in the framework's android package, where button1 and button2 are defined.
            View view = shown.findViewById(id != 0 ? id : app.getResources().getIdentifier(name, "id", "android"));
            System.out.println("\n== tap " + name);
            // Kept before the click, so a toast shown by this tap is told apart from an earlier
            // one by identity, even when the text repeats.
            Toast toast = ShadowToast.getLatestToast();
            view.performClick();
            settle(() -> false);
            if (ShadowToast.getLatestToast() != toast) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Reading the next started activity removes it from Robolectric's queue, so each
            // intent is printed once.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started.getAction() + " " + started.getDataString());
            }
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            print(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen, "");
        }
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id report View.NO_ID (-1), so only resource ids are named.
        if (view.getId() > 0) {
            line += " id=" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " text=\"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            line += " background=" + centre(view.getBackground()) + " image=" + centre(((ImageView) view).getDrawable());
        }
        String[] visibility = {"VISIBLE", "INVISIBLE", "GONE"};
        // VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so dividing by 4 gives the indexes 0, 1 and
        // 2.
        System.out.println(line + " " + visibility[view.getVisibility() / 4]);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** A picture's colour at its centre. */
    static int centre(Bitmap bitmap) {
        // For a 1080×1920 bitmap this reads pixel (540, 960); integer division rounds odd sizes
        // down, so width 5 gives column 2.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A picture's colour at its centre, as #AARRGGBB, or what kind of drawable it is. */
    private static String centre(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable == null ? "none" : drawable.getClass().getSimpleName();
        }
        // %08X prints the int as eight hex digits, alpha first; a negative colour such as opaque
        // red prints as FFFF0000, not with a minus sign.
        return String.format("#%08X", centre(((BitmapDrawable) drawable).getBitmap()));
    }
}
