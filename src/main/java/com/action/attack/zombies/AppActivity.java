/*
 * Starts the game's helpers in onCreate and routes the activity's lifecycle and results to them:
 * first device info, then share, analytics (with the device id), the remote-config A/B test, and
 * last the mediated ads. The two static fields hold the ad and A/B objects, so the static entry
 * points below can reach them from the game. These entry points dereference those fields and so
 * need onCreate to have run. Ad results and closes are re-posted with runOnGLThread, so they are
 * handled on the game's GL thread.
 */
package com.action.attack.zombies;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galvelor.util.SystemUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

import me.galvelor.sdk.AppEventManager;
import me.galvelor.sdk.Callback;
import me.galvelor.sdk.FirebaseABTest;
import me.galvelor.sdk.MediationAds;
import me.galvelor.sdk.MediationData;
import me.galvelor.sdk.MediationDataManager;
import me.galvelor.sdk.ShareUtils;

import java.util.HashMap;

/**
 * The game's activity. It starts device info, share, analytics, the remote-config A/B test and
 * the ads, and hands ad results to the game's thread.
 */
public class AppActivity extends Cocos2dxActivity {
    private static String TAG = "cocos2d-x";
    /**
     * Set on each onCreate. A later onCreate replaces the object that the static showAd and hasAd
     * use.
     */
    private static MediationAds mMediationAds = null;
    private static FirebaseABTest mFirebaseABTest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the analytics start below, which take their id from
        // SystemUtil.getDeviceId().
        SystemUtil.init(this);
        SystemUtil.logSystemInfo();

        ShareUtils.getInstance().onInit(this);

        new AppEventManager().init(this, SystemUtil.getDeviceId());

        mFirebaseABTest = new FirebaseABTest();
        mFirebaseABTest.init(this, R.xml.remote_config_defaults);

        // The weighted pick falls back to the first supported entry; null means ads are disabled.
        MediationDataManager mediationDataManager = new MediationDataManager(this);
        MediationData mediationData = mediationDataManager.readData(getString(R.string.mediation_config), true);
        // When the config turns ads off, a bare MediationAds is used so that the lifecycle hooks
        // and static calls still have an object. AdsTest shows its hasAd(1, "") returns false.
        mMediationAds = mediationData != null ? mediationData.createAds() : new MediationAds();
        // Logs the chosen class's simple name. AppActivityTest checks this line for "AdmobAds".
        Log.d(TAG, "AppActivity:onCreate() - " + mMediationAds.getClass().getSimpleName());

        // initActivity comes before init, the same order AdsTest.startAds uses.
        mMediationAds.initActivity(this);
        // The Boolean is the reward flag. AdsTest sees true when a rewarded video pays out and
        // false when it is closed early.
        mMediationAds.init(this, new Callback<Boolean>() {
            @Override
            public void accept(final Boolean result) {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, String.format("AppActivity:onAdResult(%s)", String.valueOf(result)));
                    }
                });
            }
        }, new Runnable() {
            // Run on a close. The native overlay's close button and the scroll's reload button
            // reach it, as the tests show.
            @Override
            public void run() {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "AppActivity:onAdClosed()");
                    }
                });
            }
        }, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMediationAds.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediationAds.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The ads are torn down before super.onDestroy. In onResume and onPause, super runs first.
        mMediationAds.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ShareUtils turn the share chooser's answer into a status. ShareUtilsTest sees
        // RESULT_OK give 0, RESULT_CANCELED give -2 and RESULT_FIRST_USER give -1.
        ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In the tests, adType 1 is the rewarded video, 2 the interstitial, 5 the native overlay and 6
     * the native scroll.
     */
    public static boolean showAd(int adType, String strName) {
        return mMediationAds.showAd(adType, strName);
    }

    public static boolean hasAd(int adType, String strName) {
        return mMediationAds.hasAd(adType, strName);
    }

    /**
     * Returns null until the remote fetch has answered, as FirebaseABTestTest shows.
     */
    public static String updateRemoteConfig(String configData) {
        return mFirebaseABTest.updateRemoteConfig(configData);
    }

    /**
     * Returns 0 once the share is handled and 1 when jsonData can't be parsed. The map logged
     * later holds the tag and a status.
     */
    public static int share(String strTag, String jsonData) {
        return ShareUtils.getInstance().share(strTag, jsonData, new Callback<HashMap>() {
            @Override
            public void accept(HashMap result) {
                Log.d(TAG, String.format("AppActivity:onShareResult(%s)", String.valueOf(result)));
            }
        });
    }
}
