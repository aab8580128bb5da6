/*
 * Inflates the home layout and sets up the global image loader every time the fragment's view is
 * created.
 */
package com.obroria.wellwhishesimage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The home screen in MainActivity1's container_body. It sets up the image loader that
 * MainActivity1's banner uses.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loader calls made before any init throw. A later init is ignored until destroy is
        // called, so the first configuration stays.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
