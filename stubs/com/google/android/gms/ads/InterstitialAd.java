// Stand-in for Google Mobile Ads: every load is served at once, a show plays to the close.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Set only by tests: the number of coming loads that fail (error code 3, no fill). */
    public static int failLoads = 0;

    private AdListener listener;
    private String adUnitId;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        if (failLoads > 0) {
            failLoads--;
            loaded = false;
            listener.onAdFailedToLoad(3);
        } else {
            loaded = true;
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
