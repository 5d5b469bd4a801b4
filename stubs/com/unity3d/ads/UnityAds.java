// Stand-in for Unity Ads: initialising serves an ad at once, a show plays it to its end.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;
    private static boolean ready = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        ready = true;
        // Ready is reported at once inside initialize; the real Unity Ads reports it only after an
        // ad downloads.
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d("UnityAds", "setDebugMode(" + debugMode + ")");
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "not ready");
            return;
        }
        ready = false;
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
