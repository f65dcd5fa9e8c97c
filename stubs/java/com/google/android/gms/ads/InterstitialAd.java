// Stand-in for Google Mobile Ads' interstitial (play-services-ads is not served here): a request is filled
// at once, with no network; show() spends it, so isLoaded() is false until loadAd is called again.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Drops the id; the SDK stores it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
