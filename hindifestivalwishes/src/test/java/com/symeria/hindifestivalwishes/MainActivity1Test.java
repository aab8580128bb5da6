/*
 * Robolectric tests of MainActivity1 with a StubServer rooted at a temporary folder, which holds a
 * copy of the banner images from the stubs.data folder. Each test writes its own banner table
 * before launching, so rows can differ per test. launch() waits only for the progress dialog,
 * since this app's home fragment loads nothing.
 */
package com.symeria.hindifestivalwishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    /**
     * The only host folder: the banner images and get_all_products.csv both live under it.
     */
    private static final String HOST = "bannerhost.example/Marketing/";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        File images = new File(data.getRoot(), HOST + "image");
        images.mkdirs();
        // Copying means that tables written by table() land only in the temporary folder. If the
        // source image folder is missing, listFiles returns null and the loop throws.
        for (File png : new File(System.getProperty("stubs.data"), HOST + "image").listFiles()) {
            Files.copy(png.toPath(), new File(images, png.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new StubServer(data.getRoot()).useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
        ImageLoader.getInstance().destroy();
    }

    private void table(String... lines) throws Exception {
        // Rows are joined by newlines. Passing only the header leaves the table with no rows.
        Files.write(new File(data.getRoot(), HOST + "get_all_products.csv").toPath(), String.join("\n", lines).getBytes());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper between 20 ms sleeps. A timeout
        // doesn't fail here; the assertion that follows does.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity1 and waits until its banner list has loaded and the dialog is gone. */
    private MainActivity1 launch() throws InterruptedException {
        final MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        final ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits only for the dialog, so banner images may still be loading. Tests that need the
        // banner wait separately.
        waitFor(() -> !dialog.isShowing());
        return activity;
    }

    @Test
    public void startShowsTitleHomeFragmentAndCountsOpens() throws Exception {
        // Header only, so no banners are involved and the test covers just the title, the fragment
        // and the open counter.
        table("uid,name,url");
        MainActivity1 activity = launch();
        assertEquals(activity.getString(R.string.title_messages1), activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);
        assertEquals(1, PreferenceManager.GetUserOpenApp());
        launch();
        assertEquals(2, PreferenceManager.GetUserOpenApp());
    }

    @Test
    public void bannerShowsUid3AndOpensItsLink() throws Exception {
        // Three rows out of uid order. bannr3 is expected to use the uid 3 row and open its url,
        // and add1 to hold all three rows.
        table("uid,name,url", "1,banner_one.png,http://one.example/", "3,banner_three.png,http://three.example/",
                "2,banner_two.png,http://two.example/");
        final MainActivity1 activity = launch();
        waitFor(() -> activity.findViewById(R.id.bannr3).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannr3).getVisibility());
        assertEquals(3, MainActivity1.add1.size());
        activity.findViewById(R.id.bannr3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://three.example/", intent.getDataString());
    }

    @Test
    public void menuSharesMoreRatesAndFinishes() throws Exception {
        table("uid,name,url");
        MainActivity1 activity = launch();
        String pkg = activity.getPackageName();

        shadowOf(activity).clickMenuItem(R.id.shareApp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.More);
        assertEquals(activity.getString(R.string.play_more_apps), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.RateUs);
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());
        // Makes intents that no activity handles fail, as on a device without the store app. The
        // RateUs tap is then expected to start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.RateUs);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.Finish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
        // The new executor drops every task, so the dialog stays up until teardown is expected to
        // dismiss it.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }


    @Test
    public void backFinishes() throws Exception {
        table("uid,name,url");
        MainActivity1 activity = launch();
        // Back is expected to finish this screen directly and start no exit screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
