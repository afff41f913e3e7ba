package chart.analytics.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for one image file handed in by the caller. It has a share action and a
 * banner ad that falls back from the native banner to the AdMob view.
 */
public class Show_Activity extends AppCompatActivity {
    private final Handler handler = new Handler();

    private ImageView show;
    private File getimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);


        Fb_nativebanner();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        show = findViewById(R.id.show);

        // The caller must put a File under "imagefile". With no extras at all getExtras() returns
        // null, and a value of another type fails the cast.
        getimage = (File) getIntent().getExtras().get("imagefile");

        // A missing file leaves the ImageView empty, but the share action still uses the same
        // File.
        if(getimage.exists()){
            // decodeFile returns null for content it cannot decode, and setImageBitmap(null) just
            // shows nothing.
            Bitmap mybitmap = BitmapFactory.decodeFile(getimage.getAbsolutePath());
            show.setImageBitmap(mybitmap);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.share:
                shareFile(getimage);
                return true;
            // The up arrow enabled in onCreate arrives as android.R.id.home and acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares through a content URI rather than a raw file path, so the receiving app gets read
     * access through the provider.
     */
    public void shareFile(File file) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".fileprovider", so it has to match the provider
        // the app declares. The file must also lie under a path that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // The MIME type comes from the file extension alone, e.g. "chart.png" gives "image/png";
        // an unknown extension yields null.
        intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share File"));
    }


    @Override
    protected void onDestroy() {
        // The delayed ad tasks must neither keep this closed screen alive nor touch its views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Facebook Native banner Ads  **/

    public void Fb_nativebanner() {
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // Instantiate a NativeBannerAd object.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        // Loading drives the display: onAdLoaded shows the native banner at once, and onError
        // switches to the AdMob banner.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to the AdMob banner
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                admobBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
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
        };
        nativeBannerAd.setAdListener(nativeAdListener);

        // load the ad
        nativeBannerAd.loadAd();

        // show the ad after 10 min
        handler.postDelayed(() -> {
            // Runs 10 × 60 × 1000 = 600,000 ms after onCreate. It does nothing if the ad never
            // loaded or has been invalidated; otherwise it inflates the same ad again.
            if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
                return;
            }
            if (nativeBannerAd.isAdInvalidated()) {
                return;
            }
            inflateAd(nativeBannerAd);
        }, 10 * 60 * 1000);
    }

    /**
     * Builds the native banner inside native_banner_ad_container. Each call replaces the adView
     * that the container held.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        ViewGroup nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);



        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The cast needs native_banner_ad_container to be a NativeAdLayout in the layout,
        // otherwise a ClassCastException is thrown.
        AdOptionsView adOptionsView = new AdOptionsView(Show_Activity.this, nativeBannerAd, (NativeAdLayout) nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, so the row does not reflow when an ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the icon and the other labels
        // do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }


    /**  Admob Banner  **/
    private void admobBanner(){
        // The AdMob view is only made visible on this fallback path.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
