// Stand-in for Google Mobile Ads: every load is served at once, a show plays the video to its close.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Set only by tests: the viewer closes the video before the reward. */
    public static boolean closesEarly = false;

    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (!closesEarly) {
            listener.onRewarded(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }
            });
        }
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        Log.d("MobileAds", "RewardedVideoAd.pause()");
    }

    public void resume(Context context) {
        Log.d("MobileAds", "RewardedVideoAd.resume()");
    }

    public void destroy(Context context) {
        Log.d("MobileAds", "RewardedVideoAd.destroy()");
        loaded = false;
    }
}
