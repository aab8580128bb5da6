/*
 * An AdListener with no overrides, so every ad event reaches the base class's empty handlers; the
 * context argument is ignored.
 */
package com.symeria.hindugodwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * The listener ListImageaActivity gives its banner ad. The ads SDK stand-in sends no ad events,
 * so there is nothing for it to show.
 */
public class ToastAdListener extends AdListener {

    public ToastAdListener(Context context) {
    }
}
