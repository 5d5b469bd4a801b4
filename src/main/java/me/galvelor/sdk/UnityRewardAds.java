/*
 * Wraps Unity Ads as a RewardAds implementation. The constructor initializes the SDK with a
 * listener that turns each finished ad into a reward decision and a close notification. isAdLoaded
 * and show go through the static UnityAds API, and show uses the stored activity.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class UnityRewardAds extends RewardAds {
    private static final Logger logger = LoggerFactory.getLogger(UnityRewardAds.class);
    private static String TAG = "cocos2d-x:UnityRewardAds";
    private Activity activity;

    UnityRewardAds(String gameId, boolean debug, Activity activity, Callback<Boolean> callback, Runnable closeCallback) {
        this.activity = activity;

        UnityAds.initialize(activity, gameId, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                logger.debug("onUnityAdsReady:{}", s);
            }

            @Override
            public void onUnityAdsStart(String s) {
                logger.debug("onUnityAdsStart:{}", s);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                logger.debug("onUnityAdsFinish:{}", s);
                // Only a fully watched ad counts as rewarded; any other finish state reports
                // false. closeCallback runs after the reward callback in every case.
                if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                    Log.d(TAG, "onUnityAdsFinish() - callback.accept(true)");
                    callback.accept(true);
                } else {
                    Log.d(TAG, "onUnityAdsFinish() - callback.accept(false)");
                    callback.accept(false);
                }
                Log.d(TAG, "onUnityAdsFinish() - closeCallback.run()");
                closeCallback.run();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                logger.debug("onUnityAdsError:{}", s);
                Log.d(TAG, String.format("onUnityAdsError(%s)", s));
            }
        });

        UnityAds.setDebugMode(debug);
    }

    @Override
    boolean isAdLoaded() {
        // Readiness is asked of the SDK on each call rather than cached.
        boolean bRe = UnityAds.isReady();
        Log.d(TAG, String.format("isAdLoaded() return %s", String.valueOf(bRe)));
        return bRe;
    }

    @Override
    void show() {
        UnityAds.show(activity);
    }
}
