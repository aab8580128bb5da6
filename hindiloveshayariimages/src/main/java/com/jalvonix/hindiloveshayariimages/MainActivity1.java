/*
 * Main screen: it puts HomeFragment into the body container, sizes a banner to a fixed share of
 * the screen height and, when a network is active, fetches a JSON product list on a background
 * task. The task fills the static add1 list off the main thread. Its onPostExecute then picks one
 * entry, loads that entry's image into the banner and keeps the entry's link for the banner's
 * click handler. Back opens ExitClass instead of closing; message 111 sent to the static handler
 * makes this activity send 222 to ExitClass.handler and then finish. Each onCreate also adds one
 * to the app-open count kept by PreferenceManager.
 */
package com.jalvonix.hindiloveshayariimages;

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
    private static String TAG = MainActivity1.class.getSimpleName();
    /**
     * Prefix for banner images; an entry's name is appended to it to form the image address.
     */
    public static String url1 = "http://apps.example/Marketing/image/";
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_PID = "uid";
    private static final String TAG_NAME = "name";
    private static final String TAG_URL = "url";
    JSONArray products = null;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    /**
     * Static and reset in every onCreate; the background task appends parsed entries to it, and
     * onPostExecute reads it on the main thread afterwards.
     */
    public static ArrayList<HashMap<String, String>> add1;
    String url_all_products1 = "http://apps.example/Marketing/get_all_products.php";
    /**
     * Static, so other screens can reach this activity; InitHandler assigns it during onCreate.
     */
    public static Handler handler;
    ImageView bannr3;
    DisplayImageOptions imageOptions;
    /**
     * Banner1url holds the link of the chosen entry and stays null until the list has loaded or
     * when no entry matches.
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
                // The banner link is only known once the product list has loaded
                if (Banner1url == null) {
                    return;
                }
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
                rateIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                rateIntent.setComponent(null);
                rateIntent.setSelector(null);
                startActivity(rateIntent);
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Position 0 is the only case displayView maps to a fragment.
        displayView(0);
        // Created before the task starts, so each load appends to a fresh list rather than to
        // entries from an earlier instance.
        add1 = new ArrayList<HashMap<String, String>>();
        // The local banner1 drawable stands in while loading, on failure and for an empty address;
        // loaded images are cached in memory and on disk so later loads skip the network.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.banner1)
                .showImageOnFail(R.drawable.banner1)
                .showImageOnLoading(R.drawable.banner1).cacheInMemory(true)
                .cacheOnDisk(true).build();
        // The banner height is 120/1280 of the screen height, multiplied before dividing so the
        // integer math keeps precision: 1920 px gives 1920*120/1280 = 180 px, whereas dividing 120
        // by 1280 first would give 0.
        int height = getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((height * 120) / 1280));

        bannr3.setLayoutParams(li);
        // Without an active network nothing is fetched, so Banner1url stays null and clicks on the
        // banner are ignored.
        if (isNetworkAvailable()) {
            new LoadAllProducts1().execute();
        }
        InitHandler();
        // Reads and writes go through PreferenceManager's static preferences, which are set in its
        // onCreate.
        int val = PreferenceManager.GetUserOpenApp();
        PreferenceManager.SetUserOpenApp(val + 1);

    }

    /**
     * Does not call super, so Back never closes this screen directly; the activity stays alive
     * until the handler gets message 111.
     */
    public void onBackPressed() {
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

    /**
     * Runs the product request on a background thread. Its progress dialog is stored in pDialog so
     * that onDestroy can dismiss it.
     */
    class LoadAllProducts1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity1.this);
            pDialog.setMessage("Loading products. Please wait...");
            pDialog.setIndeterminate(false);
            // The user cannot dismiss the dialog; only onPostExecute or onDestroy closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // A GET request with no parameters; the whole list comes back in one JSON object.
            JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET",
                    params);

            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());
            System.out.print("All Products-------" + json.toString());
            try {
                int success = json.getInt(TAG_SUCCESS);
                // Entries are read only when success is 1; any other value leaves add1 empty, and
                // the banner keeps its null link.
                if (success == 1) {
                    products = json.getJSONArray(TAG_PRODUCTS);

                    for (int i = 0; i < products.length(); i++) {
                        // A missing uid, name or url key throws JSONException, which stops the
                        // loop; entries added before that one stay in add1.
                        JSONObject c = products.getJSONObject(i);

                        String id = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String url = c.getString(TAG_URL);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_PID, id);
                        map.put(TAG_NAME, name);
                        map.put(TAG_URL, url);
                        add1.add(map);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // onPostExecute already runs on the main thread, so this Runnable executes at once.
            MainActivity1.this.runOnUiThread(new Runnable() {
                public void run() {

                    // Prefers uid 3 when any entry has it, else falls back to uid 1. For example,
                    // uids 1, 2 and 3 give 3, while uids 1 and 2 give 1. A uid that is not a
                    // number makes parseInt throw NumberFormatException here.
                    boolean Banner3 = false;
                    for (int i = 0; i < add1.size(); i++) {
                        if (Integer.parseInt(add1.get(i).get(TAG_PID)) == 3) {
                            Banner3 = true;
                        }
                    }

                    int id;
                    if (Banner3) {
                        id = 3;
                    } else {
                        id = 1;
                    }

                    // Every entry with the chosen uid starts a load. When there are duplicates,
                    // the last one sets Banner1url.
                    for (int i = 0; i < add1.size(); i++) {
                        if (Integer.parseInt(add1.get(i).get(TAG_PID)) == id) {

                            Banner1url = add1.get(i).get(TAG_URL).toString();
                            // The image address is url1 plus the entry's name, while the click
                            // target is the entry's url field.
                            ImageLoader.getInstance().displayImage(url1 + add1.get(i).get(TAG_NAME).toString(), bannr3, imageOptions, new SimpleImageLoadingListener() {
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
                                    // The banner is hidden as soon as loading starts and becomes
                                    // visible only in onLoadingComplete; failure and cancellation
                                    // leave it hidden.
                                    bannr3.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Created in onCreate on the main thread, so messages are handled on that thread. Every
     * message other than 111 is ignored. Returning false lets the Handler's own handleMessage run
     * too.
     */
    private void InitHandler() {
        handler = new Handler(new Handler.Callback() {


            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    Message msg1 = new Message();
                    msg1.what = 222;
                    // Answers ExitClass with 222 before finishing, so ExitClass.handler must
                    // already exist when 111 arrives.
                    ExitClass.handler.sendMessage(msg1);
                    MainActivity1.this.finish();
                }
                return false;
            }
        });
    }

    /**
     * Only checks that an active network exists, not that it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        if (id == R.id.shareApp) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Shares a store link built from this app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Good Morning Image:");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
            return true;
        } else if (id == R.id.More) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_more_apps))));
        } else if (id == R.id.RateUs) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.Finish) {
            finish();
        }

        // Reached for every item except share; the return value comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        Log.i("kkk111>>>>", "" + position);
    }

    /**
     * Only position 0 yields a fragment. Any other position leaves fragment null, so neither the
     * container nor the title changes.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        Log.i("kkk111>>>>", "" + position);
        String title = getString(R.string.app_name);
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

            // set the toolbar title
            getSupportActionBar().setTitle(title);
        }
    }
}
