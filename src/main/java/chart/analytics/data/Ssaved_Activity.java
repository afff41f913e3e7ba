/*
 * Lists the charts saved in the local Database and reopens any one of them in its chart screen,
 * with a Facebook native banner ad and an AdMob fallback. onCreate reads every row through
 * retrivedata into chart_list, keeping only id, title, type and date as Model_cname, and hands
 * that list to ad_chartlist for the RecyclerView. retriveby_id reloads a single row, turns its
 * blob columns back into lists with Java serialization according to the stored type, and passes
 * them as Intent extras to Bar_chart, Line_chart or Pie_chart. The ad methods share one Handler,
 * whose pending tasks onDestroy clears.
 */
package chart.analytics.data;

import android.content.Intent;
import android.database.Cursor;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chart.analytics.data.Adapters.ad_chartlist;
import chart.analytics.data.charts.Bar_chart;
import chart.analytics.data.charts.Line_chart;
import chart.analytics.data.charts.Pie_chart;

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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ssaved_Activity extends AppCompatActivity {
    /**
     * Runs the delayed ad redraw task; onDestroy removes everything posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Results of the latest retriveby_id call, shared by its Bar and Line branches and sent on as
     * extras; the Pie branch fills getp_dlist and get_clist instead.
     */
    List<List<Model_subdata>> get_dlist;
    List<Model_piedata> getp_dlist;
    List<String> get_tlist,get_slist;
    List<Integer> get_clist;
    /**
     * Query helper: retrive returns all saved rows and retrivebyid one row, and both are read by
     * column index below.
     */
    public Database database = new Database(this);
    /**
     * Filled by retrivedata; this same list object is handed to the adapter in onCreate.
     */
    List<Model_cname> chart_list = new ArrayList<>();
    private RecyclerView rv_cl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssaved);


        // The ad request starts first; the containers it fills come from the layout set just
        // above.
        Fb_nativebanner();


        // getSupportActionBar assumes the theme provides an action bar; the up arrow it enables is
        // handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        rv_cl = findViewById(R.id.rv_cl);

        // Rows are read before the adapter is created, so the adapter receives chart_list already
        // holding every row read. An IOException from a bad blob leaves only the rows read before
        // it and is printed rather than ending the screen.
        try {
            retrivedata();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ad_chartlist adapter = new ad_chartlist(Ssaved_Activity.this, chart_list);

        // Fixed size tells RecyclerView that item changes never alter its own bounds, so it can
        // skip a relayout.
        rv_cl.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Ssaved_Activity.this);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_cl.setLayoutManager(layoutManager);
        rv_cl.setAdapter(adapter);

    }

    /**
     * Turns each cursor row into a Model_cname in chart_list, in cursor order. Only columns 0, 1,
     * 2, 3, 5 and 7 are read here; columns 4 and 6 are read only by retriveby_id.
     */
    @SuppressWarnings("unchecked")
    public void retrivedata() throws IOException {
        Cursor res = database.retrive();
        try {
            // moveToFirst plus a loop bounded by getCount visits each row once; with zero rows the
            // body never runs, so the false result of moveToFirst on an empty cursor does no harm.
            res.moveToFirst();
            for (int i = 0; i < res.getCount(); i++){

                int id = res.getInt(0);
                String title = res.getString(1);
                String ctype = res.getString (2);
                byte[] dlist= res.getBlob(3);
                byte[] clist= res.getBlob(5);
                String date = res.getString(7);


                // Constructing an ObjectInputStream reads the stream header at once, so a blob
                // that is not Java-serialized throws IOException here and leaves the method.
                ObjectInputStream inputStreamd = new ObjectInputStream(new ByteArrayInputStream(dlist));
                ObjectInputStream inputStreamc = new ObjectInputStream(new ByteArrayInputStream(clist));

                // The two lists are decoded into locals only to log their sizes; nothing from them
                // reaches chart_list. A ClassNotFoundException is only logged, and the row is
                // still added below.
                try {
                    List<List<Model_subdata>> get_dlist = (List<List<Model_subdata>>) inputStreamd.readObject();
                    List<Integer> get_clist = (List<Integer>) inputStreamc.readObject();

                    Log.e("dlist==============", String.valueOf(get_dlist.size()));
                    Log.e("clist==============", String.valueOf(get_clist.size()));


                } catch (ClassNotFoundException e) {
                    e.printStackTrace();

                    Log.e("ClassNotFoun==========", String.valueOf(e));

                } finally {
                    try {
                        inputStreamd.close();
                        inputStreamc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The list entry carries only id, title, type and date; the chart data itself is
                // loaded again by retriveby_id.
                Model_cname chart = new Model_cname();
                chart.setId(id);
                chart.setTitle(title);
                chart.setCtype(ctype);
                chart.setDate(date);
                chart_list.add(chart);

                Log.e("retrive==========", id + "  " + title + "  " + ctype + "  " + dlist);

                // Advancing last makes the next pass read the following row.
                res.moveToNext();
            }
        } finally {
            // Also when a blob error ends the loop.
            res.close();
        }
    }
    /**
     * Loads the row with the given id and starts the chart activity matching its type column.
     * Types are matched case-sensitively against "Bar", "Line" and "Pie"; any other value opens
     * nothing.
     */
    @SuppressWarnings("unchecked")
    public void retriveby_id(int id) throws IOException {

        Cursor res = database.retrivebyid(id);
        // Only the first row of the result is read.
        res.moveToFirst();
            String title = res.getString(1);
            String ctype = res.getString (2);
            byte[] dlist= res.getBlob(3);
            byte[] tlist= res.getBlob(4);
            byte[] clist= res.getBlob(5);
            byte[] slist= res.getBlob(6);
            // Closing here is possible because the strings and byte arrays were copied out of the
            // cursor above.
            res.close();


            Log.e("ctype==============", ctype);

            // Bar rows store four serialized lists: the data as a list of Model_subdata lists in
            // column 3, string lists in columns 4 and 6, and an integer list in column 5.
            if (ctype.equals("Bar")) {
                ObjectInputStream inputStreamd = new ObjectInputStream(new ByteArrayInputStream(dlist));
                ObjectInputStream inputStreamt = new ObjectInputStream(new ByteArrayInputStream(tlist));
                ObjectInputStream inputStreamc = new ObjectInputStream(new ByteArrayInputStream(clist));
                ObjectInputStream inputStreams = new ObjectInputStream(new ByteArrayInputStream(slist));

                // Each list sits in its own byte array and stream, so reading slist before clist
                // has no effect on the results.
                try {
                    get_dlist = (List<List<Model_subdata>>) inputStreamd.readObject();
                    get_tlist = (List<String>) inputStreamt.readObject();
                    get_slist = (List<String>) inputStreams.readObject();
                    get_clist = (List<Integer>) inputStreamc.readObject();

                    Log.e("dlist==============", String.valueOf(get_dlist.size()));
                    Log.e("tlist==============", String.valueOf(get_tlist.size()));
                    Log.e("clist==============", String.valueOf(get_clist.size()));
                    Log.e("slist==============", String.valueOf(get_slist.size()));

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();

                    Log.e("ClassNotFoun==========", String.valueOf(e));

                } finally {
                    try {
                        inputStreamd.close();
                        inputStreamt.close();
                        inputStreamc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The cast to Serializable selects putExtra's Serializable overload, since List
                // itself is not Serializable; Bar_chart receives the keys list_data, list_tdata,
                // list_cdata, list_sdata and title.
                Intent intent = new Intent (Ssaved_Activity.this, Bar_chart.class);
                intent.putExtra("list_data", (Serializable) get_dlist);
                intent.putExtra("list_tdata", (Serializable) get_tlist);
                intent.putExtra("list_cdata", (Serializable) get_clist);
                intent.putExtra("list_sdata", (Serializable) get_slist);
                intent.putExtra("title", title);
                startActivity(intent);

            }


            else if(ctype.equals("Line")){

                // Same four-list decoding as the Bar branch; only the target activity differs.
                ObjectInputStream inputStreamd = new ObjectInputStream(new ByteArrayInputStream(dlist));
                ObjectInputStream inputStreamt = new ObjectInputStream(new ByteArrayInputStream(tlist));
                ObjectInputStream inputStreamc = new ObjectInputStream(new ByteArrayInputStream(clist));
                ObjectInputStream inputStreams = new ObjectInputStream(new ByteArrayInputStream(slist));

                try {
                    get_dlist = (List<List<Model_subdata>>) inputStreamd.readObject();
                    get_tlist = (List<String>) inputStreamt.readObject();
                    get_slist = (List<String>) inputStreams.readObject();
                    get_clist = (List<Integer>) inputStreamc.readObject();

                    Log.e("dlist==============", String.valueOf(get_dlist.size()));
                    Log.e("tlist==============", String.valueOf(get_tlist.size()));
                    Log.e("clist==============", String.valueOf(get_clist.size()));
                    Log.e("slist==============", String.valueOf(get_slist.size()));

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();

                    Log.e("ClassNotFoun==========", String.valueOf(e));

                } finally {
                    try {
                        inputStreamd.close();
                        inputStreamt.close();
                        inputStreamc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Intent intent = new Intent (Ssaved_Activity.this, Line_chart.class);
                intent.putExtra("list_data", (Serializable) get_dlist);
                intent.putExtra("list_tdata", (Serializable) get_tlist);
                intent.putExtra("list_cdata", (Serializable) get_clist);
                intent.putExtra("list_sdata", (Serializable) get_slist);
                intent.putExtra("title", title);
                startActivity(intent);

            }

            else if(ctype.equals("Pie")){

                // Pie rows hold a flat list of Model_piedata in the data column and only the
                // integer list besides; columns 4 and 6 are not read for this type.
                ObjectInputStream inputStreamd = new ObjectInputStream(new ByteArrayInputStream(dlist));
                ObjectInputStream inputStreamc = new ObjectInputStream(new ByteArrayInputStream(clist));

                try {
                    getp_dlist = (List<Model_piedata>) inputStreamd.readObject();
                    get_clist = (List<Integer>) inputStreamc.readObject();

                    Log.e("dlist==============", String.valueOf(getp_dlist.size()));
                    Log.e("clist==============", String.valueOf(get_clist.size()));


                } catch (ClassNotFoundException e) {
                    e.printStackTrace();

                    Log.e("ClassNotFoun==========", String.valueOf(e));

                } finally {
                    try {
                        inputStreamd.close();
                        inputStreamc.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Pie_chart gets only list_data, list_cdata and title.
                Intent intent = new Intent (Ssaved_Activity.this, Pie_chart.class);
                intent.putExtra("list_data", (Serializable) getp_dlist);
                intent.putExtra("list_cdata", (Serializable) get_clist);
                intent.putExtra("title", title);
                startActivity(intent);

            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; returning true marks it consumed, and every other
        // item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // The delayed ad tasks must neither keep this closed screen alive nor touch its views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Facebook Native banner Ads  **/

    public void Fb_nativebanner() {
        // Registers the device id stored in resources as a Facebook test device before the request
        // is made.
        AdSettings.addTestDevice(getResources().getString(R.string.FB_TestngID));
        // Instantiate a NativeBannerAd object.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        // onError switches to the AdMob banner and onAdLoaded draws the native ad; the remaining
        // callbacks only log.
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
                // The AdMob view is made visible and loaded only on this failure path.
                admobBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // The listener captures the final local nativeBannerAd, the same object the
                // delayed task below redraws.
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
            // Runs 10 * 60 * 1000 = 600000 ms after the request; the ad is drawn again only if it
            // has loaded and has not been invalidated since, otherwise nothing changes.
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
     * Each call replaces the adView in native_banner_ad_container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        ViewGroup nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The view is inflated with attachToRoot false, then the container is cleared and the view
        // added, so when this runs a second time only the newest adView is left.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_nativebanner, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The cast requires native_banner_ad_container to be a NativeAdLayout in the layout; any
        // other ViewGroup type throws ClassCastException here.
        AdOptionsView adOptionsView = new AdOptionsView(Ssaved_Activity.this, nativeBannerAd, (NativeAdLayout) nativeAdLayout);
        // Clearing first keeps a single options view, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its shape when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button react to taps; the social context and sponsored label are
        // left out of this list.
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
        // Made visible here, on the native-ad failure path, before the request is sent.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is set after loadAd and all of its callbacks are empty, so load results
        // change nothing on screen.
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
}
