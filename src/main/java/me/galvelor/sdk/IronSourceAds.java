/*
 * Routes ad requests from a cocos2d-x game to IronSource for rewarded and interstitial ads, to
 * FacebookNativeManager for native ads, and to an AdmobAds instance as a fallback when IronSource
 * has nothing loaded. init starts IronSource with the app key from string resources, then
 * registers both IronSource listeners. Only when both report success does it start network
 * tracking, the Facebook native manager and AdMob. Lifecycle calls are forwarded to IronSource and
 * AdMob together.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IronSourceAds extends MediationAds {

    private static String TAG = "cocos2d-x:IronSourceAds";

    /**
     * Type codes read by showAd and hasAd. Any other code makes showAd return false.
     */
    protected static int AD_TYPE_Reward = 1;
    protected static int AD_TYPE_Interstitial = 2;
    protected static int AD_TYPE_Native = 5;
    protected static int AD_TYPE_Native_Scroll = 6;

    private IronSourceRewardsAds rewardsAds = new IronSourceRewardsAds();
    private IronSourceInterstitialAds interstitialAds = new IronSourceInterstitialAds();
    private Cocos2dxActivity mActivity = null;

    /**
     * Fallback network for rewarded and interstitial ads, created with this object and given the
     * same activity and callbacks.
     */
    private AdmobAds mAdmobAds = new AdmobAds();

    @Override
    public boolean initActivity(Cocos2dxActivity activity) {
        Log.d(TAG, "initActivity()");

        mActivity = activity;

        if (mAdmobAds != null) {
            mAdmobAds.initActivity(activity);
        }

        return true;
    }

    @Override
    public boolean init(Cocos2dxActivity activity, Callback<Boolean> _callback, Runnable _closeCallback, boolean _bValidateIntegration) {
        Log.d(TAG, "init()");

        boolean ret = false;

        mActivity = activity;
        String appKey = activity.getString(R.string.iron_src_app_key);

        if (_bValidateIntegration) {
            IntegrationHelper.validateIntegration(activity);
        }

        // IronSource must be initialized before interstitialAds.init, which immediately requests
        // an interstitial load.
        IronSource.init(activity, appKey);

        // AdMob and the Facebook native manager are set up only when both IronSource listeners
        // register, and they share the same reward and close callbacks.
        if (rewardsAds.init(_callback, _closeCallback) && interstitialAds.init(_callback, _closeCallback)) {

            ret = true;

            IronSource.shouldTrackNetworkState(activity, true);

            FacebookNativeManager.getInstance().init(activity, _callback, _closeCallback);

            if (mAdmobAds != null) {
                mAdmobAds.init(activity, _callback, _closeCallback, _bValidateIntegration);
            }
        }

        return ret;
    }

    @Override
    public void onResume(Activity activity) {

        Log.d(TAG, "onResume()");

        IronSource.onResume(activity);

        if (mAdmobAds != null) {
            mAdmobAds.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause()");
        IronSource.onPause(activity);
        if (mAdmobAds != null) {
            mAdmobAds.onPause(activity);
        }
    }

    @Override
    public boolean showAd(int adType, String strName) {

        Log.d(TAG, String.format("showAd(%d)", adType));

        boolean ret = false;
        if (adType == AD_TYPE_Reward) {

            ret = showRewardVideo(strName);

        } else if (adType == AD_TYPE_Interstitial) {
            ret = showInterstitial(strName);
        } else if (adType == AD_TYPE_Native) {
            ret = FacebookNativeManager.getInstance().showNative(strName);
        } else if (adType == AD_TYPE_Native_Scroll) {
            ret = FacebookNativeManager.getInstance().showNativeScroll(strName);
        }

        return ret;
    }

    /**
     * Returns true as soon as IronSource has the requested rewarded or interstitial ad. Native
     * type 5 is answered by Facebook alone. Every other case, including type 6 and a missing
     * IronSource ad, is decided by AdMob.
     */
    @Override
    public boolean hasAd(int adType, String strName) {

        Log.d(TAG, String.format("hasAd(%d,%s)", adType, strName));

        boolean ret = true;
        if (adType == AD_TYPE_Reward) {
            if (rewardsAds != null && rewardsAds.isAdLoaded()) {
                return ret;
            }
        } else if (adType == AD_TYPE_Interstitial) {
            if (interstitialAds != null && interstitialAds.isAdLoaded()) {
                return ret;
            }
        } else if (adType == AD_TYPE_Native) {
            return FacebookNativeManager.getInstance().hasAd(adType, strName);
        }

        if (mAdmobAds != null) {
            ret = mAdmobAds.hasAd(adType, strName);
        }
        else
        {
            ret = false;
        }

        return ret;
    }

    /**
     * strName must not be null; an empty name calls show() with no placement name. When no
     * IronSource video is loaded, the result is whatever AdMob's showRewardVideo reports.
     */
    protected boolean showRewardVideo(String strName) {

        Log.d(TAG, String.format("showRewardVideo(%s)", strName));

        boolean isRewardAdAvailable = true;
        if (rewardsAds.isAdLoaded()) {
            if (strName.length() > 0) {
                rewardsAds.show(strName);
            } else {
                rewardsAds.show();
            }
        } else {

            isRewardAdAvailable = false;

            if (mAdmobAds != null) {
                isRewardAdAvailable = mAdmobAds.showRewardVideo(strName);
            }
        }
        return isRewardAdAvailable;
    }

    /**
     * When IronSource has no interstitial, AdMob is asked to show one, but its result is not used,
     * so false is returned in that case.
     */
    protected boolean showInterstitial(String strName) {

        Log.d(TAG, String.format("showInterstitial(%s)", strName));

        boolean isInterstitialAdAvailable = true;
        if (interstitialAds.isAdLoaded()) {
            if (strName.length() > 0) {
                interstitialAds.show(strName);
            } else {
                interstitialAds.show();
            }
        } else {

            isInterstitialAdAvailable = false;

            if (mAdmobAds != null) {
                mAdmobAds.showInterstitial(strName);
            }
        }
        return isInterstitialAdAvailable;
    }
}
