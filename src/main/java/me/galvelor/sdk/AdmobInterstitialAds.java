/*
 * Wraps one interstitial ad unit and keeps it loaded: the constructor starts the first load, every
 * close starts the next one, and failed loads are retried immediately up to a cap. The count field
 * tracks consecutive failures; a successful load resets it, and so does onResume, which also
 * reloads if nothing is ready. Callers must check isAdLoaded before show.
 */
package me.galvelor.sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AdmobInterstitialAds extends RewardAds {
    private static final Logger logger = LoggerFactory.getLogger(AdmobInterstitialAds.class);
    /**
     * Consecutive load failures since the last success or resume.
     */
    private AtomicInteger count = new AtomicInteger();
    private InterstitialAd interstitial;
    private Runnable closeCallback = null;

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            logger.info("onAdLoaded()-Code to be executed when an ad finishes loading.");
            count.set(0);
            super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
            logger.info("onAdFailedToLoad() {}-Code to be executed when an ad request fails.", errorCode);
            super.onAdFailedToLoad(errorCode);
            // Retry loading while fewer than 50 failures have been counted.
            if (count.get() < 50) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
             }
            count.incrementAndGet();
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when the ad is displayed.
            logger.info("onAdOpened()-Code to be executed when the ad is displayed.");
            super.onAdOpened();
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
            logger.info("onAdLeftApplication()-Code to be executed when the user has left the app.");
            super.onAdLeftApplication();
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when when the interstitial ad is closed.
            logger.info("onAdClosed()-Code to be executed when when the interstitial ad is closed.");
            // The next ad is requested before the close callback runs, so the load starts
            // regardless of what the callback does.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            super.onAdClosed();
            if (closeCallback != null) {
                closeCallback.run();
            }
        }

    };

    public AdmobInterstitialAds(Activity activity, String unit_id, Runnable runnable) {
        logger.debug("unit_id:{}", unit_id);
        interstitial = new InterstitialAd(activity);
        // The listener is attached before the first load so that load's success or failure reaches
        // the retry logic.
        interstitial.setAdListener(adListener);
        interstitial.setAdUnitId(unit_id);


        AdRequest.Builder builder=new AdRequest.Builder();
        interstitial.loadAd(builder.build());

        closeCallback = runnable;
    }

    @Override
    boolean isAdLoaded() {
        return interstitial != null && interstitial.isLoaded();
    }

    @Override
    void show() {
        interstitial.show();
    }

    @Override
    void onResume() {
        // Resetting here restores the full retry budget when the app comes back, even if earlier
        // retries were used up.
        count.set(0);
        if (interstitial != null && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

}
