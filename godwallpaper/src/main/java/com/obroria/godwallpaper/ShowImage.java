package com.obroria.godwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one wallpaper: the row at position "Key" of ListImageaActivity.productsList, loaded from
 * ListImageaActivity.url followed by its name.
 */
public class ShowImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        int position = Integer.parseInt(getIntent().getStringExtra("Key"));
        ImageLoader.getInstance().displayImage(ListImageaActivity.url
                + ListImageaActivity.productsList.get(position).get("name"), imageView);
    }
}
