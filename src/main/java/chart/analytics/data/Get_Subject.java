/*
 * Collects up to ten subject names and a chart label, then opens Get_subjectdata. Each of the ten
 * fields is tinted with the colour at the same index in colorslistint, and the Next button copies
 * every non-blank field's text and that colour into the public static subject_list and
 * selcolor_list, counting them in subject_count. The Intent carries only the status extra; the
 * names, colours and label stay in static fields. With no filled field a dialog asks for one
 * subject instead. A native banner ad with an AdMob fallback and a ten-minute refresh follows the
 * same flow as Creation_Activity.
 */
package chart.analytics.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class Get_Subject extends AppCompatActivity {
	/**
	 * Holds the delayed ad refresh task so onDestroy can remove it.
	 */
	private final Handler refresh = new Handler();
	private EditText sub1;
	private EditText sub2;
	private EditText sub3;
	private EditText sub4;
	private EditText sub5;
	private EditText sub6;
	private EditText sub7;
	private EditText sub8;
	private EditText sub9;
	private EditText sub10;
	private EditText getclabel;
	private Button next;
	/**
	 * Running count of filled fields; onBackPressed resets it to 0, but nothing here empties the
	 * two lists.
	 */
	public static int subject_count = 0;
	public static List<String> subject_list = new ArrayList<>();
	/**
	 * Parallel to subject_list: the entry at position k is the colour of the subject at position
	 * k.
	 */
	public static List<Integer> selcolor_list = new ArrayList<>();
	/**
	 * Chart label, set on each Next tap to the typed text, or to status plus " Chart" when the
	 * field is blank.
	 */
	public static String clabel;

	/**
	 * Ten colours, one per field: index i belongs to field sub(i+1), both for its background and
	 * for what goes into selcolor_list.
	 */
	public static int colorslistint[] = {Color.parseColor("#BE3131"), Color.parseColor("#BE6E31"), Color.parseColor("#BEB731"), Color.parseColor("#88BE31"), Color.parseColor("#31BE33"), Color.parseColor("#31BEAE"), Color.parseColor("#3154BE"), Color.parseColor("#6C31BE"), Color.parseColor("#BE31B0"), Color.parseColor("#be3144")};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_get_subject);
		Fb_nativebanner();
	// Chart kind passed by the caller; if the extra is missing it is null and the title becomes
	// "null Chart".
	final String status =getIntent().getStringExtra("status");
		ActionBar actionBar=getSupportActionBar();
		actionBar.setTitle(status+" Chart");
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

	sub1 = findViewById(R.id.sub1);
	sub2 = findViewById(R.id.sub2);
	sub3 = findViewById(R.id.sub3);
	sub4 = findViewById(R.id.sub4);
	sub5 = findViewById(R.id.sub5);
	sub6 = findViewById(R.id.sub6);
	sub7 = findViewById(R.id.sub7);
	sub8 = findViewById(R.id.sub8);
	sub9 = findViewById(R.id.sub9);
	sub10 = findViewById(R.id.sub10);
		getclabel=findViewById(R.id.getclabel);
	// This tinting fixes the field-to-colour pairing that the Next handler relies on.
	sub1.setBackgroundColor(colorslistint[0]);
	sub2.setBackgroundColor(colorslistint[1]);
	sub3.setBackgroundColor(colorslistint[2]);
	sub4.setBackgroundColor(colorslistint[3]);
	sub5.setBackgroundColor(colorslistint[4]);
	sub6.setBackgroundColor(colorslistint[5]);
	sub7.setBackgroundColor(colorslistint[6]);
	sub8.setBackgroundColor(colorslistint[7]);
	sub9.setBackgroundColor(colorslistint[8]);
	sub10.setBackgroundColor(colorslistint[9]);

	next = findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Blankness is judged after trim, but the untrimmed text is stored, so "  Sales "
			// keeps its spaces.
			if(getclabel.getText().toString().trim().length()>0)
			{
				clabel=getclabel.getText().toString();
			}
			else {
				clabel=status+" Chart";
			}
			// Fields are checked in order 1 to 10, so list order follows field order. Example:
			// only sub2 and sub5 filled gives subject_list [sub2 text, sub5 text], selcolor_list
			// [colorslistint[1], colorslistint[4]] and subject_count raised by 2.
			if (sub1.getText().toString().trim().length() != 0) {

				subject_count++;
				subject_list.add(sub1.getText().toString());
				selcolor_list.add(colorslistint[0]);
			}
			if (sub2.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub2.getText().toString());
				selcolor_list.add(colorslistint[1]);
			}
			if (sub3.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub3.getText().toString());
				selcolor_list.add(colorslistint[2]);
			}
			if (sub4.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub4.getText().toString());
				selcolor_list.add(colorslistint[3]);
			}
			if (sub5.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub5.getText().toString());
				selcolor_list.add(colorslistint[4]);
			}
			if (sub6.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub6.getText().toString());
				selcolor_list.add(colorslistint[5]);
			}
			if (sub7.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub7.getText().toString());
				selcolor_list.add(colorslistint[6]);
			}
			if (sub8.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub8.getText().toString());
				selcolor_list.add(colorslistint[7]);
			}
			if (sub9.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub9.getText().toString());
				selcolor_list.add(colorslistint[8]);
			}
			if (sub10.getText().toString().trim().length() != 0) {
				subject_count++;
				subject_list.add(sub10.getText().toString());
				selcolor_list.add(colorslistint[9]);
			}
			// subject_count is not reset on this path, so a second tap adds on top of the first:
			// two taps with three filled fields leave it at 6, with six names in subject_list.
			if(subject_count>0)
			{
			 Intent i= new Intent(Get_Subject.this,Get_subjectdata.class);
			 i.putExtra("status",status);
			 startActivity(i);
			
		}
		else 
		{
				
				// No filled field: a cancelable dialog whose only button dismisses it, leaving the
				// user on this screen.
				AlertDialog.Builder menu=new AlertDialog.Builder(Get_Subject.this);
				menu.setMessage("Please add atleast one subject for chart.").setTitle("Suggestion");
				menu.setCancelable(true).setPositiveButton("I understund",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog1,int id) 
					{
						dialog1.dismiss();
						
					}
					
				});
				AlertDialog ad=menu.create();
				ad.show();
		}
		}
	});
		

}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow goes through onBackPressed, so it also resets subject_count.
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onBackPressed() {
		// The count is reset after the screen is finished; subject_list, selcolor_list and clabel
		// keep their values.
		super.onBackPressed();
		subject_count = 0;
	}
	@Override
	protected void onDestroy() {
		// The delayed ad tasks must neither keep this closed screen alive nor touch its views.
		refresh.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Registers the test device, requests the native banner, falls back to AdMob on error, fills
	 * the row on load and arms one delayed refresh.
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
					// AdMob takes over only when the native ad reports an error.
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
		
		// Fires once after 600000 ms, ten minutes, and re-inflates only a loaded, still-valid ad;
		// nothing reschedules it.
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
	/**
	 * Releases the ad's earlier binding, then puts a new row in the emptied container. The container
	 * must be a NativeAdLayout for the cast below.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd) {
		nativeBannerAd.unregisterView();
		
		ViewGroup container = findViewById(R.id.native_banner_ad_container);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, container, false);
		container.removeAllViews();
		container.addView(view);
		
		RelativeLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, (NativeAdLayout) container);
		// Emptied first so repeated inflations keep a single AdChoices view.
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);
		
		TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
		AdIconView nativeAdIconView = view.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
		
		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		// INVISIBLE keeps the button's space, so the row does not reflow when there is no call to
		// action.
		nativeAdCallToAction.setVisibility(
			nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
		
		// Only the title and the button take taps; the icon goes to the ad as its icon view.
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
		// This fallback banner is made visible only here.
		final AdView mAdView = findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// All callbacks are empty, so load results change nothing on screen.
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
