package me.galvelor.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Rewarded-video listener. On close it runs closeCallback if a reward was granted, and otherwise
 * passes false to callback.
 */
public class IronSourceRewardsAds extends RewardAds implements RewardedVideoListener {

    private static String TAG = "cocos2d-x:IronSourceRewardsAds";

    private Callback<Boolean> callback = null;
    private Runnable closeCallback = null;
    /**
     * bRewardItem is set by a rewarded event before the close and cleared after a rewarded close.
     * bRewardsAdsStart is set on open or start and cleared on close or show failure.
     */
    private boolean bRewardItem = false;
    private boolean bRewardsAdsStart = false;

    /**
     * Both callbacks must be non-null, because the close and show-failure handlers call them
     * without checks. Always returns true.
     */
    public boolean init(Callback<Boolean> _callback, Runnable _closeCallback) {

        IronSource.setRewardedVideoListener(this);
        callback = _callback;
        closeCallback = _closeCallback;

        Log.d(TAG, "init()");

        return true;
    }

    /**
     * Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        bRewardsAdsStart = true;
        Log.d(TAG, "onRewardedVideoAdOpened()");
    }

    /**
     *  Invoked when the RewardedVideo ad view is about to be closed.
     *  Your activity will now regain its focus.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed()");

        // A close without a preceding open or start is ignored, so it never reports a result.
        if (bRewardsAdsStart) {
            // Only a reward received before the close counts. Clearing the flag keeps it from
            // carrying into the next video.
            if (bRewardItem) {
                Log.d(TAG, "onRewardedVideoAdClosed() - closeCallback.run()");
                closeCallback.run();
                bRewardItem = false;
            } else {
                Log.d(TAG, "onRewardedVideoAdClosed() - callback.accept(false)");
                callback.accept(false);
            }

            bRewardsAdsStart = false;
        }
    }

    /**
     * Invoked when there is a change in the ad availability status.
     *
     * @param - available - value will change to true when rewarded videos are available.
     *          You can then show the video by calling showRewardedVideo().
     *          Value will change to false when no videos are available.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, String.format("onRewardedVideoAvailabilityChanged(%s)", String.valueOf(available)));
    }

    /**
     *  Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        bRewardsAdsStart = true;
        Log.d(TAG, "onRewardedVideoAdStarted()");
    }

    /**
     *  Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded()");
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        String pName = placement.getPlacementName();
        String rName = placement.getRewardName();
        int rAmount = placement.getRewardAmount();

        Log.d(TAG, String.format("onRewardedVideoAdRewarded(%s) - Reward:[%s,%d]", pName, rName, rAmount));

        // A reward that comes after the close is granted at once, so it never carries into the
        // next video.
        if (bRewardsAdsStart) {
            bRewardItem = true;
        } else {
            Log.d(TAG, "onRewardedVideoAdRewarded() - closeCallback.run()");
            closeCallback.run();
        }
    }

    /**
     * The rewarded video ad was failed to show.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        // Clearing the start flag means a later close reports nothing, so this failure is reported
        // only once.
        bRewardsAdsStart = false;
        Log.d(TAG, String.format("onRewardedVideoAdShowFailed() - %s", ironSourceError.toString()));

        callback.accept(false);
    }

    /* Called after a video has been clicked */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        String pName = placement.getPlacementName();
        Log.d(TAG, String.format("onRewardedVideoAdClicked(%s)", pName));
    }

    /**
     * Returns true if a RewardedVideo is available.
     */
    @Override
    boolean isAdLoaded() {
        boolean ret = IronSource.isRewardedVideoAvailable();
        Log.d(TAG, String.format("isAdLoaded() - %s", String.valueOf(ret)));
        return ret;
    }

    @Override
    void show() {
        Log.d(TAG, "show()");
        IronSource.showRewardedVideo(null);
    }

    void show(String strName) {
        Log.d(TAG, String.format("show(%s)", strName));
        IronSource.showRewardedVideo(strName);
    }
}
