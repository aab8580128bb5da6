/*
 * This class has a no-arg constructor; the ads SDK's InterstitialAd is built with a Context.
 */
package com.google.android.gms.ads;

/** Stand-in for the ads SDK's full-screen ad: it never has an ad loaded, so show does nothing. */
public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
