// Stand-in for Google's ad library, which the package registries here do not serve: no network
// and no ad. Loading marks the interstitial loaded; showing shows nothing and clears it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loaded at once here, unlike the real ad, which loads over the network later.
     */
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
