/*
 * Adapts the Google Mobile Ads wrappers to the MediationAds interface, routing requests by an
 * integer ad type. init builds one rewarded-video wrapper and one interstitial wrapper from unit
 * IDs in string resources, and it initialises the shared FacebookNativeManager; initActivity only
 * records the activity. Type 1 goes to the rewarded wrapper, type 2 to the interstitial wrapper
 * and type 5 to FacebookNativeManager; any other type, including 6, yields false from both showAd
 * and hasAd. Lifecycle calls are forwarded to the two wrappers once they exist.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobAds extends MediationAds {
    private static String TAG="cocos2d-x:AdmobAds";
    protected static int AD_TYPE_Reward = 1;
    protected static int AD_TYPE_Interstitial = 2;
    protected static int AD_TYPE_Native = 5;
    protected static int AD_TYPE_Native_Scroll = 6;
    private AdmobRewardAds rewardsAds = null;
    private AdmobInterstitialAds interstitialAds = null;
    private Cocos2dxActivity mActivity = null;

    @Override
    public boolean initActivity(final Cocos2dxActivity activity) {
        Log.d(TAG, "initActivity()");
        mActivity = activity;
        return true;
    }

    @Override
    public boolean init(final Cocos2dxActivity activity, final Callback<Boolean> _callback, final Runnable _closeCallback, boolean _bValidateIntegration) {
        Log.d(TAG, "init()");
        mActivity = activity;

        activity.getString(R.string.admob_app_id);
        String strRewardVideo = activity.getString(R.string.admob_app_id_reward_video);
        // The reward wrapper gets both callbacks: the result callback for each viewing and the
        // close callback after a rewarded viewing.
        rewardsAds = new AdmobRewardAds(strRewardVideo, activity, _callback, _closeCallback);

        String strInterstitial = activity.getString(R.string.admob_app_id_interstitial);
        // No close callback is passed, so closing an interstitial only triggers its reload.
        interstitialAds = new AdmobInterstitialAds(activity, strInterstitial,null);
        FacebookNativeManager.getInstance().init(activity, _callback, _closeCallback);

        return true;
    }

    @Override
    public void onResume(final Activity activity) {
        Log.d(TAG, "onResume()");
        // The wrappers stay null until init runs, because initActivity alone does not create them.
        if (rewardsAds != null) {
            rewardsAds.onResume();
        }
        if (interstitialAds != null) {
            interstitialAds.onResume();
        }
    }

    @Override
    public void onPause(final Activity activity) {
        Log.d(TAG, "onPause()");
        if (rewardsAds != null) {
            rewardsAds.onPause();
        }
        if (interstitialAds != null) {
            interstitialAds.onPause();
        }

    }

    @Override
    public void onDestroy(final Activity activity) {
        Log.d(TAG, "onDestroy()");
        if (rewardsAds != null) {
            rewardsAds.onDestroy();
        }
        if (interstitialAds != null) {
            interstitialAds.onDestroy();
        }
    }

    @Override
    public boolean showAd(int adType, String strName) {
        Log.d(TAG, String.format("showAd(%d)", adType));
        boolean shown = false;
        if (adType == AD_TYPE_Reward) {
            shown = showRewardVideo(strName);
        }
        else  if (adType == AD_TYPE_Interstitial) {
            // Logic to launch the interstitial ad
            shown =showInterstitial(strName);
        }
        else  if (adType == AD_TYPE_Native) {
            // Logic to launch the native FacebookNative ad
            shown =FacebookNativeManager.getInstance().showNative(strName);
        }

        return shown;
    }

    /**
     * Only checks readiness: reward and interstitial readiness come from the wrappers' isAdLoaded,
     * and native readiness comes from FacebookNativeManager.
     */
    @Override
    public boolean hasAd(int adType, String strName) {
        Log.d(TAG, String.format("hasAd(%d,%s)", adType, strName));
        if (adType == AD_TYPE_Reward) {
            return rewardsAds != null && rewardsAds.isAdLoaded();
        } else  if (adType == AD_TYPE_Interstitial) {
            return interstitialAds != null && interstitialAds.isAdLoaded();
        }
        else if (adType == AD_TYPE_Native) {
            return FacebookNativeManager.getInstance().hasAd(adType, strName);
        }
        return false;
    }

    /**
     * Returns true only when a rewarded video was already loaded and show was called; it never
     * waits for a load.
     */
    protected boolean showRewardVideo(String strName) {
        Log.d(TAG, String.format("showRewardVideo(%s)", strName));
        if (rewardsAds != null && rewardsAds.isAdLoaded()) {
            // Logic to launch the reward video
            rewardsAds.show();
        }
        else {
            return false;
        }
        return  true;
    }
    /**
     * Follows the same check-then-show pattern as showRewardVideo; false means nothing was loaded
     * yet.
     */
    protected boolean showInterstitial(String strName) {
        Log.d(TAG, String.format("showInterstitial(%s)", strName));
        if (interstitialAds != null && interstitialAds.isAdLoaded()) {
            // Logic to launch the interstitial ad
            interstitialAds.show();
        }
        else {
            return false;
        }
        return true;
    }

};
