/*
 * Collects pie-chart slices, each a label and a float value, in a static list that every instance
 * of this screen shares, and shows them in a RecyclerView. Entries are added or edited through a
 * dialog. The chart button fixes the title and builds one color per entry, then runs an
 * interstitial ad flow. When that ad is dismissed, or when both ad sources fail, Pie_chart is
 * started with the entries, colors and title as extras. A native banner fills the top of the
 * screen, with an AdMob banner as fallback when it fails to load. Back clears the shared lists,
 * and onDestroy cancels the delayed ad tasks.
 */
package chart.analytics.data;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chart.analytics.data.Adapters.Rvpie_Adapter;
import chart.analytics.data.charts.Pie_chart;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Get_piedata extends AppCompatActivity {
    /**
     * Created on the main thread with the no-argument constructor, so posted tasks run on the UI
     * thread; it holds the two delayed ad re-show tasks.
     */
    private final Handler handler = new Handler();

    /**
     * Static, so the entries survive a recreation of this screen (such as a rotation) within the
     * same process; only onBackPressed empties it. After any change to it, the adapter must be
     * told the affected position.
     */
    public static List<Model_piedata> piedataList = new ArrayList<>();
    private RecyclerView rvpie;
    private Rvpie_Adapter adapter;
    private Button add;
    private Button chart;
    private InterstitialAd interstitialAd;
    private EditText label ;
    /**
     * Chart title set on each chart tap and read when Pie_chart is started.
     */
    public static String pielebel;
    private TextView novalue;
    /**
     * Parallel to piedataList: color i is for entry i, rebuilt on each chart tap.
     */
    public static List<Integer> piecolor = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_piedata);

        Fb_nativebanner();
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setTitle("Pie Chart");
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        rvpie = findViewById(R.id.rvpie);
        add = findViewById(R.id.add);
        chart = findViewById(R.id.chart);
        novalue = findViewById(R.id.novalue);
        label = findViewById(R.id.label);
        
        
        // Because the list is static, it can already hold entries when the screen is recreated;
        // the empty-state text replaces the list only when there are none.
        if (piedataList.size() == 0){
            novalue.setVisibility(View.VISIBLE);
            rvpie.setVisibility(View.GONE);
        }

        adapter = new Rvpie_Adapter(Get_piedata.this, piedataList);
        rvpie.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Get_piedata.this);
        // Reverse layout together with stack-from-end shows the last-added entry first, at the
        // top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        rvpie.setLayoutManager(layoutManager);
        rvpie.setAdapter(adapter);


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 selects add mode; any other value is the index of an entry to edit.
                getpie_valued(-1);

            }
        });
        
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // The trimmed length decides emptiness, so a title of only spaces falls back to
                // "Pie Chart"; a non-blank title is stored untrimmed.
                if(label.getText().toString().trim().length()>0){
                    pielebel=label.getText().toString();
                }else{
                    pielebel="Pie Chart";
                }

                // The colors are rebuilt on every tap, so color i always belongs to entry i.
                piecolor.clear();
                // entries past the tenth reuse the first color
                for (int i = 0; i < piedataList.size(); i++) {
                    // For example, with 12 entries colors 0 to 9 are used in order, then entries
                    // 10 and 11 both get colorslistint[0].
                    int colorIndex = i > 9 ? 0 : i;
                    piecolor.add(Get_Subject.colorslistint[colorIndex]);
                }

                // The chart is not opened here; it opens only from the ad callbacks inside
                // loadInterstitial.
                loadInterstitial();

            }
        });

    }

    /**
     * Builds a fresh dialog on each call. With -1 it appends a new entry; otherwise position must
     * be a valid index into piedataList, because get at that index pre-fills the fields.
     */
    public void getpie_valued(final int position) {
        final Dialog mdialog = new Dialog(Get_piedata.this);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.setCancelable(true);
        View dialogView = getLayoutInflater().inflate(R.layout.dpie_addvalue, null);
        mdialog.setContentView(dialogView);
        final EditText d_subject = dialogView.findViewById(R.id.d_subject);
        final EditText d_value = dialogView.findViewById(R.id.d_value);
        Button d_add = dialogView.findViewById(R.id.d_add);

        if (position == -1) {
            d_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In add mode a blank subject becomes a single space, not an empty string.
                    String subject = " ";
                    if (d_subject.getText().toString().trim().length() > 0) {
                        subject = d_subject.getText().toString();
                    }


                    // A blank value means 0. Any other text must parse as a float, or the entry
                    // is refused and the dialog stays open.
                    String value = "0";
                    if (d_value.getText().toString().trim().length() > 0) {
                        value = d_value.getText().toString();

                    }
                    Model_piedata model_piedata = new Model_piedata();
                    model_piedata.setSubject(subject);
                    try {
                        // Float.parseFloat ignores leading and trailing whitespace, so " 3.5 " is
                        // stored as 3.5 and "1e2" as 100.0; text such as "abc" throws and leaves
                        // the dialog open.
                        model_piedata.setData(Float.parseFloat(value));
                    } catch (NumberFormatException e) {
                        Toast.makeText(Get_piedata.this, "Please Enter a Valid Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Appending at the end makes size - 1 the new index, which is the position
                    // passed to notifyItemInserted.
                    piedataList.add(model_piedata);
                    if (piedataList.size() >= 0) {
                        // The first entry added replaces the empty-state text with the list.
                        novalue.setVisibility(View.GONE);
                        rvpie.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyItemInserted(piedataList.size() - 1);
                    mdialog.dismiss();


                }
            });

        } else {
            // The value is shown as Float text, so a stored 5 appears as "5.0".
            d_subject.setText(piedataList.get(position).getSubject());
            d_value.setText(piedataList.get(position).getData() + "");

            d_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // In edit mode the subject is kept exactly as typed; an empty subject is not
                    // replaced with a space.
                    String subject = d_subject.getText().toString();
                    String value = "0";
                    if (d_value.getText().toString().trim().length() > 0) {
                        value = d_value.getText().toString();
                    }
                    Model_piedata model_piedata = new Model_piedata();
                    model_piedata.setSubject(subject);
                    try {
                        model_piedata.setData(Float.parseFloat(value));
                    } catch (NumberFormatException e) {
                        Toast.makeText(Get_piedata.this, "Please Enter a Valid Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The entry is replaced at the same index, so it keeps its list position and
                    // its color index on the next chart tap.
                    piedataList.set(position, model_piedata);
                    if (piedataList.size() >= 0) {
                        novalue.setVisibility(View.GONE);
                        rvpie.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyItemChanged(position);
                    mdialog.dismiss();


                }
            });

        }

        mdialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed so it also clears the shared lists.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Emptying the static lists on leaving means the next visit starts with no entries and no
        // colors.
        piecolor.clear();
        piedataList.clear();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The delayed ad tasks must neither keep this closed screen alive nor touch its views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests a native banner ad. On load it is drawn into the banner container; on error an
     * AdMob banner is shown instead. A delayed task draws it again after 600000 ms (10 minutes) if
     * it is still loaded and not invalidated.
     */
    public void Fb_nativebanner() {
        // Registers the device id from resources as a test device before the request.
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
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
        // Posted on this screen's handler, so onDestroy cancels it if the screen closes first.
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
     * Replaces the banner container's contents with a freshly inflated ad view and registers it
     * for clicks. The container must be a NativeAdLayout, or the cast on the AdOptionsView line
     * fails.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {
        // Detaches the ad from any views registered earlier, so it can be registered again when
        // the 10-minute task redraws it.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        ViewGroup nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdContainer, false);
        // Clearing first keeps repeated calls from stacking several ad views in the container.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
// Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the icon view is passed as the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
    /**
     * Fallback for a failed native banner: makes the AdMob view visible and loads it; its listener
     * methods do nothing.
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
     * Shows a blocking progress dialog, then loads a Facebook interstitial that is shown as soon
     * as it loads. Dismissing it opens the chart. On a Facebook error an AdMob interstitial is
     * tried instead, and its close or failure also opens the chart.
     */
    private void loadInterstitial() {
        final ProgressDialog progressDialog = ProgressDialog.show(Get_piedata.this,getResources().getString(R.string.app_name), "Don't Touch the Screen, Please Wait... .");
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // A new ad object replaces the field on each tap; the load callback and the delayed task
        // both read the field, not this instance.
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
                Intent intent = new Intent(Get_piedata.this, Pie_chart.class);
                // Pie_chart gets the entries, the colors built on the chart tap and the title
                // under these three keys; the casts rely on ArrayList being Serializable.
                intent.putExtra("list_data", (Serializable) piedataList);
                intent.putExtra("list_cdata", (Serializable) piecolor);
                intent.putExtra("title", pielebel);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // AdMob fallback, created only after the Facebook interstitial reports an error.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Get_piedata.this);
                mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The progress dialog closes as the AdMob ad is shown; the chart opens
                        // later from onAdClosed.
                        mInterstitialAd.show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // If both ad sources fail to load, the chart still opens.
                        progressDialog.dismiss();
                        Intent intent = new Intent(Get_piedata.this, Pie_chart.class);
                        intent.putExtra("list_data", (Serializable) piedataList);
                        intent.putExtra("list_cdata", (Serializable) piecolor);
                        intent.putExtra("title", pielebel);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {

                        progressDialog.dismiss();
                        Intent intent = new Intent(Get_piedata.this, Pie_chart.class);
                        intent.putExtra("list_data", (Serializable) piedataList);
                        intent.putExtra("list_cdata", (Serializable) piecolor);
                        intent.putExtra("title", pielebel);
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

        // After 60000 ms (1 minute) the Facebook interstitial is shown if it is still loaded and
        // not invalidated.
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
