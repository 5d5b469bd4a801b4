/*
 * Wraps one rewarded video placement behind the RewardAds interface. The constructor registers a
 * listener and starts the first load. A finished video reports true to the callback, and closing
 * runs the close callback and then loads the next video. A failed load is retried later.
 * isAdLoaded and show pass straight through to the SDK object, so callers check isAdLoaded before
 * show.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FacebookRewardAds extends RewardAds
{
    private static final Logger logger = LoggerFactory.getLogger(FacebookRewardAds.class);

    private static String TAG = "cocos2d-x:FacebookRewardAds";

    private RewardedVideoAd rewardedVideoAd;

    FacebookRewardAds(Activity activity, String placementId, Callback<Boolean> callback, Runnable closeCallback) {
        rewardedVideoAd = new RewardedVideoAd(activity, placementId);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                logger.info("Rewarded video onRewardedVideoCompleted");
                Log.d(TAG,"onRewardedVideoCompleted() - callback.accept(true)");
                // This is the only place the reward callback is invoked, and it always receives
                // true.
                callback.accept(true);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression()");
                logger.info("Rewarded video onLoggingImpression:{}", ad != null ? ad.getPlacementId() : "[NULL]");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "onRewardedVideoClosed() - closeCallback.run()");
                logger.info("Rewarded video onRewardedVideoClosed");
                // The close callback runs first, and then the next video begins loading as soon as
                // the current one is dismissed.
                closeCallback.run();
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Neither callback runs; the load is tried again after 10 seconds, and isAdLoaded
                // returns false until it finishes.
                Log.d(TAG, "onError()");
                logger.warn("Rewarded video ad:{} failed to load:{} {}", ad != null ? ad.getPlacementId() : "[NULL]", adError.getErrorCode(),
                        adError.getErrorMessage());
                // Each failure schedules one retry on the main looper, so a placement that keeps
                // failing is retried every 10 seconds.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoAd.loadAd();
                    }
                }, 10000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded()");
                logger.info("Rewarded video onAdLoaded:{}", ad != null ? ad.getPlacementId() : "[NULL]");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked()");
                logger.info("Rewarded video onAdClicked:{}", ad != null ? ad.getPlacementId() : "[NULL]");
            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    boolean isAdLoaded() {
        // The log line records every availability check along with its answer.
        boolean ret = rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
        Log.d(TAG, String.format("isAdLoaded() return %s", String.valueOf(ret)));
        return ret;
    }

    @Override
    void show() {
        rewardedVideoAd.show();
    }
}
