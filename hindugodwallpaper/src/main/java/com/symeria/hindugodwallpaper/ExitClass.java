/*
 * Only a static handler slot, which stays null until some code assigns it.
 */
package com.symeria.hindugodwallpaper;

import android.os.Handler;

/**
 * Holds the handler that MainActivity1 sends 222 to when it is told to exit (message 111). Back
 * finishes MainActivity1 here, so nothing starts an exit screen.
 */
public class ExitClass {

    public static Handler handler;
}
