/*
 * Shows a grid of wallpaper images for one numeric category (uid), taken at start from the
 * launching intent's "Key" extra and drawn from the shared list Utils.DisplayItem. DisplayData
 * copies the matching entries into productsList, which the grid adapter reads directly, so the
 * English, Hindi and Gujrati tabs only change displayId, refill and notify. Two banners come from
 * MainActivity1.add1 entries with uid 4 and 5; each becomes visible once its image loads and opens
 * its stored url when tapped. LoadAllProducts fetches the product JSON, puts "icon" entries into
 * IconproductsList and all others into Utils.DisplayItem, then binds the grid to the icon list.
 * Tapping a grid cell starts ShowImage with the cell position as text.
 */
package com.obroria.godwallpaper;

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

public class ListImageaActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set by initAdMob to the banner ad view it creates and adds to a container.
	 */
	AdView adView;

	/**
	 * Created in LoadAllProducts.onPreExecute and dismissed in onPostExecute, so onPostExecute
	 * depends on onPreExecute having run first.
	 */
	private ProgressDialog pDialog;
	private PendingIntent pendingIntent;
	
	/**
	 * Used by LoadAllProducts to send a GET to url_all_products and return the reply as a
	 * JSONObject.
	 */
	JSONParser jParser = new JSONParser();
	/**
	 * Holds the "Key" extra as text; Integer.parseInt turns it into displayId, so a non-numeric
	 * value throws NumberFormatException inside onCreate.
	 */
	String newString;
	String url_all_products1 = "http://app-server.example/Marketing/get_all_products.php";
	
	// products JSONArray
	int displayId=0;
	/**
	 * Filled in doInBackground from the "products" array of the reply.
	 */
	JSONArray products = null;

	ImageView image;
	Button Next;
	/**
	 * Index into productsList of the image the Next button last showed; starts at 0 and only
	 * increases.
	 */
	int count=0;

	Context context;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	ImageAdapter imageAdapter;
	
	/**
	 * Endpoint LoadAllProducts fetches the product list from.
	 */
	static String url_all_products = "http://app-server.example/Godwallpaper/get_all_products.php";
	
	private InterstitialAd interstitial;
	// Creating Array List
	public static ArrayList<HashMap<String, String>> productsList;
	/**
	 * Holds products whose name, up to the first underscore, equals "icon" ignoring case; static,
	 * and replaced by a new empty list in each onCreate.
	 */
	public static ArrayList<HashMap<String, String>> IconproductsList;
	
	/**
	 * Base prefix for grid and Next images; an entry's name is appended to form the full image
	 * URL.
	 */
	public static String url="http://app-server.example/Godwallpaper/image/";
	/**
	 * Base prefix for banner images built from MainActivity1.add1 names.
	 */
	public static String url1="http://app-server.example/Marketing/image/";

	// Adding Banner In Activity
	ImageView Banner1;
	ImageView Banner2;
	/**
	 * Link target of the add1 entry with uid 4, or 5 for Banner2url; stays null when no such entry
	 * exists.
	 */
	String Banner1url;
	String Banner2url;

	ListView ListView;
	GridView gridView;
    TextView English;
    TextView Gujrati;
    TextView Hindi;
    LinearLayout layout_listview;

	ImageView imageView;

	/**
	 * JSON keys that are also reused as HashMap keys for each stored product; DISPLAY_ID maps to
	 * "uid".
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String DISPLAY_ID ="uid" ;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listcategory);
		// Set Image Loader ImageLoader Class.
		imageLoader = ImageLoader.getInstance();
		// Initialises the shared loader singleton; every displayImage call below and in the
		// adapter depends on this running first.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Create Arraylist define earlier.
		productsList = new ArrayList<HashMap<String, String>>();
		// Both lists are static, so code outside this activity that reads them sees the lists
		// rebuilt here.
		IconproductsList = new ArrayList<HashMap<String, String>>();
		
		// Stores the screen size in Utils for other screens to read.
		Utils.screen_width=getResources().getDisplayMetrics().widthPixels;
		Utils.screen_height=getResources().getDisplayMetrics().heightPixels;
		System.out.print("kkkkkkkkkkkkkkkkkkkkkkkkkkddd1111");	
		// Banner Add Id
		Banner1=(ImageView)findViewById(R.id.banner1);
		Banner2=(ImageView)findViewById(R.id.banner2);
       
	 	// Banner click listener
		Banner1.setOnClickListener(this);
		Banner2.setOnClickListener(this);
       
		// The same placeholder, image1, appears for an empty URI, while loading and on failure;
		// results are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image1)
		.showImageOnFail(R.drawable.image1)
		.showImageOnLoading(R.drawable.image1)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();		

		//Tabs adding
		gridView = (GridView) findViewById(R.id.gridview);
		English=(TextView)findViewById(R.id.english);	
		Hindi=(TextView)findViewById(R.id.hindi);
		Gujrati=(TextView)findViewById(R.id.gujrati);		
		English.setOnClickListener(this);
		Gujrati.setOnClickListener(this);
		Hindi.setOnClickListener(this);   

		image=(ImageView)findViewById(R.id.image);		
		Next=(Button)findViewById(R.id.click);
		Next.setOnClickListener(this);
        
		// Extras are read and the grid bound only when a network is present; offline, imageAdapter
		// stays null, which is why the tab handlers check it.
		if (isNetworkAvailable()) { 
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				newString = extras.getString("Key");
				// For example, Key "1" gives displayId 1, the same category the Hindi tab selects.
				displayId = Integer.parseInt(newString);
				System.out.println("kkkkkkkkkkkkkkkkkkkk11----"+newString+"----"+Utils.DisplayItem.size());	
				DisplayData();
				System.out.println("kkkkkkkkkkkkkkkkkkkk11----22--"+productsList.size());
				
				// The adapter gets the same productsList instance that DisplayData fills, so later
				// refilling in place shows up after notifyDataSetChanged.
				imageAdapter = new ImageAdapter(getApplicationContext(), productsList);
				gridView.setAdapter(imageAdapter);
			}	
			
		} else {
			// Offline, the user only gets a message that dismisses itself on Ok; nothing is
			// retried.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage("Check Internet Connection...");
			alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which){
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
		if (isNetworkAvailable()) { 
			for(int i=0;i<MainActivity1.add1.size();i++){
				// Each add1 entry's uid is parsed; 4 feeds Banner1 and 5 feeds Banner2. A missing
				// uid makes parseInt throw. A later entry with the same uid overwrites the stored
				// url and loads again into the same view.
				if(Integer.parseInt(MainActivity1.add1.get(i).get(DISPLAY_ID))==4){
					
					Banner1url=MainActivity1.add1.get(i).get("url").toString();
					
					//Display Banner 1
					ImageLoader.getInstance().displayImage(
							url1+MainActivity1.add1.get(i).get(TAG_NAME).toString(), 
							Banner1, imageOptions, new SimpleImageLoadingListener(){
								// The banner stays hidden from the start of loading and on cancel
								// or failure; only a finished load makes it visible, so a broken
								// image takes no space.
								public void onLoadingCancelled(String imageUri,View view){
									super.onLoadingCancelled(imageUri, view);
									Banner1.setVisibility(View.GONE);
								}	
								public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage){
									super.onLoadingComplete(imageUri, view, loadedImage);
									Banner1.setVisibility(View.VISIBLE);
								}
								public void onLoadingFailed(String imageUri,View view, FailReason failReason){
									super.onLoadingFailed(imageUri, view, failReason);
									Banner1.setVisibility(View.GONE);
								}
								public void onLoadingStarted(String imageUri,View view){
									super.onLoadingStarted(imageUri, view);
									Banner1.setVisibility(View.GONE);
								}
							});	
				}
				
				
				if(Integer.parseInt(MainActivity1.add1.get(i).get(DISPLAY_ID))==5){
					
					Banner2url=MainActivity1.add1.get(i).get("url").toString();
		
					//Display Banner 2
					ImageLoader.getInstance().displayImage(
							url1+MainActivity1.add1.get(i).get(TAG_NAME).toString(), 
							Banner2, imageOptions, new SimpleImageLoadingListener(){
								public void onLoadingCancelled(String imageUri,View view){
									super.onLoadingCancelled(imageUri, view);
									Banner2.setVisibility(View.GONE);
								}	
								public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage){
									super.onLoadingComplete(imageUri, view, loadedImage);
									Banner2.setVisibility(View.VISIBLE);
								}
								public void onLoadingFailed(String imageUri,View view, FailReason failReason){
									super.onLoadingFailed(imageUri, view, failReason);
									Banner2.setVisibility(View.GONE);
								}
								public void onLoadingStarted(String imageUri,View view){
									super.onLoadingStarted(imageUri, view);
									Banner2.setVisibility(View.GONE);
								}
							});
				}


			}
		}  

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a SMART_BANNER ad with the given unit id, centres it horizontally at wrap size in the
	 * container, attaches a ToastAdListener and requests an ad with default settings.
	 */
	private void initAdMob(FrameLayout container, String id) {
		adView = new AdView(this);

		adView.setAdUnitId(id);

		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdListener(new ToastAdListener(this));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

		container.addView(adView, params);

		adView.loadAd(new AdRequest.Builder().build());
		System.out.println("admob is called");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	
     /**
      * Rebuilds productsList in place with clear() rather than a new list, so an adapter holding
      * this reference sees the change. It keeps the items whose uid equals displayId. An empty
      * DisplayItem or no match gives an empty grid.
      */
     public void DisplayData(){
    	 	
    	 productsList.clear();
				for(int i=0;i<Utils.DisplayItem.size();i++){
					if(Integer.parseInt(Utils.DisplayItem.get(i).get(DISPLAY_ID))== displayId){
					productsList.add(Utils.DisplayItem.get(i));
					}
		}
	}


	/**
	 * Shows the rate dialog with a starting rating of 3; the update button opens the Play Store
	 * page for this app's own package name.
	 */
	private void showRatingDialog() {
		final Dialog rankDialog = new Dialog(ListImageaActivity.this, R.style.FullHeightDialog);
		rankDialog.setContentView(R.layout.rateus);
		rankDialog.setCancelable(true);
		RatingBar ratingBar = (RatingBar) rankDialog.findViewById(R.id.dialog_ratingbar);
		ratingBar.setRating(3);
		Button updateButton = (Button) rankDialog.findViewById(R.id.rank_dialog_button);
		Button cancel_action = (Button) rankDialog.findViewById(R.id.cancel_action);

		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				try {
					startActivity(rateIntent);
					// Set only after startActivity returns, so with no store app the flag stays
					// false and onPostExecute can offer the dialog again; the dialog closes either
					// way.
					PreferenceManager.SetUserGiveReview(true);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				rankDialog.dismiss();
			}
		});

		cancel_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rankDialog.dismiss();
			}
		});
		rankDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Handlers are picked by view identity against the stored fields.
		if (v == Next) {
			// count is raised before use, so the first press shows item 1, not item 0. At the
			// last item further presses do nothing.
			if (count + 1 < productsList.size()) {
				count=count+1;
				// With three items, presses show items 1 and then 2, and after that do nothing.
				imageLoader.displayImage(url+ productsList.get(count).get(TAG_NAME).toString(), image);
			}
		} else if (v== English) {	
			// Tabs map to uid values English 0, Hindi 1, Gujrati 2; the adapter reads the list
			// DisplayData refills, so notifying is enough to redraw.
			displayId=0;	
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		}else if (v== Hindi) {			
			displayId=1;	
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		}else if (v== Gujrati) {			
			displayId=2;	
			DisplayData();
			if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
		}else if(v==Banner1){
			// Opens the stored banner url with ACTION_VIEW, letting the system pick a handler.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
			startActivity(rateIntent);
		}else if(v==Banner2){
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner2url));
			startActivity(rateIntent);
		}
	}

	/**
	 * Returns true whenever an active network record exists; its connected state is not consulted.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}
	/**
	 * Kept in each cell's tag so recycled cells reuse their image and spinner views without
	 * calling findViewById again.
	 */
	public class ViewHolder {
		ImageView image;
		ProgressBar spinner;
	}
	// Adapter Class
	public class ImageAdapter extends BaseAdapter {
		// Variable Defination
		private Context mContext;
		/**
		 * Shadows the outer productsList; holds whichever list was passed in, productsList from
		 * onCreate or IconproductsList from onPostExecute.
		 */
		ArrayList<HashMap<String, String>> productsList;
		LayoutInflater inflater;
		// Constructor Of Class
		public ImageAdapter(Context applicationContext,
				ArrayList<HashMap<String, String>> icondata) {
			mContext = applicationContext;
			productsList = icondata;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Return Size Of Arraylist
		@Override
		public int getCount() {
			return productsList.size();
		}
		// Return Particular Element At ArrayList
		@Override
		public Object getItem(int position) {
			return productsList.get(position);
		}
		// Return the position as the item id
		@Override
		public long getItemId(int position) {
			return position;
		}
		// Return View of GridView - Display File From ArrayLIst
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Final so the loader callbacks below can reach this cell's spinner.
			final ViewHolder holder;
			if (convertView == null) {
				 holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.cetegorylist_item, null);
				holder.image= (ImageView) convertView.findViewById(R.id.image);
				holder.spinner=(ProgressBar)convertView.findViewById(R.id.loading);
				convertView.setTag(holder);
			} else {
				holder=(ViewHolder)convertView.getTag();
			}
			//Display Image Of Grid View
			imageLoader.displayImage(
					url+productsList.get(position).get(TAG_NAME).toString(),
					holder.image, imageOptions,new SimpleImageLoadingListener(){
						// The spinner shows when loading starts and hides on cancel, completion or
						// failure.
						public void onLoadingCancelled(String s, View view) {
							super.onLoadingCancelled(s, view);
							holder.spinner.setVisibility(View.GONE);
						}
						public void onLoadingComplete(String s, View view, Bitmap bitmap) {
							super.onLoadingComplete(s, view, bitmap);
							holder.spinner.setVisibility(View.GONE);
						}
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							super.onLoadingFailed(s, view, failReason);
							holder.spinner.setVisibility(View.GONE);
						}
						public void onLoadingStarted(String s, View view) {
							super.onLoadingStarted(s, view);
							holder.spinner.setVisibility(View.VISIBLE);
						}
					});			
			
			holder.image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The position is sent as decimal text, so the fifth cell sends "4".
					String pos= ""+position;
					Intent i = new Intent(ListImageaActivity.this, ShowImage.class);
					i.putExtra("Key", pos);
					startActivity(i);
				}
			});
			
			return convertView;
		}
	}
	/**
	 * onPreExecute shows a non-cancelable progress dialog, doInBackground fetches and sorts
	 * products off the UI thread, and onPostExecute closes the dialog and rebinds the grid.
	 */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
	         System.out.println("onPreExecute---------------------");
			pDialog = new ProgressDialog(ListImageaActivity.this);
			pDialog.setMessage("Loading products. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			System.out.println("doInBackground---------------------111");
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);

			Log.d("All Products: ", json.toString());

			System.out.println("doInBackground---------------------111");
			try {
				// Lists change only when success is 1; a JSONException part way through stops the
				// loop but keeps the entries already added.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {

					products = json.getJSONArray(TAG_PRODUCTS);
					System.out.println("doInBackground---------------------222"+products);
					
					for (int i = 0; i < products.length(); i++) {

						JSONObject c = products.getJSONObject(i);
						
						String name = c.getString(TAG_NAME);
						// "icon_12.png" splits to "icon" first and goes to IconproductsList; a
						// name with no underscore keeps the whole name in arr[0] and goes to
						// DisplayItem.
						String[] arr = name.split("_");
						
						if (arr[0].equalsIgnoreCase("icon")) {
							String id = c.getString(TAG_PID);							
							String displayId = c.getString(DISPLAY_ID);							
							HashMap<String, String> map = new HashMap<String, String>();							
							System.out.println("KKKKKKKKKKKMyDat POstion of data------------>>>" + i);
							map.put(TAG_PID, id);
							map.put(TAG_NAME, name);
							map.put(DISPLAY_ID, displayId);							
							IconproductsList.add(map);
						} else {
							
							String id = c.getString(TAG_PID);
							String image = c.getString(TAG_NAME);
							String displayId = c.getString(DISPLAY_ID);							
							HashMap<String, String> map = new HashMap<String, String>();
							System.out.println("KKKKKKKKKKKMyDat POstion of data------------>>>" + i);							
							map.put(TAG_PID, id);
							map.put(TAG_NAME, image);
							map.put(DISPLAY_ID, displayId);
							// Appends without clearing, so each run adds to the entries already in
							// DisplayItem.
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
			pDialog.dismiss();
			
			// The rating dialog appears only when the app has been opened more than once and no
			// review has been recorded.
			if(PreferenceManager.GetUserOpenApp()>1){
				if(!PreferenceManager.GetUserGiveReview()){
					showRatingDialog();
				}
			}
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
			// once.
			runOnUiThread(new Runnable() {
				public void run() {
					// Create Gridview add and Set adapter
					Collections.shuffle(Utils.DisplayItem);
			        System.out.println("KKKKKKKKKKKMyDat POstion of data------------>>>"+productsList.size());
			                       
					// From here imageAdapter refers to this icon-list adapter, so the tab
					// handlers' notifyDataSetChanged calls refresh this one.
					imageAdapter = new ImageAdapter(getApplicationContext(), IconproductsList);
					gridView.setAdapter(imageAdapter);
				
				}
			});
		}
	}

}
