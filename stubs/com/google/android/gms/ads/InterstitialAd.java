// Stand-in for the Google Mobile Ads (AdMob) SDK, which is not served here: no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main looper, through the listener set at that time, that there is no ad
     * (error code 3, no fill).
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void show() {
    }
}
