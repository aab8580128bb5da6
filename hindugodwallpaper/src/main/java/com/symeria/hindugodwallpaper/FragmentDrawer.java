/*
 * Declares only the callback a drawer would use to report a tapped item and its position.
 */
package com.symeria.hindugodwallpaper;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The navigation drawer fragment. MainActivity1 implements its listener; nothing creates one.
 */
public class FragmentDrawer extends Fragment {

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
