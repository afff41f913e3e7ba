/*
 * Shows saved image files as tappable thumbnails and sends each tap one of two ways. While
 * Creation_Activity.delete_mode is set, a tap toggles the file's selection marker and keeps
 * Creation_Activity.delete_item, the toolbar text and the static counter in step. Otherwise the
 * tap shows a wait dialog, loads a Facebook interstitial and, once an ad is dismissed or the
 * fallback fails, opens Show_Activity with the tapped File as the "imagefile" extra. An AdMob
 * interstitial is tried only from the Facebook error callback, so the two ad networks run one
 * after the other and never side by side.
 */
package chart.analytics.data.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chart.analytics.data.Creation_Activity;
import chart.analytics.data.R;
import chart.analytics.data.Show_Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class For_creation extends RecyclerView.Adapter<For_creation.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    File[] list;
    /**
     * Number of files marked for deletion. It is static, so every instance of this adapter shares
     * it and it outlives any single adapter; the tap handler below raises and lowers it together
     * with delete_item.
     */
    public static int counter=0;
    /**
     * The Facebook interstitial of the latest tap outside delete mode; a later tap destroys it
     * before replacing it.
     */
    private InterstitialAd interstitialAd;

    public For_creation(Activity activity, File[] list) {
        this.list=list;
        this.activity=activity;
        this.inflater= LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public For_creation.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_creation,parent,false);
        return new For_creation.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final For_creation.ViewHolder viewHolder, final int position) {
        // Decoded at full resolution on every bind, and set on the holder only when the file still
        // exists on disk.
        Bitmap bitmap= BitmapFactory.decodeFile(list[position].getAbsolutePath());
        if (list[position].exists()){
            viewHolder.img.setImageBitmap(bitmap);
        }
        // A recycled row shows this file's selection, not the one of the file it showed before.
        viewHolder.idlt_mode.setVisibility(
                Creation_Activity.delete_item.contains(list[position]) ? View.VISIBLE : View.GONE);
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The marker's visibility is the selection state. A visible marker means selected,
                // so a tap hides it, decrements counter and removes the file from delete_item; an
                // unselected row does the reverse. Example: with 2 selected, tapping a selected
                // thumbnail shows "1 Item Selected".
                if (Creation_Activity.delete_mode){
                    if (viewHolder.idlt_mode.getVisibility()==View.VISIBLE){
                        viewHolder.idlt_mode.setVisibility(View.GONE);
                        counter--;
                        Creation_Activity.tooltext.setText(counter+" Item Selected");
                        Creation_Activity.delete_item.remove(list[position]);
                    }else {
                        viewHolder.idlt_mode.setVisibility(View.VISIBLE);
                        counter++;
                        Creation_Activity.tooltext.setText(counter+" Item Selected");
                        Creation_Activity.delete_item.add(list[position]);
                    }
                }else {
                    loadInterstitial(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView img,idlt_mode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.i_created);
            idlt_mode=itemView.findViewById(R.id.idlt_mode);
        }
    }

    /**
     * Runs for each tap outside delete mode. The wait dialog it shows is closed from the ad
     * callbacks, and the captured position lets those callbacks open the tapped file later.
     */
    private void loadInterstitial(final  int position) {
        final ProgressDialog progressDialog=ProgressDialog.show(activity
                ,activity.getResources().getString(R.string.app_name),
                "Don't Touch the Screen, Please Wait... .");

        // Registers the device id from resources as a Facebook test device.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.FB_TestngID));
        // Only one Facebook interstitial is held at a time; the earlier one is destroyed before
        // the field is overwritten.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(activity, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // On this path the viewer starts only after the user closes the ad, so the ad
                // comes before the image.
                Log.e("TAG", "Interstitial ad dismissed.");
                progressDialog.dismiss();
                Intent intent=new Intent(activity,Show_Activity.class);
                intent.putExtra("imagefile",list[position]);
                activity.startActivity(intent);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Fall back to an AdMob interstitial
                // The fallback ad is built only after the first network reports an error.
                final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                final AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The AdMob ad is shown as soon as it loads and the wait dialog is removed
                        // at once; the viewer is opened later, from onAdClosed.
                        mInterstitialAd.show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        progressDialog.dismiss();
                        Intent intent=new Intent(activity,Show_Activity.class);
                        intent.putExtra("imagefile",list[position]);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        progressDialog.dismiss();
                        Intent intent=new Intent(activity,Show_Activity.class);
                        intent.putExtra("imagefile",list[position]);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
        // A second, delayed attempt. The Handler is tied to the calling thread's Looper, and after
        // 1000*60 = 60000 ms it shows the current interstitial if one is loaded and still valid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // interstitialAd is read when the delay ends, so it is the ad from the most recent
                // tap, which may differ from the one loaded above if the user tapped again within
                // the minute.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Do not show an expired or invalidated ad
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
                // Show the ad
                interstitialAd.show();
            }

        }, 1000*60);

    }
}
