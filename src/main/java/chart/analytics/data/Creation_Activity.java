/*
 * Shows the saved chart images from the "Chart Anylitics" folder on external storage in a
 * two-column grid, and deletes the files listed in delete_item when the user confirms. get_Images
 * fills allFiles, and each reload builds a new For_creation adapter over that array. Selection
 * state lives in public static fields (delete_mode, delete_item, tooltext) and in
 * For_creation.counter. Entering delete mode, confirming a delete and pressing back each set these
 * together with the toolbar menu and colour. A native banner ad loads on create, falls back to an
 * AdMob banner on error, and gets one re-inflation ten minutes later through the refresh Handler.
 */
package chart.analytics.data;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chart.analytics.data.Adapters.For_creation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class Creation_Activity extends AppCompatActivity {
	/**
	 * Holds only the delayed ad refresh task, so onDestroy can drop it by clearing this Handler.
	 */
	private final Handler refresh = new Handler();
	/**
	 * Filtered contents of the image folder; replaced on each get_Images call and handed to every
	 * new adapter.
	 */
	private File[] allFiles;
	/**
	 * Public and static, so any class can read it and it outlives this screen; set true by the
	 * delete menu item and false on confirm or back.
	 */
	public static boolean delete_mode = false;
	private RecyclerView r_creation;
	private For_creation for_creation;
	public Toolbar toolbar;
	private TextView no_image;
	/**
	 * Files chosen for deletion. Public and static, so other classes can add to it; this activity
	 * only deletes its entries and then empties it.
	 */
	public static List<File> delete_item = new ArrayList<>();
	/**
	 * Static reference to the selection count label in this layout, shown only while in delete
	 * mode.
	 */
	public static TextView tooltext;
	
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creation);
		
		// Ad loading starts before the toolbar and list are set up; its results arrive later
		// through the listener callbacks.
		Fb_nativebanner();
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Non-null here because setSupportActionBar has just installed the toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar arrow goes through onBackPressed, so in delete mode it leaves that
				// mode instead of opening Select_Activity.
				onBackPressed();
			}
		});

		Window window = getWindow();
		// setStatusBarColor needs API 21, hence the Lollipop annotation on onCreate; the
		// translucent flag is cleared and the bar-background flag added so the colour actually
		// shows.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		
		r_creation = findViewById(R.id.r_creation);
		no_image = findViewById(R.id.no_image);
		tooltext = findViewById(R.id.tooltext);
		
		
		// get_Images must run first, because the adapter below reads allFiles.
		get_Images();
		for_creation = new For_creation(this, allFiles);
		r_creation.setHasFixedSize(true);
		r_creation.setLayoutManager(new GridLayoutManager(this, 2));
		r_creation.setAdapter(for_creation);

		
	}
	
	private void get_Images()
	{
		// Path built from the external storage root; mkdirs creates the folder on first run and
		// does nothing when it already exists.
		File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Chart Anylitics/");
		myDir.mkdirs();
		allFiles = myDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// endsWith is case-sensitive, so chart.png is listed but chart.PNG is not.
				return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
			}
		});
		// With an empty folder the grid is hidden and the placeholder text is shown instead.
		if (allFiles.length <= 0)
		{
			no_image.setVisibility(View.VISIBLE);
			r_creation.setVisibility(View.GONE);
		}
	
		
	}
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    super.onCreateOptionsMenu(menu);
	    getMenuInflater().inflate(R.menu.creation_menu, menu);
	    return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    switch (item.getItemId())
	    {
	        case R.id.delete:
			{
			// Switches the toolbar to its delete look: accent colour, delete_menu items and the
			// visible count label.
			toolbar.getMenu().clear();
			toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			toolbar.inflateMenu(R.menu.delete_menu);
			tooltext.setVisibility(View.VISIBLE);
			// delete_mode is set before the new adapter is built, so every cell is bound again
			// with the flag already true; allFiles is reused, not re-read.
			delete_mode=true;
				for_creation = new For_creation(this, allFiles);
				r_creation.setHasFixedSize(true);
				r_creation.setLayoutManager(new GridLayoutManager(this, 2));
				r_creation.setAdapter(for_creation);
			
			return true;
		}
		// Order matters: leave delete mode and zero the counter, delete the picked files and forget
		// the choice, then re-read the folder so the grid no longer lists them.
		case R.id.idelete:
		{
			toolbar.getMenu().clear();
			toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			toolbar.inflateMenu(R.menu.creation_menu);
			tooltext.setVisibility(View.GONE);
			delete_mode=false;
			For_creation.counter=0;
			// With counter just zeroed, the label reads "0 Item Selected".
			tooltext.setText(For_creation.counter+" Item Selected");
			
			delete_files(delete_item);
			delete_item.clear();
			
			get_Images();
			for_creation = new For_creation(this, allFiles);
			r_creation.setHasFixedSize(true);
			r_creation.setLayoutManager(new GridLayoutManager(this, 2));
			r_creation.setAdapter(for_creation);
			return true;
		}
	        
	      
	        default:
	        {
	            return super.onOptionsItemSelected(item);
	        }
	    }
	    
	}

	/**
	 * Deletes each file, ignoring the boolean result, and asks the media scanner to rescan its
	 * path so the media store drops the entry; the scan callback only logs. An empty list deletes
	 * nothing but still zeroes For_creation.counter.
	 */
	public void delete_files(List<File> files_list){
		for (File file:files_list) {
			file.delete();
			  MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
			
		
		}
		For_creation.counter=0;
	}
	@Override
	public void onBackPressed() {
		// Leaving delete mode clears the selection before reloading, so nothing picked earlier
		// gets deleted by a later confirm.
		if (delete_mode){
			toolbar.getMenu().clear();
			toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			toolbar.inflateMenu(R.menu.creation_menu);
			tooltext.setVisibility(View.GONE);
			delete_mode=false;
			For_creation.counter=0;
			delete_item.clear();
			tooltext.setText(For_creation.counter+" Item Selected");
			
			get_Images();
			for_creation = new For_creation(this, allFiles);
			r_creation.setHasFixedSize(true);
			r_creation.setLayoutManager(new GridLayoutManager(this, 2));
			r_creation.setAdapter(for_creation);
		
		}
		else {
		// super.onBackPressed is not called, so this activity is not finished; Select_Activity is
		// started on top of it.
		startActivity(new Intent(this, Select_Activity.class));
	}
	}
	@Override
	protected void onDestroy() {
		// The delayed ad tasks must neither keep this closed screen alive nor touch its views.
		refresh.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Registers the test device id, requests a native banner and arms a one-time refresh. A load
	 * error hands over to the AdMob banner; a successful load fills the banner row.
	 */
	public void Fb_nativebanner() {
		
		
		AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
		final NativeBannerAd nativeBannerAd = new NativeBannerAd(
			this,
			 "YOUR_PLACEMENT_ID");
		// Set a listener to get notified on changes or when the user interact with the ad.
		nativeBannerAd.setAdListener(new NativeAdListener() {
			
				@Override
				public void onError(Ad ad, AdError error) {
					// Ad error callback
					Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
					// Fallback path: the AdMob view is shown only when the native ad reports an
					// error.
					admobBanner();
				}
				
				@Override
				public void onAdLoaded(Ad ad) {
					// Ad loaded callback
					Log.d("TAG", "Native ad is loaded and ready to be displayed!");
					inflateAd(nativeBannerAd);
				}
				
				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
					Log.d("TAG", "Native ad clicked!");
				}
				
				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
					Log.d("TAG", "Native ad impression logged!");
				}
				
				@Override
				public void onMediaDownloaded(Ad ad) {
					// Native ad finished downloading all assets
					Log.e("TAG", "Native ad finished downloading all assets.");
				}
			});
		
		// Request an ad
		nativeBannerAd.loadAd();
		
		// 600000 ms is ten minutes. The task runs once and re-inflates only an ad that is loaded
		// and not invalidated; otherwise it returns and nothing reschedules it.
		refresh.postDelayed(new Runnable() {
				public void run() {
					if (nativeBannerAd==null || !nativeBannerAd.isAdLoaded() ) {
						return;
					}
					
					if(nativeBannerAd.isAdInvalidated()) {
						return;
					}
					
					inflateAd(nativeBannerAd);
				}
			},600000);
		
	}
	private void inflateAd(NativeBannerAd nativeBannerAd) {
		// Releases views bound by an earlier call before new ones are registered.
		nativeBannerAd.unregisterView();
		
		ViewGroup container = findViewById(R.id.native_banner_ad_container);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, container, false);
		// Each call replaces the row in the container. The container is cast to NativeAdLayout
		// below, so the layout must use that type.
		container.removeAllViews();
		container.addView(view);
		
		RelativeLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
		// The AdChoices view goes first in its own container, which is emptied so repeated calls
		// do not stack icons.
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, (NativeAdLayout) container);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);
		
		TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
		AdIconView nativeAdIconView = view.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
		
		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		// INVISIBLE rather than GONE keeps the button's space, so the row does not reflow when the
		// ad has no call to action.
		nativeAdCallToAction.setVisibility(
			nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
		
		// Only the title and the button react to taps; the icon is passed separately as the ad's
		// icon view.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		
		nativeBannerAd.registerViewForInteraction(
			view,
			nativeAdIconView,
			clickableViews);
	}
	private void admobBanner()
	{
		// This banner is made visible only on the fallback path.
		final AdView mAdView = findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Every callback body is empty, so load results change nothing on screen.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
			}
			
			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}
			
			@Override
			public void onAdLeftApplication() {
				// Code to be executed when the user has left the app.
			}
			
			@Override
			public void onAdClosed() {
				// Code to be executed when when the user is about to return
				// to the app after tapping on an ad.
			}
		});
	}
}
