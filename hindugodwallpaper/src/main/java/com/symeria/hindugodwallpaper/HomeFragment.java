/*
 * Builds the category grid. onCreateView returns a GridView that is still empty and starts
 * LoadCategories, which fetches the product list off the main thread and splits the rows. When the
 * task finishes, onPostExecute attaches an IconAdapter backed by iconList. iconList is filled on
 * the background thread and read only after that point, so the adapter and the click listener see
 * the finished list.
 */
package com.symeria.hindugodwallpaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: loads the products list, keeps the category icons (a name whose part before
 * the first "_" is "icon") and puts every other row, a wallpaper, into Utils.DisplayItem, as
 * ListImageaActivity.LoadAllProducts splits them. The icons show in a grid; a tap opens
 * ListImageaActivity with that icon's uid as "Key".
 */
public class HomeFragment extends Fragment {
    /**
     * Keys of each product object in the response; the same strings key the row maps, which
     * IconAdapter and ViewPagerAdapter read back by "name".
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_PID = "pid";
    private static final String TAG_NAME = "name";
    private static final String DISPLAY_ID = "uid";

    /**
     * Filled only by LoadCategories and never cleared; grid position i is element i.
     */
    ArrayList<HashMap<String, String>> iconList = new ArrayList<HashMap<String, String>>();
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before IconAdapter's first displayImage; the library ignores a repeat init.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The layout's root must be the GridView itself for this cast to hold; attachToRoot is
        // false because the fragment manager adds the view.
        gridView = (GridView) inflater.inflate(R.layout.fragment_home, container, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ListImageaActivity.class);
                // The extra is the tapped icon row's uid string: a row with uid "5" starts
                // ListImageaActivity with Key "5".
                intent.putExtra("Key", iconList.get(position).get(DISPLAY_ID));
                startActivity(intent);
            }
        });
        // Until onPostExecute attaches the adapter, the grid shows nothing.
        new LoadCategories().execute();
        return gridView;
    }

    class LoadCategories extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            // The empty list sends no query string; a failed fetch gives an empty JSONObject,
            // never null.
            JSONObject json = new JSONParser().makeHttpRequest(ListImageaActivity.url_all_products, "GET",
                    new ArrayList<NameValuePair>());
            // Cleared first so the shared list holds only this load's wallpapers, and it stays
            // empty if the fetch fails.
            Utils.DisplayItem.clear();
            try {
                // On an empty object from a failed fetch, getInt throws JSONException, which is
                // caught below; a success value other than 1 skips the rows.
                if (json.getInt(TAG_SUCCESS) == 1) {
                    JSONArray products = json.getJSONArray(TAG_PRODUCTS);
                    for (int i = 0; i < products.length(); i++) {
                        // A row missing pid, name or uid throws and ends the loop, so earlier rows
                        // are kept and later ones are lost.
                        JSONObject c = products.getJSONObject(i);
                        String name = c.getString(TAG_NAME);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_PID, c.getString(TAG_PID));
                        map.put(TAG_NAME, name);
                        map.put(DISPLAY_ID, c.getString(DISPLAY_ID));
                        // The part before the first underscore, or the whole name if there is
                        // none: "icon_a.png" gives "icon" in any case, while "iconset.png" stays
                        // whole and goes to DisplayItem.
                        if (name.split("_")[0].equalsIgnoreCase("icon")) {
                            iconList.add(map);
                        } else {
                            Utils.DisplayItem.add(map);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground, even when the load failed, which then
            // leaves an empty grid.
            gridView.setAdapter(new IconAdapter());
        }
    }

    /**
     * Positions and ids are plain indexes into iconList, which the click listener relies on.
     */
    class IconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return iconList.size();
        }

        @Override
        public Object getItem(int position) {
            return iconList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates cetegorylist_item only when there is no recycled cell; the image is set
            // every time, so a reused cell shows its new row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cetegorylist_item, parent, false);
            }
            // The row's name is appended directly to ListImageaActivity.url, so url must already
            // end with the separator.
            ImageLoader.getInstance().displayImage(ListImageaActivity.url + iconList.get(position).get(TAG_NAME),
                    (ImageView) convertView.findViewById(R.id.image));
            return convertView;
        }
    }
}
