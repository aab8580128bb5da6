/*
 * Holds one InterstitialAd in a static field that any screen can reach.
 */
package com.symeria.hindugodwallpaper;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad ShowImage tries on every 8th page change; null until one is set.
 */
public class AppConstants {

    public static InterstitialAd interstitial;
}
