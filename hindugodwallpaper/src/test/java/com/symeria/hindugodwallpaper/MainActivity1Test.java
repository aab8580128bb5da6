/*
 * Drives the wallpaper app end to end under Robolectric. Each test serves its own PNGs and CSV
 * tables through StubServer, launches MainActivity1, and walks from the home grid to
 * ListImageaActivity and on to ShowImage by replaying taps and the intents they start. Every PNG
 * is one solid color, so colorOf can read a view's top-left pixel to tell which file it shows. The
 * helpers build on each other: launch waits for loading, category builds on launch, and show
 * builds on category. waitFor pumps the main looper while background loads finish, and the tests
 * read the app's static lists directly.
 */
package com.symeria.hindugodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * NATIVE graphics gives bitmaps real pixels and real PNG encoding and decoding, which colorOf and
 * the saved-frame and wallpaper checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity1Test {
    private static final String BANNERS = "publisher.example/Marketing/";
    /**
     * The table in this folder holds both category icons and wallpapers, tied to categories by
     * uid.
     */
    private static final String PRODUCTS = "wallpapers.example/hindugodwallpaper/";
    /**
     * These are the opaque fill colors of banners b1 to b5, all different, so a banner's pixel
     * names the row whose image it shows.
     */
    private static final int ONE = 0xff112233, TWO = 0xff223344, THREE = 0xff334455, FOUR = 0xff445566, FIVE = 0xff556677;
    /**
     * These are the fill colors of the wallpaper files; no other wallpaper name in the table has a
     * file behind it, so those requests get a 404.
     */
    private static final int GANESH_1 = 0xffaa0000, GANESH_2 = 0xff00aa00, SHIVA_1 = 0xff0000aa;

    /**
     * The data root is fresh for each test. A table rewritten mid-test takes effect at the next
     * request, because StubServer reads its files on every request.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // useAsProxy sets the JVM-wide HTTP proxy, so every http URL the app opens reaches this
        // server, whatever its host.
        server = new StubServer(data.getRoot()).useAsProxy();
        // The same five banner images go under both hosts, so they load whichever host the app
        // fetches images from; only publisher.example gets a banner table.
        for (String folder : new String[] {BANNERS, "wallpapers.example/Marketing/"}) {
            png(folder + "image/b1.png", ONE);
            png(folder + "image/b2.png", TWO);
            png(folder + "image/b3.png", THREE);
            png(folder + "image/b4.png", FOUR);
            png(folder + "image/b5.png", FIVE);
        }
        png(PRODUCTS + "image/icon_ganesh.png", 0xff777777);
        png(PRODUCTS + "image/ganesh_1.png", GANESH_1);
        png(PRODUCTS + "image/ganesh_2.png", GANESH_2);
        png(PRODUCTS + "image/shiva_1.png", SHIVA_1);
        // Each banner row maps a uid to an image and a link. The screens pick banners by uid: 3 on
        // the home screen, 4 and 5 in a category, and 1 and 2 in ShowImage.
        table(BANNERS, "uid,name,url", "1,b1.png,http://one.example/", "2,b2.png,http://two.example/", "3,b3.png,http://three.example/",
                "4,b4.png,http://four.example/", "5,b5.png,http://five.example/");
        // The seven rows split into 2 icons (icon_ganesh.png, and Icon_shiva.png with a capital I)
        // and 5 wallpapers, including iconic.png and bg_icon.png. uid 1 owns ganesh_1 and
        // ganesh_2; uid 2 owns shiva_1, iconic and bg_icon.
        table(PRODUCTS, "pid,name,uid", "1,icon_ganesh.png,1", "2,Icon_shiva.png,2", "3,ganesh_1.png,1",
                "4,shiva_1.png,2", "5,ganesh_2.png,1", "6,iconic.png,2", "7,bg_icon.png,2");
    }

    @After
    public void stopServer() {
        server.stop();
        // ImageLoader is a static singleton; destroying it lets the next test initialise it again,
        // since the library ignores a second init until destroy.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Writes an 8x8 PNG of one color at this path under the data root, creating missing folders
     * first.
     */
    private void png(String path, int color) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless, so every pixel decodes
            // back to exactly the fill color.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void table(String folder, String... lines) throws Exception {
        // The rows are joined with newlines; a header with no rows makes StubServer answer success
        // 0.
        Files.write(new File(data.getRoot(), folder + "get_all_products.csv").toPath(), String.join("\n", lines).getBytes());
    }

    /**
     * Polls for up to 10 s, running due main-looper tasks and sleeping 20 ms each round so
     * background loads can post back. On timeout it returns quietly and leaves the caller's
     * assertions to fail. The final idle runs callbacks posted by the last background step.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colorOf(ImageView view) {
        // Returns 0 when no BitmapDrawable is set yet; no test color is 0, so 0 means not loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Starts MainActivity1 and waits until its banner list and the home fragment's grid have loaded. */
    private MainActivity1 launch() throws InterruptedException {
        // setup() runs create through resume. The latest dialog afterwards is taken to be the
        // list-loading ProgressDialog, and it is captured before the wait.
        final MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        final ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits for both conditions, because the tests use the home grid as well as the loaded
        // banner list.
        waitFor(() -> !dialog.isShowing() && homeGrid(activity).getAdapter() != null);
        return activity;
    }

    private static GridView homeGrid(MainActivity1 activity) {
        // Searching inside container_body ensures the grid found is the home fragment's.
        return (GridView) activity.findViewById(R.id.container_body).findViewById(R.id.gridview);
    }

    /** Opens the category screen as a tap on the home grid's icon at that position does. */
    private ListImageaActivity category(int icon) throws InterruptedException {
        MainActivity1 main = launch();
        GridView grid = homeGrid(main);
        // performItemClick fires the grid's item listener with a fresh item view. The started
        // activity is only recorded, not run, so it is built by hand from the same intent.
        grid.performItemClick(grid.getAdapter().getView(icon, null, grid), icon, icon);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListImageaActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ListImageaActivity.class, intent).setup().get();
    }

    /** Opens ShowImage as a tap on the wallpaper at that position of the first category does. */
    private ShowImage show(int position) throws InterruptedException {
        // This always uses the first category (uid 1, two wallpapers), so position must be 0 or 1.
        ListImageaActivity category = category(0);
        GridView grid = (GridView) category.findViewById(R.id.gridview);
        // The tap handler sits on the item's image, so the image view is clicked rather than the
        // grid item.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.image).performClick();
        return Robolectric.buildActivity(ShowImage.class, shadowOf(category).getNextStartedActivity()).setup().get();
    }

    private static File[] saved() {
        // listFiles gives null until the folder exists; that counts as no files, so before the
        // first save the count is 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), "GoodMorningImage").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Returns the data of the intent the click started, or null when nothing was started.
     */
    private static String tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void startShowsTitleHomeFragmentAndCountsOpens() throws Exception {
        MainActivity1 activity = launch();
        assertEquals(activity.getString(R.string.title_messages1), activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);
        // Each launch counts one app open: 1 after the first launch, 2 after the second.
        assertEquals(1, PreferenceManager.GetUserOpenApp());
        launch();
        assertEquals(2, PreferenceManager.GetUserOpenApp());
    }

    @Test
    public void bannerShowsUid3AndOpensItsLink() throws Exception {
        final MainActivity1 activity = launch();
        final ImageView banner = (ImageView) activity.findViewById(R.id.bannr3);
        // Waits for the banner to be visible and showing uid 3's image; asserting each separately
        // shows which one timed out.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && colorOf(banner) == THREE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(THREE, colorOf(banner));
        assertEquals("http://three.example/", tap(activity, R.id.bannr3));
    }

    @Test
    public void menuSharesMoreRatesAndFinishes() throws Exception {
        MainActivity1 activity = launch();
        String pkg = activity.getPackageName();
        // clickMenuItem runs the activity's menu handling for that id; the started intents are
        // then read back one at a time, in order.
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
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.RateUs);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.Finish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
        // The no-op executor never runs the AsyncTask, so the list never loads and its
        // ProgressDialog stays open until teardown.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backFinishes() throws Exception {
        MainActivity1 main = launch();
        // Back finishes at once: no activity, such as a confirmation screen, is started.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeSplitsIconsFromWallpapersAndShowsTheIcons() throws Exception {
        MainActivity1 main = launch();
        GridView grid = homeGrid(main);
        // Of the 7 rows, the grid gets the 2 icons in table order and Utils.DisplayItem gets the
        // other 5.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("icon_ganesh.png", ((HashMap<?, ?>) grid.getAdapter().getItem(0)).get("name"));
        assertEquals("Icon_shiva.png", ((HashMap<?, ?>) grid.getAdapter().getItem(1)).get("name"));
        assertEquals(5, Utils.DisplayItem.size());
        // A fresh item view starts its own image load; seeing the fill color proves the icon file
        // was fetched.
        final ImageView icon = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.image);
        waitFor(() -> colorOf(icon) == 0xff777777);
        assertEquals(0xff777777, colorOf(icon));

        // With a header-only table, StubServer answers success 0. The relaunch must empty both
        // lists rather than keep the 2 icons and 5 wallpapers from before.
        table(PRODUCTS, "pid,name,uid");
        assertEquals(0, homeGrid(launch()).getAdapter().getCount());
        assertTrue(Utils.DisplayItem.isEmpty());
    }

    @Test
    public void iconTapReachesItsCategoryGridAndAWallpaperTapReachesShowImage() throws Exception {
        ListImageaActivity category = category(0);
        GridView grid = (GridView) category.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        for (HashMap<String, String> row : ListImageaActivity.productsList) {
            assertEquals("1", row.get("uid"));
        }
        // The name at position 1 is read from productsList rather than assumed from table order,
        // and it decides the expected color below.
        String name = ListImageaActivity.productsList.get(1).get("name");
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(category).getNextStartedActivity();
        assertEquals(ShowImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("Key"));
        final ShowImage show = Robolectric.buildActivity(ShowImage.class, intent).setup().get();
        // ShowImage must open its pager at the tapped position, 1.
        assertEquals(1, show.myPager.getCurrentItem());
        // Waits for any image to arrive, then checks that it is the one at position 1.
        waitFor(() -> colorOf(show.imageView) != 0);
        assertEquals(name.equals("ganesh_1.png") ? GANESH_1 : GANESH_2, colorOf(show.imageView));
    }

    @Test
    public void categoryTabsShowTheirUidAndNextStopsAtTheLastWallpaper() throws Exception {
        ListImageaActivity category = category(0);
        GridView grid = (GridView) category.findViewById(R.id.gridview);
        // The gujrati tab shows uid 2, which has 3 rows (shiva_1, iconic, bg_icon). english has 0
        // rows here, and hindi returns to uid 1's 2 rows.
        category.findViewById(R.id.gujrati).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        for (HashMap<String, String> row : ListImageaActivity.productsList) {
            assertEquals("2", row.get("uid"));
        }
        category.findViewById(R.id.english).performClick();
        assertEquals(0, grid.getAdapter().getCount());
        category.findViewById(R.id.hindi).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        int expected = ListImageaActivity.productsList.get(1).get("name").equals("ganesh_1.png") ? GANESH_1 : GANESH_2;
        // With 2 wallpapers, two taps on next must end on index 1, the last one, and never run
        // past it.
        category.findViewById(R.id.click).performClick();
        category.findViewById(R.id.click).performClick();
        final ImageView image = category.image;
        waitFor(() -> colorOf(image) == expected);
        assertEquals(expected, colorOf(image));
    }

    @Test
    public void categoryBannersAreUid4And5WithTheirLinks() throws Exception {
        // Icon 1 opens uid 2's category, whose two banners must show uid 4 and uid 5.
        final ListImageaActivity category = category(1);
        waitFor(() -> colorOf((ImageView) category.findViewById(R.id.banner1)) == FOUR
                && colorOf((ImageView) category.findViewById(R.id.banner2)) == FIVE);
        assertEquals(View.VISIBLE, category.findViewById(R.id.banner1).getVisibility());
        assertEquals(View.VISIBLE, category.findViewById(R.id.banner2).getVisibility());
        assertEquals("http://four.example/", tap(category, R.id.banner1));
        assertEquals("http://five.example/", tap(category, R.id.banner2));
    }

    @Test
    public void categoryWithoutNetworkAlertsAndShowsNoGrid() throws Exception {
        MainActivity1 main = launch();
        // A null active network makes getActiveNetworkInfo return null. MainActivity1 is launched
        // first, while the network is still up, and afterwards serves only as the intent's
        // context.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ListImageaActivity category = Robolectric.buildActivity(ListImageaActivity.class,
                new Intent(main, ListImageaActivity.class).putExtra("Key", "1")).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Check Internet Connection...", shadowOf(alert).getMessage().toString());
        // A tab tap while offline must leave the grid without any adapter.
        category.findViewById(R.id.hindi).performClick();
        assertNull(((GridView) category.findViewById(R.id.gridview)).getAdapter());
    }

    @Test
    public void showImagePagerMovesWithNextAndPreviousAndTriesTheAdOnEvery8thChange() throws Exception {
        final int[] tries = {0};
        // Replaces the shared interstitial with one that never has an ad and counts isLoaded
        // calls, showing when the screen tries an ad.
        AppConstants.interstitial = new InterstitialAd() {
            @Override
            public boolean isLoaded() {
                tries[0]++;
                return false;
            }
        };
        ShowImage show = show(0);
        assertEquals(0, show.myPager.getCurrentItem());
        // Eight page changes alternate next and previous, so the pager goes 1, 0, 1, 0 and so on.
        // The count is still 0 before every tap; only the 8th change checks the ad, once.
        for (int change = 1; change <= 8; change++) {
            assertEquals(0, tries[0]);
            show.findViewById(change % 2 == 1 ? R.id.next : R.id.prives).performClick();
            assertEquals(change % 2, show.myPager.getCurrentItem());
        }
        assertEquals(1, tries[0]);
        // The field is static, so it is cleared for the tests that follow.
        AppConstants.interstitial = null;
    }

    @Test
    public void showImageBannersAreUid1And2WithTheirLinks() throws Exception {
        final ShowImage show = show(0);
        waitFor(() -> colorOf(show.Banner1) == ONE && colorOf(show.Banner2) == TWO);
        assertEquals(View.VISIBLE, show.Banner1.getVisibility());
        assertEquals(View.VISIBLE, show.Banner2.getVisibility());
        assertEquals("http://one.example/", tap(show, R.id.banner1));
        assertEquals("http://two.example/", tap(show, R.id.banner2));
    }

    @Test
    public void saveWritesTheFrameAsAPngAndToasts() throws Exception {
        ShowImage show = show(1);
        int before = saved().length;
        // The rate button saves, adding one file to GoodMorningImage.
        show.findViewById(R.id.rate).performClick();
        File[] after = saved();
        assertEquals(before + 1, after.length);
        Bitmap frame = BitmapFactory.decodeFile(after[after.length - 1].getPath());
        // The file has the view pager's size, not the 8x8 source size, so it is a drawing of that
        // view.
        assertEquals(show.mainlayout_viewpager.getWidth(), frame.getWidth());
        assertEquals(show.mainlayout_viewpager.getHeight(), frame.getHeight());
        assertEquals("Image Saved to SD Card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedFrameInAChooser() throws Exception {
        ShowImage show = show(0);
        show.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream Uri's path points into GoodMorningImage, and that file holds a frame as wide
        // as the pager.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("GoodMorningImage", file.getParentFile().getName());
        assertEquals(show.mainlayout_viewpager.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    @Test
    public void setWallpaperHandsTheFrameToTheWallpaperManagerAndHidesTheSpinnerAfterTheTicks() throws Exception {
        final ShowImage show = show(0);
        show.findViewById(R.id.wallpape).performClick();
        // Both checks run right after the click, so the wallpaper is set before any looper time
        // passes.
        assertEquals(View.VISIBLE, show.spinner.getVisibility());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(show.mainlayout_viewpager.getWidth(), wallpaper.getWidth());
        // The spinner hides only once queued main-looper work runs, which waitFor's idles provide.
        waitFor(() -> show.spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, show.spinner.getVisibility());
    }
}
