/*
 * Hosts the home screen: it places a HomeFragment under a toolbar, then, when a network is
 * present, fetches a JSON list of banner entries on a background task and loads one banner image
 * into bannr3, whose tap opens that entry's url. onCreate must create add1 before starting
 * LoadAllProducts1, because doInBackground appends parsed entries to that shared static list and
 * onPostExecute reads it back on the UI thread to pick uid 3, or else uid 1. pDialog is shared
 * between the task and onDestroy. A static handler lets other screens ask this activity to finish,
 * and each launch bumps the stored open count.
 */
package com.obroria.wellwhishesimage;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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

/**
 * Receives drawer selections through FragmentDrawerListener, though onDrawerItemSelected only logs
 * them.
 */
public class MainActivity1 extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    private static String TAG = MainActivity1.class.getSimpleName();
    /**
     * Static so other classes can post to it without holding this activity; it refers to whichever
     * handler InitHandler built last.
     */
    public static Handler handler;
    private ProgressDialog pDialog;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    /**
     * Static, filled on the worker thread in doInBackground and read on the UI thread in
     * onPostExecute; each map holds uid, name and url as strings. Each onCreate replaces it with a
     * new empty list.
     */
    public static ArrayList<HashMap<String, String>> add1;
    DisplayImageOptions imageOptions;
    /**
     * Prefix that onPostExecute puts before an entry's name to build the image address.
     */
    public static String url1 = "http://banners.example/Marketing/image/";
    ImageView bannr3;

    String url_all_products1 = "http://banners.example/Marketing/get_all_products.php";
    JSONParser jParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_PID = "uid";
    private static final String TAG_NAME = "name";
    private static final String TAG_URL = "url";
    JSONArray products = null;
    /**
     * Banner1url holds the url of the chosen entry; onPostExecute sets it and the banner click
     * listener reads it.
     */
    String Banner1url, Banner2url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        bannr3 = (ImageView) findViewById(R.id.bannr3);
       
        bannr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner1url stays null until onPostExecute matches a banner entry, so taps before
                // that, or when nothing matched, do nothing.
                if (Banner1url != null) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
                    // With no component or selector, the system resolves the handler from action,
                    // data and category alone; if none exists, the exception below is only logged.
                    rateIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    rateIntent.setComponent(null);
                    rateIntent.setSelector(null);
                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Puts HomeFragment into container_body and sets the toolbar title before the banner load
        // starts.
        displayView(0);
        add1 = new ArrayList<HashMap<String, String>>();

        // The banner1 drawable shows while loading, on failure and for an empty address; caching
        // in memory and on disk lets later displays of the same address skip the download.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.banner1)
                .showImageOnFail(R.drawable.banner1).showImageOnLoading(R.drawable.banner1).cacheInMemory(true)
                .cacheOnDisk(true).build();

        // Banner height scales with screen height at 120 px per 1280 px, and integer division
        // truncates: 1920 gives 180, 800 gives 75.
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 120) / 1280);
        bannr3.setLayoutParams(li);

        // With no active network no load runs, so add1 stays empty and Banner1url stays null.
        if (isNetworkAvailable()) {
            new LoadAllProducts1().execute();
        }
        InitHandler();
        // The stored default is 0, so the first launch writes 1. This uses the static preferences
        // that PreferenceManager.onCreate opens.
        int val = PreferenceManager.GetUserOpenApp();
        PreferenceManager.SetUserOpenApp(val + 1);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this activity stays open and ExitClass is shown on top.
        Intent i = new Intent(MainActivity1.this, ExitClass.class);
        startActivity(i);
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
                // On what 111 it forwards a 222 message to ExitClass.handler, which must already
                // be set because it is used without a null check, and then closes this activity.
                // Returning false lets the Handler's own handleMessage run too, which here is the
                // default no-op.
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

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts, even one not yet connected, because isConnected is not
        // checked.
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
        // Share returns true at once; the other items act and then fall through to super.
        if (id == R.id.shareApp) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Good Morning Image:");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
            return true;
        } else if (id == R.id.More) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_more_apps))));
        } else if (id == R.id.RateUs) {
            // Opens the store page for this package; if no app handles the market scheme, the
            // exception is only logged.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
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
        // Drawer picks never call displayView, so the shown fragment stays HomeFragment.
        Log.i("kkk111>>>>", "" + position);
    }

    private void displayView(int position) {
        Fragment fragment = null;
        Log.i("kkk111>>>>", "" + position);
        String title = getString(R.string.app_name);
        // Only position 0 maps to a fragment; any other position leaves fragment null, so nothing
        // is replaced and the title is unchanged.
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
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
            getSupportActionBar().setTitle(title);
        }
    }

    class LoadAllProducts1 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot cancel the dialog, so it stays up until onPostExecute or onDestroy
            // dismisses it.
            pDialog = new ProgressDialog(MainActivity1.this);
            pDialog.setMessage("Loading products. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The request carries no parameters and fetches the whole list.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());
            System.out.print("All Products-------" + json.toString());
            try {
                // Only a success of 1 reads the list; any other value leaves add1 unchanged. A
                // missing success, products, uid, name or url key throws JSONException, which ends
                // parsing but keeps the entries already added.
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {
                    products = json.getJSONArray(TAG_PRODUCTS);

                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        String id = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String url = c.getString(TAG_URL);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_PID, id);
                        map.put(TAG_NAME, name);
                        map.put(TAG_URL, url);

                        // This runs on the worker thread; onPostExecute reads the list only after
                        // this method has returned.
                        add1.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is unused, and onPostExecute works from add1 instead.
            return null;
        }

        /**
         * After completing background task **
         */
        protected void onPostExecute(String file_url) {
            // Goes through dismissDialog, so a destroyed activity is left alone.
            PreferenceManager.dismissDialog(pDialog);
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable at
            // once rather than posting it.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Show banner 3 if the server sent one, otherwise banner 1
                    boolean Banner3 = false;
                    for (int i = 0; i < add1.size(); i++) {
                        // Every uid must parse as an int; a non-numeric uid throws
                        // NumberFormatException here. Example: uids 1, 2, 3 pick 3; uids 1, 2 pick
                        // 1; uids 2, 4 pick nothing, so no image loads and Banner1url stays null.
                        if (Integer.parseInt(add1.get(i).get("uid")) == 3) {
                            Banner3 = true;
                        }

                    }
                    int id;

                    if (Banner3) {
                        id = 3;

                    } else {
                        id = 1;
                    }
                    for (int i = 0; i < add1.size(); i++) {
                        // If several entries share the chosen uid, each starts a load into bannr3,
                        // and Banner1url ends with the last match's url.
                        if (Integer.parseInt(add1.get(i).get("uid")) == id) {
                            Banner1url = add1.get(i).get("url").toString();
                            // The image address is url1 followed by the entry's name.
                            ImageLoader.getInstance().displayImage(MainActivity1.url1 + add1.get(i).get("name").toString(), bannr3, imageOptions, new SimpleImageLoadingListener() {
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
                                    // The banner stays hidden from load start until
                                    // onLoadingComplete, and cancel or failure keep it gone, so
                                    // the banner1 placeholders from imageOptions are never
                                    // visible.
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
