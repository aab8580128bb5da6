/*
 * Shows a grid of wallpaper thumbnails filtered by a numeric category id, plus two promotional
 * banner images and a Next button that steps a single image view through the filtered list.
 * onCreate reads the id from the launching intent, fills productsList from the shared
 * Utils.DisplayItem list through DisplayData, and binds an ImageAdapter to that list. The English,
 * Hindi and Gujrati labels change the id and refill the same list in place. Banners come from
 * MainActivity1.add1 entries with uid 4 and 5 and open their "url" when tapped. LoadAllProducts
 * fetches a JSON product list, splits it into icon and display entries, and rebinds the grid to
 * the icon list.
 */
package com.symeria.hindugodwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListImageaActivity extends Activity implements
		OnClickListener {

	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * Raw text of the "Key" intent extra, kept after displayId has been parsed from it.
	 */
	String newString;
	GridView gridView;
	ImageView image;
	TextView English, Hindi, Gujrati;
	Button Next;
	ImageView Banner1,Banner2;
	/**
	 * Target links for the two banners, taken from the "url" field of the uid 4 and uid 5 entries;
	 * they stay null when no such entry exists.
	 */
	String Banner1url,Banner2url;
	AdView adView;
	// JSON parser class
	JSONParser jParser = new JSONParser();
	private InterstitialAd interstitial;

	/**
	 * JSON endpoint read by LoadAllProducts; url below is the base prefix for the grid images and
	 * url1 the prefix for the banner images.
	 */
	static String url_all_products = "http://wallpapers.example/hindugodwallpaper/get_all_products.php";
	public static String url = "http://wallpapers.example/hindugodwallpaper/image/";
	public static String url1 = "http://wallpapers.example/Marketing/image/";
	String url_all_products1 = "http://wallpapers.example/Marketing/get_all_products.php";

	/**
	 * Category id that DisplayData filters on; the language labels set it to 0, 1 or 2.
	 */
	int displayId = 0;
	JSONArray products = null;
	/**
	 * Index into productsList of the image last shown by the Next button.
	 */
	int count = 0;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	ImageLoader imageLoader;

	ListView ListView;

	DisplayImageOptions imageOptions;
	ImageView imageView;
	/**
	 * Entries whose name starts with "icon" before the first underscore, filled by
	 * LoadAllProducts; onCreate replaces this list with a new empty one each time the activity is
	 * created.
	 */
	public static ArrayList<HashMap<String, String>> IconproductsList;

	/**
	 * Filtered view of Utils.DisplayItem for the current displayId; it is recreated in onCreate
	 * and afterwards only cleared and refilled, so any adapter bound to it keeps seeing current
	 * data.
	 */
	public static ArrayList<HashMap<String, String>> productsList;
	LinearLayout layout_listview;
	private static final String DISPLAY_ID = "uid";
	ImageAdapter imageAdapter;
	private PendingIntent pendingIntent;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listcategory);

		// The loader is initialised with a default configuration before any displayImage call in
		// this activity, including the banner loads below.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		productsList = new ArrayList<HashMap<String, String>>();
		IconproductsList = new ArrayList<HashMap<String, String>>();

		// Stores the screen size in pixels in the shared Utils fields.
		Utils.screen_width = getResources().getDisplayMetrics().widthPixels;
		Utils.screen_height = getResources().getDisplayMetrics().heightPixels;
		System.out.print("kkkkkkkkkkkkkkkkkkkkkkkkkkddd1111");
		Banner1 = (ImageView) findViewById(R.id.banner1);
		Banner2 = (ImageView) findViewById(R.id.banner2);
		Banner1.setOnClickListener(this);
		Banner2.setOnClickListener(this);
		

		// One options object is shared by the banners and the grid cells: image1 appears while
		// loading, on failure and for an empty URI, and results are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image1)
		.showImageOnFail(R.drawable.image1)
		.showImageOnLoading(R.drawable.image1).cacheInMemory(true)
		.cacheOnDisk(true).build();
		gridView = (GridView) findViewById(R.id.gridview);

		English = (TextView) findViewById(R.id.english);
		Hindi = (TextView) findViewById(R.id.hindi);
		Gujrati = (TextView) findViewById(R.id.gujrati);
		English.setOnClickListener(this);
		Gujrati.setOnClickListener(this);
		Hindi.setOnClickListener(this);
		image = (ImageView) findViewById(R.id.image);

		Next = (Button) findViewById(R.id.click);
		Next.setOnClickListener(this);

		// With no extras the grid gets no adapter and imageAdapter stays null, which is why
		// onClick checks it before notifyDataSetChanged.
		if (isNetworkAvailable()) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// The "Key" extra is a uid as text, and it is parsed with Integer.parseInt into
				// displayId, which DisplayData filters by, so it must be numeric.
				newString = extras.getString("Key");
				displayId = Integer.parseInt(newString);
	
				System.out.println("kkkkkkkkkkkkkkkkkkkk11----" + newString
						+ "----" + Utils.DisplayItem.size());
				DisplayData();
				System.out.println("kkkkkkkkkkkkkkkkkkkk11----22--"
						+ productsList.size());
				// The adapter keeps this same productsList object, so later DisplayData calls
				// refill it in place and notifyDataSetChanged redraws the grid.
				imageAdapter = new ImageAdapter(
						ListImageaActivity.this.getApplicationContext(),
						productsList);
				gridView.setAdapter(imageAdapter);

			}
		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					ListImageaActivity.this);

			// set dialog message
			alertDialogBuilder.setMessage("Check Internet Connection...");
			alertDialogBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();

			// show alert
			alertDialog.show();
		}
		
		// Each entry's "uid" is parsed as an int and compared with 4 and 5; if several entries
		// share one of those ids, the last one sets the banner url and the image load for that
		// banner is started again.
		if(isNetworkAvailable()){
			for(int i=0;i<MainActivity1.add1.size();i++){
				if(Integer.parseInt(MainActivity1.add1.get(i).get("uid"))==4){
					Banner1url=MainActivity1.add1.get(i).get("url").toString();
					// The banner is hidden as soon as loading starts and becomes visible only when
					// the bitmap finishes loading, so a failed or cancelled load leaves no empty
					// banner slot.
					ImageLoader.getInstance().displayImage(url1+MainActivity1.add1.get(i).get("name").toString(), Banner1,imageOptions, new SimpleImageLoadingListener() {
							   @Override
							   public void onLoadingCancelled(String imageUri, View view) {
							       super.onLoadingCancelled(imageUri, view);
							       Banner1.setVisibility(View.GONE);
							   }
							   @Override
							   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							       super.onLoadingComplete(imageUri, view, loadedImage);
							       Banner1.setVisibility(View.VISIBLE);
							   }
							   @Override
							   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							       super.onLoadingFailed(imageUri, view, failReason);
							       Banner1.setVisibility(View.GONE);
							   }


							   @Override
							   public void onLoadingStarted(String imageUri, View view) {
							       super.onLoadingStarted(imageUri, view);
							       Banner1.setVisibility(View.GONE);
							   }

							  }
							);
				}
				if(Integer.parseInt(MainActivity1.add1.get(i).get("uid"))==5){
					Banner2url=MainActivity1.add1.get(i).get("url").toString();
					ImageLoader.getInstance().displayImage(url1+MainActivity1.add1.get(i).get("name").toString(), Banner2,imageOptions, new SimpleImageLoadingListener() {
						   @Override
						   public void onLoadingCancelled(String imageUri, View view) {
						       super.onLoadingCancelled(imageUri, view);
						       Banner2.setVisibility(View.GONE);
						   }

						   @Override
						   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						       super.onLoadingComplete(imageUri, view, loadedImage);
						       Banner2.setVisibility(View.VISIBLE);
						   }

						   @Override
						   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						       super.onLoadingFailed(imageUri, view, failReason);
						       Banner2.setVisibility(View.GONE);
						   }

						   @Override
						   public void onLoadingStarted(String imageUri, View view) {
						       super.onLoadingStarted(imageUri, view);
						       Banner2.setVisibility(View.GONE);
						   }

						  }
						);
				}
				}
			}

		

	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	/**
	 * Creates a smart-size banner ad, attaches a ToastAdListener, adds it centred horizontally to
	 * the given container and requests an ad; the view is also kept in adView.
	 */
	private void initAdMob(FrameLayout container, String id) {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId(id);
		adView.setAdSize(AdSize.SMART_BANNER);
   adView.setAdListener(new ToastAdListener(this));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        container.addView(adView, params);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob is called");
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Shows a non-cancellable progress dialog that stays up until onPostExecute dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("onPreExecute---------------------");
			pDialog = new ProgressDialog(ListImageaActivity.this);
			pDialog.setMessage("Loading products. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * The request sends no parameters; the response must carry "success" equal to 1 and a
		 * "products" array, otherwise neither list is changed.
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			System.out.println("doInBackground---------------------111");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			System.out.println("doInBackground---------------------111");
			// A JSONException, such as an entry missing "pid", "name" or "uid", stops the loop,
			// and entries added before it stay in the lists.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);
					System.out.println("doInBackground---------------------222"
							+ products);
					// looping through All Products
					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);

						// The part of the name before the first underscore decides the list,
						// ignoring case: "Icon_ganesh.jpg" gives "Icon" and goes to
						// IconproductsList, while "ganesh_1.jpg" gives "ganesh" and goes to
						// Utils.DisplayItem. A name with no underscore is compared as a whole.
						if (c.getString("name").split("_")[0]
								.equalsIgnoreCase("icon")) {

							// Storing each json item in variable
							String id = c.getString(TAG_PID);
							String name = c.getString(TAG_NAME);
							String uid = c.getString(DISPLAY_ID);
							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							System.out
									.println("KKKKKKKKKKKMyDat POstion of data------------>>>"
											+ i);
							// adding each child node to HashMap key => value
							map.put(TAG_PID, id);
							map.put(TAG_NAME, name);
							map.put(DISPLAY_ID, uid);

							// adding HashList to ArrayList
							IconproductsList.add(map);
						} else {

							// Storing each json item in variable
							String id = c.getString(TAG_PID);
							String name = c.getString(TAG_NAME);
							String uid = c.getString(DISPLAY_ID);
							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							System.out
									.println("KKKKKKKKKKKMyDat POstion of data------------>>>"
											+ i);
							// adding each child node to HashMap key => value
							map.put(TAG_PID, id);
							map.put(TAG_NAME, name);
							map.put(DISPLAY_ID, uid);

							// adding HashList to ArrayList
							Utils.DisplayItem.add(map);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			// The rating prompt appears only once the app has been opened more than once and no
			// review has been recorded.
			pDialog.dismiss();

			if (PreferenceManager.GetUserOpenApp() > 1
					&& !PreferenceManager.GetUserGiveReview()) {
				showRatingDialog();
			}
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into GridView
					 * */

					
					Collections
							.shuffle(Utils.DisplayItem);
					System.out
							.println("KKKKKKKKKKKMyDat POstion of data------------>>>"
									+ productsList.size());
					imageAdapter = new ImageAdapter(
							ListImageaActivity.this.getApplicationContext(),
							IconproductsList);
					gridView.setAdapter(imageAdapter);

				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Clears productsList and refills it with the Utils.DisplayItem entries whose uid equals
	 * displayId, keeping their order. For example, displayId 2 keeps only uid 2 entries. The
	 * list object is reused, not replaced, because the adapter holds it.
	 */
	public void DisplayData() {

		productsList.clear();
		for (int i = 0; i < Utils.DisplayItem.size(); i++) {
			if (Integer.parseInt(Utils.DisplayItem.get(i).get(DISPLAY_ID)) == displayId) {

				productsList.add(Utils.DisplayItem.get(i));
			}
		}

	}

	/* Rate Us Dialgoue */
	private void showRatingDialog() {

		// The bar starts at 3 stars; the chosen rating is never read, and only the two buttons
		// act.
		final Dialog rankDialog = new Dialog(ListImageaActivity.this,
				R.style.FullHeightDialog);
		rankDialog.setContentView(R.layout.rateus);
		rankDialog.setCancelable(true);

		RatingBar ratingBar = (RatingBar) rankDialog
				.findViewById(R.id.dialog_ratingbar);
		ratingBar.setRating(3);

		Button updateButton = (Button) rankDialog
				.findViewById(R.id.rank_dialog_button);
		Button cancel_action = (Button) rankDialog
				.findViewById(R.id.cancel_action);
		updateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + getPackageName()));
				// The review flag is set only when a store activity is found; if startActivity
				// throws, the flag stays false and the prompt can show again on a later run.
				try {
					startActivity(rateIntent);
					PreferenceManager.SetUserGiveReview(true);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				rankDialog.dismiss();
			}
		});
		cancel_action.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rankDialog.dismiss();
			}
		});
		rankDialog.show();

	}

	@Override
	public void onClick(View v) {
		if (v == Next) {
			// count is increased before the lookup, so the first press shows productsList index 1
			// and index 0 is never shown by this button. At the last index further presses do
			// nothing.
			if (count + 1 < productsList.size()) {
				count++;

				imageLoader.displayImage(url
						+ productsList.get(count).get(TAG_NAME).toString(), image);
			}
		} else if (v == English) {
			// DisplayData refills the grid with the items whose uid is displayId.
			displayId = 0;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		} else if (v == Hindi) {
			// Same as English but for category 1; Gujrati below uses category 2.
			displayId = 1;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		} else if (v == Gujrati) {
			displayId = 2;
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		}else if(v==Banner1){
			// Banner1url is the "url" of the uid 4 entry found in onCreate.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(Banner1url));
			startActivity(rateIntent);
		}else if(v==Banner2){
			// Opens Banner2url, the "url" of the uid 5 entry, in whichever app handles ACTION_VIEW
			// for it.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(Banner2url));
			startActivity(rateIntent);
		}
	}

	/**
	 * Returns true whenever the system reports an active network; the result only checks that the
	 * NetworkInfo is non-null.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	/**
	 * Grid adapter over the list passed to its constructor; its productsList field hides the
	 * activity's static list of the same name, so it reads whichever list it was built with.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		ArrayList<HashMap<String, String>> productsList;
		LayoutInflater inflater;

		public ImageAdapter(Context c, ArrayList<HashMap<String, String>> list) {
			mContext = c;
			productsList = list;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return productsList.size();
		}

		@Override
		public Object getItem(int position) {
			return productsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, so ids follow the current order of the backing list.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and their views cached in a ViewHolder tag, so recycled cells
			// skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cetegorylist_item, null);

				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.spinner = (ProgressBar) convertView
						.findViewById(R.id.loading);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// holder is assigned in two branches, so a final copy is made for the anonymous
			// listener to capture.
			final ViewHolder temp = holder;

			// The image URL is url plus the entry's "name"; the cell spinner shows while loading
			// and hides on completion, failure or cancellation.
			ImageLoader.getInstance()
					.displayImage(
							url + productsList.get(position).get(TAG_NAME).toString(),
							holder.image, imageOptions,new SimpleImageLoadingListener() {
								   @Override
								   public void onLoadingCancelled(String imageUri, View view) {
								       super.onLoadingCancelled(imageUri, view);
								       temp.spinner.setVisibility(View.GONE);
								   }

								   @Override
								   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								       super.onLoadingComplete(imageUri, view, loadedImage);
								       temp.spinner.setVisibility(View.GONE);
								   }

								   @Override
								   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								       super.onLoadingFailed(imageUri, view, failReason);
								       temp.spinner.setVisibility(View.GONE);
								   }

								   @Override
								   public void onLoadingStarted(String imageUri, View view) {
								       super.onLoadingStarted(imageUri, view);
								       temp.spinner.setVisibility(View.VISIBLE);
								   }

								  }
								);

			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The position is passed as text under "Key"; tapping the fourth cell sends
					// "3", an index into the list this adapter was built with.
					String pos = "" + position;

					Intent intent = new Intent(ListImageaActivity.this,
							ShowImage.class);
					intent.putExtra("Key", pos);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds one grid cell's image and spinner so getView can reuse them without looking them up
	 * again.
	 */
	public class ViewHolder {
		ImageView image;
		ProgressBar spinner;
	}
}
