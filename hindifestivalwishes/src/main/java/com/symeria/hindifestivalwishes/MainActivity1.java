/*
 * Hosts the app's main screen: it installs a toolbar, puts a HomeFragment in the body container
 * and shows a banner whose image and click link come from a JSON list fetched over HTTP. onCreate
 * sizes the banner, starts LoadAllProducts1 only when a network is reported active, sets up the
 * exit handler and increments a launch counter kept in PreferenceManager. The task fills the
 * static add1 list on a worker thread. onPostExecute then picks one entry by uid, keeps its url
 * for banner clicks and asks ImageLoader to draw its image. A static Handler lets other code ask
 * this screen to close.
 */
package com.symeria.hindifestivalwishes;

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

    private static String TAG = MainActivity1.class.getSimpleName();
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    ImageView bannr3;
    private ProgressDialog pDialog;
    /**
     * Rows parsed from the server response, one map per entry with keys uid, name and url. It is
     * static, so it outlives this instance, and onCreate replaces it with an empty list each time.
     */
    public static ArrayList<HashMap<String, String>> add1;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_PID = "uid";
    private static final String TAG_NAME = "name";
    private static final String TAG_URL = "url";
    /**
     * Prefix joined to an entry's name field to form the banner image address in onPostExecute.
     */
    public static String url1 = "http://bannerhost.example/Marketing/image/";
    DisplayImageOptions imageOptions;
    /**
     * InitHandler assigns this in every onCreate, so it always points at the handler of the most
     * recently created instance. Being public and static, it can be reached without a reference to
     * the activity.
     */
    public static Handler handler;
    /**
     * Banner1url is the banner's click target and stays null until onPostExecute finds an entry
     * with the chosen uid.
     */
    String Banner1url,Banner2url;
    String url_all_products1 = "http://bannerhost.example/Marketing/get_all_products.php";
    JSONParser jParser = new JSONParser();
    /**
     * Written on the worker thread by doInBackground and holds the products array of the last
     * successful response.
     */
    JSONArray products = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        bannr3=(ImageView)findViewById(R.id.bannr3);
        bannr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No banner link loaded yet
                if (Banner1url == null) {
                    return;
                }
                // Banner1url holds the url field of the chosen server entry, set in onPostExecute,
                // and is parsed as-is into a VIEW intent.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
                startActivity(rateIntent);
            }
        });



        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Puts HomeFragment in the body container and sets its title before the banner is set up.
        displayView(0);
        // This must be a fresh list before the task starts, because doInBackground appends to it
        // and onPostExecute reads it. Resetting it here drops entries left by an earlier instance.
        add1= new ArrayList<HashMap<String, String>>();
        // One placeholder drawable covers the loading, empty-address and failure cases, and loaded
        // images are cached both in memory and on disk.
        imageOptions= new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.banner1)
                .showImageOnFail(R.drawable.banner1)
                .showImageOnLoading(R.drawable.banner1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Banner height scales with screen height at 120 per 1280 pixels. A 1920-pixel-tall screen
        // gives 1920 * 120 / 1280 = 180 pixels. Multiplying before dividing keeps integer division
        // from cutting the ratio down to zero.
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 120 / 1280);
        bannr3.setLayoutParams(li);
        // Without an active network nothing is fetched, so Banner1url stays null and banner clicks
        // do nothing.
        if (isNetworkAvailable()) {
            new LoadAllProducts1().execute();
        }
        // Runs on every onCreate and replaces the static handler, so exit messages reach this
        // instance.
        InitHandler();
        // Launch counter, read then incremented then stored: a first launch reads the default 0
        // and writes 1. This needs PreferenceManager's static preferences to have been set
        // already.
        int val = PreferenceManager.GetUserOpenApp();
        PreferenceManager.SetUserOpenApp(++val);


    }

    @Override
    public void onBackPressed() {
        // finish() ends the activity at once instead of going through the default back handling.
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

    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Exit request: forward it to ExitClass and close this screen
                if (msg.what == 111) {
                    // Message 222 goes to ExitClass.handler before this screen finishes, so
                    // ExitClass.handler must be non-null at that moment.
                    Message msg1 = new Message();
                    msg1.what = 222;
                    ExitClass.handler.sendMessage(msg1);
                    finish();
                }
                // Returning false lets the Handler's own handleMessage run as well; for a plain
                // Handler that does nothing.
                return false;
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // This only checks that some network is reported as active. It does not test that it is
        // connected or that the server can be reached.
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

        if (id == R.id.shareApp) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is a store listing link built from this app's package name.
            String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Good Morning Image:");
            startActivity(Intent.createChooser(shareIntent, "Share..."));


            return true;
        } else if (id == R.id.More) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_more_apps))));
        } else if (id == R.id.RateUs) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // The market scheme needs a store app to handle it. Without one,
            // ActivityNotFoundException is caught and logged, and the screen stays open.
            try {
                startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.Finish) {
            finish();
        }

        // More, RateUs and Finish fall through to the superclass call, whose result is returned;
        // only share returns true directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Drawer selections are only logged; the fragment shown does not change.
        Log.i("kkk111>>>>", position + "");
    }

    private void displayView(int position) {
        Fragment fragment = null;
        Log.i("kkk111>>>>", position + "");
        String title = getString(R.string.app_name);
        // Only position 0 maps to a fragment. Any other position leaves fragment null, so nothing
        // is replaced and the title stays as it is.
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                title = getString(R.string.title_messages1);
                break;
            default:
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace is used without addToBackStack, so Back does not undo this transaction.
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
            getSupportActionBar().setTitle(title);

        }
    }

    /**
     * Background Async Task to Load all product by making HTTP Request
     * */
    class LoadAllProducts1 extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays until onPostExecute or onDestroy
            // dismisses it through the shared pDialog field.
            pDialog = new ProgressDialog(MainActivity1.this);
            pDialog.setMessage("Loading products. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All products from url
         * */
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());
            System.out.print("All Products-------" + json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Entries are added only when success equals 1. Any other value leaves add1 as it
                // was, and onPostExecute then finds no banner.
                if (success == 1) {
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_PRODUCTS);

                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        // getJSONObject and getString throw JSONException when a key is missing,
                        // which ends the loop at once. Entries already added stay in add1.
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

            // The result is not used; onPostExecute reads add1 instead.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismissing progress dialog
            PreferenceManager.dismissDialog(pDialog);

            // onPostExecute already runs on the main thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread(new Runnable() {
                public void run() {
                        // Show banner 3 if the server sent one, otherwise banner 1
                        int uid = 1;
                        boolean Banner3 = false;
                        int q;
                        // uid values arrive as strings and are parsed here. For uids "1","3",
                        // banner 3 is chosen; for "1","2", banner 1. If neither is present,
                        // nothing loads and Banner1url stays null.
                        for (q = 0; q < add1.size(); q++) {
                            if (Integer.parseInt(add1.get(q).get("uid")) ==3) {
                                Banner3 = true;
                            }
                        }
                        if (Banner3) {
                            uid = 3;
                        } else {
                            uid = 1;
                        }
                        // Every entry with the chosen uid is applied, so with duplicates the last
                        // one's url ends up in Banner1url.
                        for (q = 0; q < add1.size(); q++) {
                            if (Integer.parseInt(add1.get(q).get("uid")) == uid) {
                                Banner1url = add1.get(q).get("url").toString();
                                // The image address is url1 followed by the entry's name field.
                                ImageLoader.getInstance().displayImage(url1 + add1.get(q).get("name").toString(), bannr3, imageOptions, new SimpleImageLoadingListener() {
                                    // The view is hidden when loading starts, on cancel and on
                                    // failure, and made visible only on completion. The banner
                                    // therefore shows only once a bitmap has loaded.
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
