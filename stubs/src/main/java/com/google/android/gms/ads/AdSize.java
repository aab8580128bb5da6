package com.google.android.gms.ads;

/** Stand-in for the ads SDK's banner sizes: only the one the apps use. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * The constructor is private here; the ads SDK's AdSize has a public width and height
     * constructor.
     */
    private AdSize() {
    }
}
