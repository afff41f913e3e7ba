/*
 * Lists saved charts in a RecyclerView for Ssaved_Activity, showing each record's title, chart
 * type and date. Tapping a row shows a progress dialog and starts a Facebook interstitial load.
 * The chart opens through activity.retriveby_id once that ad is dismissed; if the ad errors, it
 * opens once an AdMob fallback closes or fails to load. A long press offers a delete menu that
 * removes the record from the Database and from the list the activity passed in, then tells the
 * RecyclerView which row left.
 */
package chart.analytics.data.Adapters;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import chart.analytics.data.Database;
import chart.analytics.data.Model_cname;
import chart.analytics.data.R;
import chart.analytics.data.Ssaved_Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.List;

public class ad_chartlist extends RecyclerView.Adapter<ad_chartlist.ViewHolder> {

    /**
     * Serves as the Context for views, dialogs and ads, and as the target of retriveby_id when a
     * chart is opened.
     */
    Ssaved_Activity activity;
    /**
     * Held by reference, so a delete here also changes the activity's list.
     */
    List<Model_cname> list;

    private Database database;

    public ad_chartlist(Ssaved_Activity activity, List<Model_cname> list) {
        this.activity = activity;
        this.list = list;

        // Used only by the delete menu action.
        database = new Database(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_chartlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Concatenating with an empty string turns the value into text, so a null title shows as
        // the word null.
        viewHolder.ititle.setText("" + list.get(position).getTitle());
        // A record saved by Bar_chart has type "Bar", so its row reads "Bar Chart".
        viewHolder.ictype.setText(list.get(position).getCtype()+ " Chart");
        viewHolder.idate.setText("" + list.get(position).getDate());

        // Set on every bind, so a recycled row drops the listener from its previous item.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bound position goes stale once earlier items are removed
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The chart to open is looked up with this index only later, inside the ad
                    // callbacks.
                    loadInterstitial(pos);
                }


            }
        });

        viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Anchored to the pressed row, so the menu appears beside it.
                PopupMenu popupMenu = new PopupMenu(activity, viewHolder.layout);
                popupMenu.getMenuInflater().inflate(R.menu.option_remove, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int pos = viewHolder.getAdapterPosition();
                        // The position is read when the menu item is chosen, not at the long
                        // press, because other rows may have been removed while the menu was open.
                        if (item.getItemId() == R.id.delete && pos != RecyclerView.NO_POSITION) {
                            // The record id is read before the list entry is removed. Removing
                            // first would make list.get(pos) return the next row.
                            database.delete(list.get(pos).getId());
                            list.remove(pos);
                            // Animates the removal and shifts later rows; getItemCount now returns
                            // one less.
                            notifyItemRemoved(pos);
                        }

                        return false;
                    }
                });
                popupMenu.show();

                return false;
            }

        });

    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so it drops by one with each delete.
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView ititle;
        private final TextView ictype;
        private final TextView idate;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ititle = itemView.findViewById(R.id.i1title);
            ictype = itemView.findViewById(R.id.i1ctype);
            idate = itemView.findViewById(R.id.i1date);
        }
    }



    //Loading Facebook Interstitial Ad
    private InterstitialAd interstitialAd;
    /**
     * Dismissing the Facebook ad opens the chart at position. On a Facebook error an AdMob
     * interstitial is tried, and the chart opens when that ad closes or fails to load. The
     * progress dialog is dismissed in each of those callbacks and when the AdMob ad loads.
     */
    private void loadInterstitial(final int position) {

        // Blocks the screen until one of the ad callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.app_name), "Don't Touch the Screen, Please Wait... .");

        // Registers the device id held in the FB_TestngID resource as a Facebook test device.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.FB_TestngID));

        // Each tap replaces the previous ad in the field.
        interstitialAd = new InterstitialAd(activity, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                // The dialog stays up behind the Facebook ad and is cleared only here, after the
                // user closes the ad.
                progressDialog.dismiss();
                try {
                    // Uses the position captured at tap time.
                    activity.retriveby_id(list.get(position).getId());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("eeeeeeeeeeeeee=====",e.toString());
                    // An IOException from opening the chart is logged, and the user gets a toast
                    // instead of the chart.
                    Toast.makeText(activity, "Chart Not Open, Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to an AdMob interstitial
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Created anew for each error; it is final so the listener below can show it.
                final com.google.android.gms.ads.InterstitialAd  mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // Create ad request.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Begin loading your interstitial.
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener () {
                    @Override
                    public void onAdLoaded() {
                        // The chart opens only when this ad is closed, in onAdClosed.
                        mInterstitialAd.show();

                        progressDialog.dismiss();
                    }

                    @Override
                public void onAdFailedToLoad(int errorCode) {

                    // Without any ad, the chart opens straight away.
                    progressDialog.dismiss();
                    try {
                        activity.retriveby_id(list.get(position).getId());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("eeeeeeeeeeeeee=====",e.toString());
                        Toast.makeText(activity, "Chart Not Open, Please Try Again", Toast.LENGTH_SHORT).show();
                    }}

                        @Override
                        public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                        @Override
                        public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                        @Override
                        public void onAdClicked() {
                    }

                        @Override
                        public void onAdClosed() {
                            // Closing the fallback ad opens the chart, as dismissing the Facebook
                            // ad does.
                            progressDialog.dismiss();
                            try {
                                activity.retriveby_id(list.get(position).getId());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("eeeeeeeeeeeeee=====",e.toString());
                                Toast.makeText(activity, "Chart Not Open, Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when its loaded
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Displayed as soon as it loads; the chart waits for onInterstitialDismissed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }


        });

        // Loading is asynchronous; every outcome arrives through the listener above.
        interstitialAd.loadAd();

        // The Handler posts to the thread that called this method. After 60 * 1000 = 60000 ms it
        // shows the ad held in the field if that ad is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // An invalidated ad cannot be shown, so it is skipped.
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 60 * 1000);
    }

}
