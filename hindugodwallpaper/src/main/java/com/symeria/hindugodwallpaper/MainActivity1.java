/*
 * Shows a home fragment under a toolbar, counts app opens, and loads a list of banner entries from
 * a remote JSON service. In onCreate, the public static add1 list is recreated and, when a network
 * exists, LoadAllProducts1 is started. Its background step appends one map per entry, with keys
 * "uid", "name" and "url". Its UI step then picks the uid 3 entry, or the uid 1 entry if there is
 * no uid 3, and shows that image in bannr3. The entry's link goes to Banner1url for the banner
 * click. ListImageaActivity reads the same add1 for its uid 4 and 5 banners. A static handler lets
 * a message with what 111 close this screen.
 */
package com.symeria.hindugodwallpaper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity1 extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    private static String TAG = MainActivity1.class.getSimpleName();
    /**
     * An entry's "name" is appended to this base to form the banner image address.
     */
    public static String url1 = "http://publisher.example/Marketing/image/";
    /**
     * Assigned in InitHandler on each onCreate, so it refers to the most recently created
     * instance.
     */
    public static Handler handler;
/*===========For Banner===============*/
    ImageView bannr3;
    /**
     * The banner1 drawable covers empty addresses, failures and the loading state, and results are
     * cached in memory and on disk.
     */
    DisplayImageOptions imageOptions;

    private ProgressDialog pDialog;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    String url_all_products1 = "http://publisher.example/Marketing/get_all_products.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_URL = "url";
    private static final String TAG_PID = "uid";
    private static final String TAG_NAME = "name";

    // products JSONArray
    JSONArray products = null;
/**
 * Replaced by a new empty list on every onCreate and filled from the background thread by
 * LoadAllProducts1.
 */
public static ArrayList<HashMap<String, String>> add1;
    String Banner1url,Banner2url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        bannr3 = (ImageView) findViewById(R.id.bannr3);
        bannr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner1url stays null until onPostExecute finds a uid 1 or 3 entry, so a tap
                // before that does nothing. A link whose scheme is not http, https or market is
                // also ignored.
                if (!isViewableLink(Banner1url)) {
                    return;
                }
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
                startActivity(rateIntent);
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Position 0 is the only one displayView maps to a fragment.
        displayView(0);
        // Created before the task starts, because doInBackground appends to this list.
        add1 = new ArrayList<HashMap<String, String>>();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.banner1)
                .showImageOnFail(R.drawable.banner1)
                .showImageOnLoading(R.drawable.banner1).cacheInMemory(true)
                .cacheOnDisk(true).build();
        // Banner height is 120/1280 of the screen height in integer pixels, for example 1920 * 120
        // / 1280 = 180.
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height * 120 / 1280);
        bannr3.setLayoutParams(li);

        // With no active network no request is made, and add1 stays empty. ListImageaActivity then
        // finds no banners either.
        if (isNetworkAvailable()) {
            new LoadAllProducts1().execute();
        }
        InitHandler();

        // Counts app opens. ListImageaActivity shows its rating prompt only once this count
        // exceeds 1.
        int v=PreferenceManager.GetUserOpenApp();
        PreferenceManager.SetUserOpenApp(v + 1);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen goes, e.g. on rotation, would leave its dialog
        // leaked on this window.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The callback returns false, so the message also counts as unhandled. On 111 it passes a 222
     * message to ExitClass.handler before finishing this activity.
     */
    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    Message msg1 = new Message();
                    msg1.what = 222;
                    ExitClass.handler.sendMessage(msg1);
                    finish();

                }
                return false;
            }
        });
    }

    private static boolean isViewableLink(String link) {
        if (link == null) {
            return false;
        }
        String scheme = Uri.parse(link).getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("http")
                || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("market"));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network exists; its connected state is not consulted.
        return activeNetworkInfo != null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // share App Start here
        if (id == R.id.shareApp) {

            // Shares the store page address of this package as plain text through a chooser, and
            // returns true without calling super.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id="
                                    + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Good Morning Image:");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
            return true;

        }
        if (id == R.id.More) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_more_apps)));
            startActivity(rateIntent);
        } else if (id == R.id.RateUs) {

            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            // A device with no app for market links makes startActivity throw; the exception is
            // caught and the item does nothing.
            try {
                startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.Finish) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Only logs; a drawer selection does not change the shown fragment.
        Log.i("kkk111>>>>", position+"");
    }

    /**
     * For any position other than 0 the fragment stays null, so neither the content nor the title
     * changes.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        Log.i("kkk111>>>>", position+"");
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                title = getString(R.string.title_messages1);
                break;

        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

            // set the toolbar title
            getSupportActionBar().setTitle(title);
        }
    }

    /* For Super Banenr*/
    class LoadAllProducts1 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen is blocked until onPostExecute dismisses it or
            // onDestroy does.
            pDialog = new ProgressDialog(MainActivity1.this);
            pDialog.setMessage("Loading products. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET", params);
            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());
            System.out.print("All Products-------" + json.toString());
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // add1 is filled only when success is 1. Each entry needs uid, name and url
                // strings; a missing key throws JSONException and ends the loop. Entries added
                // before that stay.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_PRODUCTS);
                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        // Storing each json item in variable
                        String id = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String url = c.getString(TAG_URL);
                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();
                        // adding each child node to HashMap key => value
                        map.put(TAG_PID, id);
                        map.put(TAG_NAME, name);
                        map.put(TAG_URL, url);
                        // adding HashList to ArrayList
                        add1.add(map);

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            PreferenceManager.dismissDialog(pDialog);
            // updating UI from Background Thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean Banner3 = false;
                    int ID = 1;


                    // Every uid must parse as an int, or Integer.parseInt throws here.
                    for (int i = 0; i < add1.size(); i++) {
                        if (Integer.parseInt(add1.get(i).get(TAG_PID)) == 3){
                            Banner3 = true;
                        }
                    }

                    // Picks which uid to show. Uids [1, 3, 4] give 3, and [1, 4, 5] give 1. If
                    // there is neither 3 nor 1, nothing is loaded and Banner1url stays null.
                    if (Banner3) {
                        ID = 3;
                    } else {
                        ID = 1;
                    }

                    // If several entries share the chosen uid, each starts a load into bannr3, and
                    // Banner1url keeps the url of the last one.
                    for (int i = 0; i < add1.size(); i++) {
                        if (Integer.parseInt(add1.get(i).get(TAG_PID)) ==  ID){
                            Banner1url=add1.get(i).get(TAG_URL).toString();
                            ImageLoader.getInstance().displayImage(url1 +add1.get(i).get(TAG_NAME).toString(),bannr3,imageOptions,new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    super.onLoadingCancelled(imageUri, view);
                                    bannr3.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    bannr3.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    bannr3.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    super.onLoadingStarted(imageUri, view);
                                    // The banner stays hidden while loading and after a cancel or
                                    // failure; only a completed load makes it visible.
                                    bannr3.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            });

        }
    }


}
