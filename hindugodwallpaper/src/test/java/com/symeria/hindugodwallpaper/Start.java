/*
 * Runs the app once against the sample data folder named by the stubs.data property, waiting for
 * the home screen to load. It then prints what the screen shows, taps the banner to report its
 * link, and renders the window to a PNG. Polling waits for the banner and the icon grid, and then
 * delayed work gets two more seconds of looper time.
 */
package com.symeria.hindugodwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The README's start command: the server stand-in on stubs/data, then MainActivity1 launched as
 * the phone's launcher would; prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // stubs.data must be set, or new File(null) throws a NullPointerException; the proxy
        // properties send every app request to that folder.
        StubServer server = new StubServer(new File(System.getProperty("stubs.data"))).useAsProxy();
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        View banner = activity.findViewById(R.id.bannr3);
        GridView icons = (GridView) activity.findViewById(R.id.gridview);
        // The loop gives up after 15 s, even if the banner or the grid is still missing, and
        // reports whatever has loaded.
        for (long end = System.currentTimeMillis() + 15000; (banner.getVisibility() != View.VISIBLE || icons.getAdapter() == null)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Twenty idleFor calls advance the looper clock by 2 s in all, running delayed posts,
        // while the sleeps give downloads real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println();
        System.out.println("toolbar title: " + activity.getSupportActionBar().getTitle());
        System.out.println("home fragment: " + activity.getSupportFragmentManager().findFragmentById(R.id.container_body));
        for (int i = 0; icons.getAdapter() != null && i < icons.getAdapter().getCount(); i++) {
            System.out.println("category icon: " + ListImageaActivity.url + ((Map<?, ?>) icons.getAdapter().getItem(i)).get("name"));
        }
        System.out.println("banner: " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        banner.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        System.out.println("banner link: " + (link == null ? "none" : link.getDataString()));
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File("target/screen.png").getAbsolutePath());
        server.stop();
    }
}
