/*
 * Shows a pager of wallpapers that opens at a chosen index, with buttons to move between pages,
 * save, share or set the shown frame as wallpaper, and two tappable banner images. onCreate reads
 * the "Key" extra, shows that image in imageView and builds a ViewPager over
 * ListImageaActivity.productsList at the same index. When a network is active it also scans
 * MainActivity1.add1 for rows with uid 1 and 2, which load the banners and supply their link
 * targets. Save, share and wallpaper all go through captureImage, which draws the pager frame into
 * a PNG on external storage. LoadAllProducts1 fills the static add1 list from a server and loads
 * the banners in the same way.
 */
package com.symeria.hindugodwallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowImage extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Base address; a banner row's "name" is appended to it to form the banner image URL.
	 */
	public static String 
	url1 = "http://wallpapers.example/Marketing/image/";
	/**
	 * add1 is replaced with an empty list in every onCreate and filled by LoadAllProducts1 with
	 * maps keyed "uid", "name" and "url".
	 */
	public static ArrayList<HashMap<String, String>> 
	productsList ,add1;
	int width,height;
	/**
	 * Banner1url and Banner2url are the links opened when a banner is tapped; newString keeps the
	 * raw "Key" extra.
	 */
	String Banner1url,Banner2url,newString;
	FrameLayout rr_1,mainlayout_viewpager,layout_splashscreen,
	Bottom_Add;
	RelativeLayout ll1;
	ProgressBar spinner;
	DisplayImageOptions imageOptions;
	AdView adView;
	/**
	 * Set true in onCreate; nothing in this class sets it back.
	 */
	public static boolean isopen=false;
	AutoResizeTextView mTv_text;
	ViewPager myPager;
	/**
	 * Counts page selections so that every eighth one offers an interstitial: it climbs 0 to 7
	 * over seven selections, and the eighth shows the ad and resets it to 0.
	 */
	int position  =0;
	ViewPagerAdapter	adapter;
	ImageView iv_edit,Banner1,Banner2;
	ImageButton mIbtn_color_text;
	/**
	 * count cycles 0 to 5 on each next or previous tap; val is the countdown that hides the
	 * progress bar after a wallpaper tap.
	 */
	int val,count=0;
	Timer myTimer;

	ImageLoader imageLoader;

	/**
	 * These JSON keys double as the map keys, so the banner code can read "uid", "name" and "url"
	 * back from add1.
	 */
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "uid";
	private static final String TAG_NAME = "name";
	private static final String TAG_URL = "url";
	// products JSONArray
	JSONArray products = null;
	private static final String TAG_SUCCESS = "success";
	ImageView imageView,image;
	TextView wallpaper,save,More,share,favorite,next,previous;
	// Progress Dialog
	private ProgressDialog pDialog;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	/**
	 * Queried by LoadAllProducts1 with a GET and an empty parameter list.
	 */
	String url_all_products1 = "http://wallpapers.example/Marketing/get_all_products.php";
	EditText et_view;
	/**
	 * Font asset names indexed by row position in MyAdapter, so that adapter must hold at most
	 * eight entries.
	 */
	String [] style = new String[] {"1.ttf","2.ttf","3.ttf",
			"4.ttf","5.ttf","6.ttf","7.ttf","8.ttf"};
	Spinner mSpinner_text_style;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimage);


		imageView =(ImageView)findViewById(R.id.image);
		add1 = new ArrayList<HashMap<String,String>>();

		// The text view is added inside the pager frame, so captureImage draws it into every saved
		// image.
		mTv_text = new AutoResizeTextView(getApplicationContext());
		rr_1 = (FrameLayout)findViewById(R.id.mainlayout_viewpager);
		rr_1.addView(mTv_text);

		isopen = true;


		spinner = (ProgressBar)findViewById(R.id.progressBar1);

		// Banners show the banner1 drawable while loading, on failure or for an empty URI, and are
		// cached both in memory and on disk.
		imageOptions =new  DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.banner1)
		.showImageOnFail(R.drawable.banner1)
		.showImageOnLoading(R.drawable.banner1)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();

		wallpaper =(TextView)findViewById(R.id.wallpape);
		save =(TextView)findViewById(R.id.rate);
		More =(TextView)findViewById(R.id.More);
		share =(TextView)findViewById(R.id.share);
		next =(TextView)findViewById(R.id.next);
		previous = (TextView)findViewById(R.id.prives);
		// Screen size in pixels, passed to suggestDesiredDimensions when a wallpaper is set.
		width = getResources().getDisplayMetrics().widthPixels;
		height = getResources().getDisplayMetrics().heightPixels;
		Banner1=(ImageView)findViewById(R.id.banner1);
		Banner2 =(ImageView)findViewById(R.id.banner2);
		Banner1.setOnClickListener(this);
		Banner2.setOnClickListener(this);	
		mainlayout_viewpager = (FrameLayout)findViewById(R.id.mainlayout_viewpager);

		wallpaper.setOnClickListener(this);
		share.setOnClickListener(this);
		save.setOnClickListener(this);
		More.setOnClickListener(this);
		next.setOnClickListener(this);
		previous.setOnClickListener(this);

		// The loader singleton must be initialised before any displayImage call, so this runs
		// before the extras are handled.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		Bundle extras = getIntent().getExtras();

		System.out.println("kkkkkkkkkkkkkkkkkkkk");
		// Without extras none of the block runs: no image, pager adapter, page listener or banners
		// are set up.
		if (extras != null)
		{
			newString= extras.getString("Key");

			System.out.println("kkkkkkkkkkkkkkkkkkkk11----"+newString);

			// The "Key" extra must be a decimal index into ListImageaActivity.productsList. A
			// non-numeric value throws NumberFormatException, and an index past the list end
			// throws IndexOutOfBoundsException. The image URL is ListImageaActivity.url followed by
			// that row's "name" value.
			imageLoader.displayImage(ListImageaActivity.url+ListImageaActivity.productsList.get(Integer.parseInt(newString)).get("name").toString(), imageView);

			adapter=new ViewPagerAdapter(ShowImage.this,ListImageaActivity.productsList);
			myPager = (ViewPager)findViewById(R.id.myfivepanelpager);
			myPager.setAdapter(adapter);
			myPager.setCurrentItem(Integer.parseInt(newString), true);
			myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int page) {

					System.out.println("fdfdfdfdfdffddfd");
					// position is shared by all page changes, whether from a swipe or from the
					// next and previous buttons.
					if(position==7)
					{
						if (AppConstants.interstitial != null
								&& AppConstants.interstitial.isLoaded()) {
							AppConstants.interstitial.show();
						}
						position=0;
					}
					else{
						position++;
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override
				public void onPageScrollStateChanged(int arg0) {}
			});

			// Banners are loaded only when an active network is reported; otherwise they keep
			// whatever visibility the layout gives them.
			if(isNetworkAvailable()){
				for(int i=0;i<MainActivity1.add1.size();i++){
					// Each row's uid is parsed as an integer and rows with other uids are ignored.
					// If several rows share uid 1, each one starts a load and the last one decides
					// Banner1url.
					if(Integer.parseInt(MainActivity1.add1.get(i).get("uid")) == 1) {
						Banner1url = MainActivity1.add1.get(i).get("url").toString();
						ImageLoader.getInstance().displayImage(url1+MainActivity1.add1.get(i).get("name").toString(),
								Banner1, imageOptions, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								super.onLoadingCancelled(imageUri, view);
								// The banner stays hidden on cancel, failure and while loading,
								// and is shown only on complete, so a tap target appears only once
								// its image has arrived.
								Banner1.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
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
						});
					}

					// Checked separately from uid 1 rather than as an else, so one pass of the
					// loop handles both banners.
					if(Integer.parseInt(MainActivity1.add1.get(i).get("uid")) == 2) {
						Banner2url = MainActivity1.add1.get(i).get("url").toString();
						ImageLoader.getInstance().displayImage(url1+MainActivity1.add1.get(i).get("name").toString(),
								Banner2, imageOptions, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								super.onLoadingCancelled(imageUri, view);
								Banner2.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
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
						});
					}
				}


			}
		}


	}
	/**
	 * Returns true whenever any active network info exists, without checking whether it is
	 * actually connected; a null result means no default network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager  conMgr = (ConnectivityManager)  getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();

		if (networkInfo != null) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch event for other handlers.
		return false;
	}

	/**
	 * Sizes four buttons to the same square side, Utils.GetHeight(176), each with layout weight 1.
	 */
	private void Setscreen(){
		int tw = Utils.GetHeight(176);

		LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(tw, tw,1);
		wallpaper.setLayoutParams(lin);

		LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(tw, tw,1);
		share.setLayoutParams(lin1);
		LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(tw, tw,1);
		next.setLayoutParams(lin2);
		LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(tw, tw,1);
		previous.setLayoutParams(lin3);
	}

	/**
	 * Creates a smart-sized banner ad with a toast listener, adds it centred horizontally in the
	 * given container, then loads a generic request.
	 */
	private void initAdMob(FrameLayout container, String MY_AD_UNIT_ID1) {
		// Create an ad.
		adView = new AdView(ShowImage.this);
		adView.setAdUnitId(MY_AD_UNIT_ID1);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

		container.addView(adView, params);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob is called");
	}

	/**
	 * Gives a page index relative to the current page; next passes +1. ViewPager clamps an index
	 * that is out of range to the first or last page.
	 */
	private int getItem(int i) {
		return myPager.getCurrentItem() + i;
	}

	/**
	 * Renders the pager frame at its current size, so the frame must already be laid out with
	 * non-zero width and height, or createBitmap throws.
	 */
	private File captureImage() {

		Calendar cal=Calendar.getInstance();
		//get a bitmap from your layout view
		Bitmap bitmap = Bitmap.createBitmap(mainlayout_viewpager.getWidth(),
				mainlayout_viewpager.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		mainlayout_viewpager.draw(canvas);

		OutputStream fout = null;
		File filepath = Environment.getExternalStorageDirectory();

		File dir = new File(filepath.getAbsolutePath()
				+ "/GoodMorningImage/");
		dir.mkdirs();
		// The name is made unique by the current time in milliseconds, as "image" + millis +
		// ".png".
		String mImagename = "image" + cal.getTimeInMillis() + ".png";

		File file = new File(dir,mImagename);

		MediaScannerConnection.scanFile(ShowImage.this,
				new String[] { file.getPath() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
			}
		});

		// Any failure while writing is only printed, and the file object is still returned, which
		// is why share and wallpaper check exists() before using it.
		try {
			fout = new FileOutputStream(file);

			// Write to SD Card
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			fout.close();
			Toast.makeText(ShowImage.this, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;


	}

	@Override
	public void onClick(View v) {
		// Moves back one page; on page 0 the pager stays at 0.
		if (v == previous) {
			if (count == 5) {
				count = 0;

			} else {
				
				count++;
			}
			myPager.setCurrentItem(myPager.getCurrentItem()-1);

		}
		else if(v==Banner1){
			// Banner1url comes from the "url" field of the uid 1 row and stays null until that row
			// is seen.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner1url));
			startActivity(rateIntent);
		}
		else if(v==Banner2){
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Banner2url));
			startActivity(rateIntent);
		}
		else if(v==save){

			// The returned file is ignored here; the toast inside captureImage is the only
			// feedback.
			captureImage();

		}
		else if(v==next){

			if (count == 5) {
				count = 0;

			} else {
				
				count++;
			}
			System.out.println("=========");
			myPager.setCurrentItem(getItem(+1), true);


		}
		else if(v==share){
			// Shares the freshly captured file as a file URI through ACTION_SEND, offered in a
			// chooser.
			File fileWithinMyDir = captureImage();
			if (!fileWithinMyDir.exists()) return;
			Intent sharingIntent = new Intent(
					Intent.ACTION_SEND);
			Uri screenshotUri = Uri.fromFile(fileWithinMyDir);

			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					screenshotUri);
			startActivity(Intent.createChooser(sharingIntent,
					"Share image using"));



		}
		else if(v==wallpaper){
			// The first tick fires at once with delay 0, so val goes 5, 4, 3, 2, 1, 0 and the bar
			// hides about four seconds after the tap.
			spinner.setVisibility(View.VISIBLE);
			val = 5;

			// Hide the progress bar after five one-second ticks. A timer left from an earlier tap
			// is stopped first, or it would tick on forever.
			if (myTimer != null) myTimer.cancel();
			myTimer = new Timer();
			myTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							val--;
							if(val==0){
								myTimer.cancel();
								spinner.setVisibility(View.GONE);
							}
						}
					});
				}
			}, 0, 1000);

			// Capture and wallpaper setting run on the UI thread inside this click, so the
			// countdown ticks posted through runOnUiThread wait until onClick returns.
			File fileWithinMyDir =captureImage();

			try {
				if(fileWithinMyDir.exists()) {

					WallpaperManager wManager = WallpaperManager.getInstance(getApplicationContext());
					// The saved PNG is decoded back into a bitmap, and the screen's pixel size is
					// suggested as the wallpaper dimensions.
					wManager.setBitmap(BitmapFactory.decodeFile(fileWithinMyDir.getAbsolutePath()));
					wManager.suggestDesiredDimensions(width, height);
				}


			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
	/**
	 * Spinner adapter in which every row reads "WaterMark", drawn in the font at the same position
	 * in style. The closed view and the drop-down rows use the same builder.
	 */
	public class MyAdapter extends ArrayAdapter<String>{

		public MyAdapter(Context context, int textViewResourceId,   String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated and its typeface loaded from assets on every call; convertView
			// is never reused.
			LayoutInflater inflater=getLayoutInflater();
			View row=inflater.inflate(R.layout.spinner_row, parent, false);
			TextView label=(TextView)row.findViewById(R.id.textView1);
			label.setText("WaterMark");

			Typeface face = Typeface.createFromAsset(getAssets(), style[position]);
			label.setTypeface(face);

			return row;
		}
	}
	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts1 extends AsyncTask<String, String, String> {


		/**
		 * The dialog cannot be cancelled by the user and stays up until onPostExecute dismisses
		 * it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ShowImage.this);
			pDialog.setMessage("Loading products. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products1, "GET", params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// Rows are read only when "success" is 1. They are appended to add1 without clearing
			// it, so a second run in the same screen adds the same rows again.
			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All Products
					for (int i = 0; i < products.length(); i++) {
						// Each element must carry uid, name and url; a missing key throws
						// JSONException, which ends the loop and keeps the rows added so far.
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

			// The null result is passed to onPostExecute, which does not use it.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once; it
				// repeats the onCreate banner logic over add1.
				public void run() {

					// Unlike onCreate, this loop runs without a network check and reads this
					// class's add1 rather than MainActivity1.add1.
					for(int i=0;i<add1.size();i++){
						if(Integer.parseInt(add1.get(i).get("uid")) == 1) {
							Banner1url = add1.get(i).get("url").toString();
							ImageLoader.getInstance().displayImage(url1+add1.get(i).get("name").toString(),
									Banner1, imageOptions, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingCancelled(String imageUri, View view) {
									super.onLoadingCancelled(imageUri, view);
									Banner1.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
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
							});
						}
						if(Integer.parseInt(add1.get(i).get("uid")) == 2) {
							Banner2url = add1.get(i).get("url").toString();
							ImageLoader.getInstance().displayImage(url1+add1.get(i).get("name").toString(),
									Banner2, imageOptions, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingCancelled(String imageUri, View view) {
									super.onLoadingCancelled(imageUri, view);
									Banner2.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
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
							});
						}
					}
				}
			});
		}
	}
}
