package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: no ad is fetched or drawn. loadAd marks it loaded,
 * and show() marks it not loaded and tells the listener it was closed, as a shown ad does.
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("InterstitialAd", "ad requested");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("InterstitialAd", "ad shown");
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
