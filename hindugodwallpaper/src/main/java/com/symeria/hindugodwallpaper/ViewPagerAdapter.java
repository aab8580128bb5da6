/*
 * Supplies a ViewPager with one ImageView per list row, each filled by the image loader.
 */
package com.symeria.hindugodwallpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ShowImage's pages: one a row of the list, showing ListImageaActivity.url followed by its name.
 */
public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    /**
     * Stored by reference; after the list changes, the pager sees it only after
     * notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> list;

    public ViewPagerAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(ListImageaActivity.url + list.get(position).get("name"), page);
        // The page must be added to container here, because the pager tracks only the returned
        // key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView returned for this position; the pager can rebuild it later through
        // instantiateItem.
        container.removeView((View) object);
    }
}
