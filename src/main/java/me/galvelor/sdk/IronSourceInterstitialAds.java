/*
 * Adapts IronSource's interstitial listener to the game's callbacks and requests a new
 * interstitial in init and again after each load failure, close and show failure. A close runs
 * closeCallback, and a show failure reports false through callback. init must run after
 * IronSource.init, which IronSourceAds.init ensures.
 */
package me.galvelor.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceInterstitialAds extends RewardAds implements InterstitialListener{

    private static String TAG = "cocos2d-x:IronSourceInterstitialAds";

    private Callback<Boolean> callback = null;
    private Runnable closeCallback = null;

    /**
     * Either callback may be null, since each event checks before calling it. Always returns true.
     */
    public boolean init(Callback<Boolean> _callback, Runnable _closeCallback) {

        IronSource.setInterstitialListener(this);
        callback = _callback;
        closeCallback = _closeCallback;

        Log.d(TAG, "init()");

        IronSource.loadInterstitial();

        return true;
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady()");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d(TAG, String.format("onInterstitialAdLoadFailed() - %s", ironSourceError.toString()));

        // Retries immediately with no delay or attempt limit, so repeated failures keep issuing
        // load requests.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened()");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed()");

        if (closeCallback != null) {
            closeCallback.run();
        }

        // A shown interstitial is used up, so the next one is requested right after the close
        // callback runs.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded()");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, String.format("onInterstitialAdShowFailed() - %s", ironSourceError.toString()));

        if (callback != null) {
            callback.accept(false);
        }

        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked()");
    }

    @Override
    boolean isAdLoaded() {
        // Reads readiness from IronSource on every call rather than tracking
        // onInterstitialAdReady, which only logs.
        boolean ret = IronSource.isInterstitialReady();
        Log.d(TAG, String.format("isAdLoaded() - %s", String.valueOf(ret)));
        return ret;
    }

    @Override
    void show() {
        Log.d(TAG, "show()");
        IronSource.showInterstitial(null);
    }

    void show(String strName) {
        Log.d(TAG, String.format("show(%s)", strName));
        IronSource.showInterstitial(strName);
    }
}
