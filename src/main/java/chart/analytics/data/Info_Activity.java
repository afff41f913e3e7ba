/*
 * Shows a fixed help text about column, pie, bar and line charts, with a native banner ad at the
 * top and an AdMob banner as fallback. The next button runs an interstitial flow: a Facebook ad is
 * shown on load, and if it errors an AdMob ad is tried. Select_Activity is started when either ad
 * is closed, or when both fail to load. Back leaves through finishAffinity instead of returning to
 * an earlier screen. onDestroy cancels the delayed ad tasks posted on the shared handler.
 */
package chart.analytics.data;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Info_Activity extends AppCompatActivity {
    /**
     * Main-thread handler holding the delayed banner and interstitial re-show tasks.
     */
    private final Handler handler = new Handler();
    private TextView ttl;
    private TextView txt;

    /**
     * Help text shown verbatim in txt; the "\n" breaks make the TextView render separate
     * paragraphs.
     */
    private String desc = "Use the simplest solution to clearly convey meaning when deciding what kind of chart to use. Following are the types of charts you can make in Claro and some tips on when to use each type.\n" +
            "\n" +
            "Column Chart :\n" +
            "\n" +
            "A column chart is similar to a bar chart but displays vertically instead of horizontally. A column chart compares different groups and can be used to show changes over time, or under different conditions, or for comparisons between items. Big changes are more effectively viewed in columns.\n" +
            "\n" +
            "For larger data sets, use a line chart.\n" +
            "\n" +
            "Categories are arranged along the bottom X-axis of the chart and values of the series along the Y axis.\n" +
            "\n" +
            "Key Words: compares, ranks, relates\n" +
            "\n" +
            "Pie Chart :\n" +
            "\n" +
            "A pie chart visually compares the parts in a whole. Pie charts show proportional relationships at a point in time.\n" +
            "\n" +
            "Keep in mind when creating a pie chart that only one Data Series is allowed. Click the second and third Series titles and click the Remove button to delete the other two series.You can add as many Categories as required for your data but keep in mind that the more you have, the less clear the distinctions will be for the viewer. Common practice suggests no more than five categories.\n" +
            "\n" +
            "Key Words: portion, share, percentageBar Chart\n" +
            "A bar chart is similar to a column chart but displays horizontally instead of vertically. A bar chart compares different groups and can be used to show changes over time, or under different conditions, or for comparisons between items. Big changes are more effectively viewed in bars. For larger data sets, use a line chart.\n" +
            "\n" +
            "Categories are arranged along the Y-axis of the chart and values of the series along the bottom X axis.\n" +
            "\n" +
            "Key Words: compares, ranks, relates\n" +
            "\n" +
            "Line Chart :\n" +
            "\n" +
            "A line chart is used to display changes over time, especially if there are small increments. Line charts are useful for showing trends and also for showing variations in value (ups and downs). You can also display values of more than one data series trend for comparison and contrast.\n" +
            "\n" +
            "Key Words: trends, growth, decline, variations";
    private Button next;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Fb_nativebanner();
        txt = findViewById(R.id.txt);
        ttl = findViewById(R.id.ttl);
        next = findViewById(R.id.next);
        // The text is set once here and never changes.
        txt.setText(desc);

       // Select_Activity is not started here; it opens only from the ad callbacks in
       // loadInterstitial.
       next.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              loadInterstitial();
           }
       });

    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the same task with the same
        // affinity, so back does not return to earlier screens.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // The delayed ad tasks must neither keep this closed screen alive nor touch its views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void Fb_nativebanner()

    {

        // Registers the device id from resources as a test device before any ad request.
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // Requests a native banner; on load it is drawn, on error the AdMob banner is shown in its
        // place.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                admobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // The ad is drawn on first load; the delayed task below may draw it again.
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

        // After 600000 ms (10 minutes) the banner is drawn again if it is still loaded and not
        // invalidated; onDestroy cancels this task if the screen closes first.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (nativeBannerAd != null && nativeBannerAd.isAdLoaded()) {
                    if (nativeBannerAd.isAdInvalidated()) {
                        return;
                    }
                    inflateAd(nativeBannerAd);
                }
            }
        }, 600000);
    }

    /**
     * Replaces the banner container's contents with a new ad view. The container must be a
     * NativeAdLayout for the AdOptionsView cast to succeed.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {
        // Detaching earlier views lets the same ad be registered again on a redraw.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        ViewGroup nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdContainer, false);
        // Clearing the container keeps repeated draws from stacking ad views.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

// Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Places the ad-choices control as the first child of its container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, (NativeAdLayout) nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);// Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are made clickable.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);


    }
    /**
     * Fallback banner: makes the AdMob view visible and loads it; its listener methods do nothing.
     */
    private void admobBanner() {

        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        });

    }

    /**
     * Blocks the screen with a progress dialog while a Facebook interstitial loads, then shows it.
     * Select_Activity opens when the ad is dismissed; on error an AdMob interstitial is tried, and
     * its close or failure also opens Select_Activity.
     */
    private void loadInterstitial() {
        final ProgressDialog progressDialog = ProgressDialog.show(Info_Activity.this,getResources().getString(R.string.app_name), "Don't Touch the Screen, Please Wait... .");
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // A new ad object replaces the field on each tap, and the callbacks and delayed task read
        // the field.
        interstitialAd = new InterstitialAd(this,"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("TAG", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                progressDialog.dismiss();
                // No extras are passed; Select_Activity starts with no data from this screen.
                Intent intent = new Intent(Info_Activity.this, Select_Activity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Created only after the Facebook interstitial reports an error.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Info_Activity.this);
                mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the AdMob ad, then drops the progress dialog; the next screen
                        // opens from onAdClosed.
                        mInterstitialAd.show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // If both ad sources fail, the user still moves on to Select_Activity.
                        progressDialog.dismiss();
                        Intent intent = new Intent(Info_Activity.this, Select_Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the AdMob ad moves the user on, as dismissing the Facebook one
                        // does.
                        progressDialog.dismiss();
                        Intent intent = new Intent(Info_Activity.this, Select_Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it loads; the progress dialog stays until it is
                // dismissed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();

        // After 60000 ms (1 minute) the interstitial is shown again if it is still loaded and not
        // invalidated.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {

                        return;
                    }
                    interstitialAd.show();

                }

            }
        }, 60000);

    }

}
