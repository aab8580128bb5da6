package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view (the SDK is not served): an empty view that takes its
 * settings and never has an ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Setters drop their values; the SDK's AdView keeps them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** No ad is ever loaded; the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
