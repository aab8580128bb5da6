/*
 * Acts as a plain TextView; with only a Context constructor it can be built in code but not
 * inflated from XML.
 */
package com.symeria.hindugodwallpaper;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view ShowImage lays over the wallpaper frame, so that saved frames include it.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }
}
