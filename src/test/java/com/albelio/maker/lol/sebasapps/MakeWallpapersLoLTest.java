/*
 * Drives the launched wallpaper screen through its buttons under Robolectric and checks what the
 * preview, the wallpaper manager, the toast, the preferences and the started intents show
 * afterwards. Before each test the Picasso singleton is cleared and replaced with one whose
 * request handler answers https addresses from files under stubs/hosts. Each expected image is
 * therefore computed by decoding that same file and comparing centre pixels. The tap helpers click
 * a button and then poll through StartApp.settle until the image changes. Every test replays its
 * taps from a fresh launch, and a tap's position in that sequence decides which file or ad
 * checkpoint it meets.
 */
package com.albelio.maker.lol.sebasapps;

import static com.albelio.maker.lol.sebasapps.StartApp.launch;
import static com.albelio.maker.lol.sebasapps.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import stubs.WallpaperHosts;

@RunWith(RobolectricTestRunner.class)
public class MakeWallpapersLoLTest {

    /**
     * Folder of the first host that holds the numbered background files fN.png and character files
     * pN.png.
     */
    private static final String HOST = "wallpapers.example/2019/10/";

    /**
     * The Application that launch() starts the activity in, so the preferences and started intents
     * read here are the activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Picasso's singleton outlives a test in the same sandbox: this drops it, so that another can be set. */
    private static void dropPicasso() throws Exception {
        // Picasso.setSingletonInstance throws IllegalStateException once a singleton exists, so
        // the private static field is cleared through reflection before any new instance is set.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Before
    public void installHosts() throws Exception {
        // Must come before install, which sets the singleton again.
        dropPicasso();
        WallpaperHosts.install(app);
    }

    /** The colour at the centre of an image file that the hosts' stand-in serves. */
    private static int served(String path) {
        return StartApp.centre(BitmapFactory.decodeFile("stubs/hosts/" + path));
    }

    private static int shown(Drawable drawable) {
        // Anything other than a BitmapDrawable, null included, counts as 0, so an empty or
        // placeholder preview doesn't match a served file's colour.
        return drawable instanceof BitmapDrawable ? StartApp.centre(((BitmapDrawable) drawable).getBitmap()) : 0;
    }

    private static int background(Activity activity) {
        // Both layers live on the one preview view: the background as the view's background, the
        // character as the ImageView's drawable.
        return shown(activity.findViewById(R.id.wallpapermakedbs).getBackground());
    }

    private static int character(Activity activity) {
        return shown(((ImageView) activity.findViewById(R.id.wallpapermakedbs)).getDrawable());
    }

    /**
     * Taps Background and waits until the preview's background shows the served file. The collector
     * runs first, since Picasso holds the load's Target only weakly.
     */
    private static void tapBackground(Activity activity, String path) throws Exception {
        int expected = served(path);
        activity.findViewById(R.id.backgroundmakedbs).performClick();
        // settle gives up after 100 rounds; the path is the assertion message, so a timeout names
        // the file that never arrived.
        System.gc();
        assertTrue(path, settle(() -> background(activity) == expected));
    }

    /** Taps Character and waits until the preview's image shows the served file. */
    private static void tapCharacter(Activity activity, String path) throws Exception {
        int expected = served(path);
        activity.findViewById(R.id.charactermakedbs).performClick();
        assertTrue(path, settle(() -> character(activity) == expected));
    }

    private AlertDialog openRateDialog(Activity activity) {
        activity.findViewById(R.id.floatingActionButton2).performClick();
        // Returns the most recent dialog Robolectric has seen, or null if the click showed none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener and the dismissal reach the dialog as messages on the main looper,
        // so idling runs them before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean rated() {
        // The file and key that aRatedStartHidesTheRateButton writes; when the key is absent, the
        // app counts as not rated.
        return app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean("Valoracion", false);
    }

    @Test
    public void launcherOpensTheScreenWithTheRateButtonShaking() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof MakeWallpapersLoL);
        for (int id : new int[] {R.id.wallpapermakedbs, R.id.backgroundmakedbs, R.id.charactermakedbs,
                R.id.setwallpapermakedbs, R.id.adView}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        View rate = activity.findViewById(R.id.floatingActionButton2);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // Shaking is checked only as a non-empty animation list on the rate button; the
        // animation's kind isn't inspected.
        assertFalse(shadowOf(rate).getAnimations().isEmpty());
    }

    @Test
    public void backgroundTapsLoadTheNextBackgroundAndKeepTheCharacter() throws Exception {
        Activity activity = launch();

        // From a fresh launch the first Background tap loads f2 and the next loads f3, with a
        // Character tap loading p2 in between.
        tapBackground(activity, HOST + "f2.png");
        tapCharacter(activity, HOST + "p2.png");
        tapBackground(activity, HOST + "f3.png");

        // Loading f3 must leave the image drawable that the Character tap set.
        assertEquals(served(HOST + "p2.png"), character(activity));
    }

    @Test
    public void backgroundItemFiveComesFromTheSecondHostOnceTheAdIsSpent() throws Exception {
        Activity activity = launch();
        // Character taps one to three load p2 to p4.
        tapCharacter(activity, HOST + "p2.png");
        tapCharacter(activity, HOST + "p3.png");
        tapCharacter(activity, HOST + "p4.png");
        // The fourth Character tap meets the loaded interstitial, so no image changes and nothing
        // is awaited. The stub's show() then leaves isLoaded() false.
        activity.findViewById(R.id.charactermakedbs).performClick();
        tapBackground(activity, HOST + "f2.png");
        tapBackground(activity, HOST + "f3.png");
        tapBackground(activity, HOST + "f4.png");

        // Because the ad is spent, the fourth Background tap loads item five, a file under the
        // second host's folder rather than HOST.
        tapBackground(activity, "wallpaperaccess.com/full/889158.jpg");
    }

    @Test
    public void aFailedLoadLeavesTheOldBackground() throws Exception {
        Activity activity = launch();
        tapBackground(activity, HOST + "f2.png");
        dropPicasso();
        // Rooted at a folder that doesn't exist, the handler throws on every load; dropPicasso
        // first avoids setSingletonInstance's IllegalStateException.
        Picasso.setSingletonInstance(new Picasso.Builder(app)
                .addRequestHandler(new WallpaperHosts(new File("target/no-such-host"))).build());

        activity.findViewById(R.id.backgroundmakedbs).performClick();
        // With done always false, settle runs all 100 rounds, giving the failing load its full 5 s
        // of looper time before the check.
        settle(() -> false);

        assertEquals(served(HOST + "f2.png"), background(activity));
    }

    @Test
    public void characterTapsLoadTheNextCharacterAndKeepTheBackground() throws Exception {
        Activity activity = launch();

        tapCharacter(activity, HOST + "p2.png");
        tapBackground(activity, HOST + "f2.png");
        tapCharacter(activity, HOST + "p3.png");

        assertEquals(served(HOST + "f2.png"), background(activity));
    }

    @Test
    public void theLoadedInterstitialTakesTheFirstCheckpointOnly() throws Exception {
        Activity activity = launch();
        tapBackground(activity, HOST + "f2.png");
        tapBackground(activity, HOST + "f3.png");
        tapBackground(activity, HOST + "f4.png");

        // The fourth tap meets the loaded interstitial, so the preview keeps f4. The next tap
        // loads f6, so this tap still used up item five.
        activity.findViewById(R.id.backgroundmakedbs).performClick();
        settle(() -> false);
        assertEquals(served(HOST + "f4.png"), background(activity));
        tapBackground(activity, HOST + "f6.png");

        // The fourth Character tap is expected to load p5: after show(), the stub reports
        // isLoaded() false, so this checkpoint doesn't take the tap.
        tapCharacter(activity, HOST + "p2.png");
        tapCharacter(activity, HOST + "p3.png");
        tapCharacter(activity, HOST + "p4.png");
        tapCharacter(activity, HOST + "p5.png");
    }

    @Test
    public void setWallpaperHandsOverThePreviewAndToasts() throws Exception {
        Activity activity = launch();
        tapBackground(activity, HOST + "f2.png");
        tapCharacter(activity, HOST + "p2.png");
        View preview = activity.findViewById(R.id.wallpapermakedbs);

        // No settle follows, so the wallpaper and the toast are expected to exist as soon as the
        // click returns.
        activity.findViewById(R.id.setwallpapermakedbs).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Only the size is compared: the bitmap handed to WallpaperManager must match the preview
        // view's laid-out width and height.
        assertEquals(preview.getWidth(), wallpaper.getWidth());
        assertEquals(preview.getHeight(), wallpaper.getHeight());
        assertEquals(app.getString(R.string.wallpaperest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendStoresTheFlagAndOpensTheStoreApp() throws Exception {
        AlertDialog dialog = openRateDialog(launch());
        // Back must leave the rate dialog open, so only its buttons end it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        press(dialog, AlertDialog.BUTTON_POSITIVE);

        assertTrue(rated());
        // checkActivities is off by default, so Robolectric records the market intent even though
        // nothing resolves it, and no fallback happens.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void sendOpensTheWebStoreWhenNoAppTakesMarketAddresses() throws Exception {
        // With checkActivities on, an intent that nothing resolves throws
        // ActivityNotFoundException, which sends openMarketURL to its web address. Only this
        // browser entry resolves, and only for the exact https intent.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        press(openRateDialog(launch()), AlertDialog.BUTTON_POSITIVE);

        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelOnlyClosesTheDialog() throws Exception {
        AlertDialog dialog = openRateDialog(launch());

        press(dialog, AlertDialog.BUTTON_NEGATIVE);

        assertFalse(dialog.isShowing());
        assertFalse(rated());
        // null means no activity was started since the queue was last read.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRatedStartHidesTheRateButton() throws Exception {
        // Written before launch(), so the activity reads the flag when it is created.
        app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putBoolean("Valoracion", true).commit();

        assertEquals(View.GONE, launch().findViewById(R.id.floatingActionButton2).getVisibility());
    }
}
