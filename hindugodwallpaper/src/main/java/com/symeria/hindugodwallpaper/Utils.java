/*
 * Static fields shared by all screens; the sizes are 0 and the list is empty until some code
 * writes them.
 */
package com.symeria.hindugodwallpaper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values shared between the screens: the screen size that ListImageaActivity stores, and the
 * wallpapers of every category that HomeFragment loads (rows keyed "pid", "name" and "uid"), of
 * which ListImageaActivity lists one category's.
 */
public class Utils {

    public static int screen_width;
    public static int screen_height;
    public static ArrayList<HashMap<String, String>> DisplayItem = new ArrayList<HashMap<String, String>>();

    /** A height given for a 1280-pixel-tall screen, scaled to this screen's height. */
    public static int GetHeight(int height) {
        // Multiplies before dividing so integer math keeps precision: with screen_height 1920,
        // GetHeight(100) is 100*1920/1280 = 150, and with screen_height still 0 it is 0.
        return height * screen_height / 1280;
    }
}
