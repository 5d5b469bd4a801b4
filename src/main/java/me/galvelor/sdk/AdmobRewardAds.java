/*
 * Wraps the SDK's rewarded-video ad for one unit ID, keeps it loaded and reports each viewing's
 * outcome to the game. The constructor installs the listener and starts the first load; every
 * close triggers a reload, and each failed load schedules a delayed retry, up to MAX_ERROR_COUNT
 * in a row. onRewarded and onRewardedVideoAdClosed share bRewardItem to tell a rewarded close from
 * an early one. The pause, resume and destroy calls pass the stored activity to the SDK's matching
 * lifecycle methods.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AdmobRewardAds extends RewardAds {
    private static final Logger logger = LoggerFactory.getLogger(AdmobRewardAds.class);
    private static String TAG="cocos2d-x:AdmobRewardAds";

    private RewardedVideoAd rewardedVideoAd;

    private Activity activity = null;
    private String unitId = null;
    /**
     * Consecutive load failures; each successful load clears it.
     */
    private AtomicInteger loadErrorCount = new AtomicInteger(0);
    /**
     * Set by onRewarded and cleared by the next rewarded close, so each close knows whether that
     * viewing paid out.
     */
    private boolean bRewardItem = false;
    private static final int MAX_ERROR_COUNT = 60;

    AdmobRewardAds(String unitId, Activity activity, Callback<Boolean> callback, final Runnable closeCallback) {
        this.activity = activity;
        this.unitId = unitId;

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                logger.debug("onRewardedVideoAdLoaded");
                Log.d(TAG, "onRewardedVideoAdLoaded()");
                loadErrorCount.set(0);
            }

            @Override
            public void onRewardedVideoAdOpened() {
                logger.debug("onRewardedVideoAdOpened");
                Log.d(TAG, "onRewardedVideoAdOpened()");
            }

            @Override
            public void onRewardedVideoStarted() {
                logger.debug("onRewardedVideoStarted");
                Log.d(TAG, "onRewardedVideoStarted()");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                logger.debug("onRewardedVideoAdClosed");
                Log.d(TAG, "onRewardedVideoAdClosed()");
                // A new ad is requested on every close so the next show has something to play.
                loadRewardedVideoAd();
                // A rewarded viewing produces callback.accept from onRewarded followed by
                // closeCallback here; a viewing closed without a reward produces only
                // callback.accept(false).
                if (bRewardItem) {
                    Log.d(TAG, "onRewardedVideoAdClosed() - closeCallback.run()");
                    closeCallback.run();
                    bRewardItem = false;
                } else {
                    Log.d(TAG, "onRewardedVideoAdClosed() - callback.accept(false)");
                    callback.accept(false);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                bRewardItem = true;
                logger.debug("onRewarded");
                // Counts as rewarded only for a non-null item with a positive amount; an amount of
                // 0 reports false, but bRewardItem is already true, so the close still runs
                // closeCallback.
                boolean rewarded = rewardItem != null && rewardItem.getAmount() > 0;
                Log.d(TAG, String.format("onRewarded() - callback.accept(%s)", String.valueOf(rewarded)));
                callback.accept(rewarded);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                logger.debug("onRewardedVideoAdLeftApplication");
                Log.d(TAG, "onRewardedVideoAdLeftApplication()");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                logger.debug("onRewardedVideoAdFailedToLoad");
                Log.d(TAG, "onRewardedVideoAdFailedToLoad()");
                // The increment comes before the comparison, so failures 1 through 60 each
                // schedule a retry and the sixty-first does not; with 10 seconds of delay apiece,
                // the retries span roughly ten minutes.
                if (loadErrorCount.incrementAndGet() <= MAX_ERROR_COUNT) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Sleeping on a separate thread keeps the delay off the UI thread.
                                this.sleep(10000);
                            } catch (InterruptedException e) {
                                logger.warn("InterruptedException",e);
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the reload if an ad arrived in the meantime, for
                                    // example through the close handler's own load.
                                    if (!rewardedVideoAd.isLoaded()) {
                                        loadRewardedVideoAd();
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        });
        loadRewardedVideoAd();
    }

    private synchronized void loadRewardedVideoAd() {
        Log.d(TAG, "loadRewardedVideoAd()");
        rewardedVideoAd.loadAd(unitId, new AdRequest.Builder().build());
    }

    @Override
    boolean isAdLoaded() {
        boolean loaded = rewardedVideoAd.isLoaded();
        Log.d(TAG, String.format("isAdLoaded() return %s", String.valueOf(loaded)));
        return loaded;
    }

    @Override
    void show() {
        rewardedVideoAd.show();
    }

    @Override
    void onPause() {
        rewardedVideoAd.pause(activity);
    }

    @Override
    void onResume() {
        rewardedVideoAd.resume(activity);
    }

    @Override
    void onDestroy() {
        rewardedVideoAd.destroy(activity);
    }

}
