package com.google.android.gms.ads;

/** Stand-in for the ads SDK's listener of ad events; the stand-in views send none. */
public abstract class AdListener {
}
