// Stand-in for the AppsFlyer SDK: logs what it is given; no attribution server answers.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setAndroidIdData(String androidId) {
        Log.d(TAG, "setAndroidIdData(" + androidId + ")");
    }

    /**
     * The listener is dropped, so its callbacks never run, unlike the real SDK, which reports
     * conversion data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d(TAG, "init(" + devKey + ")");
        return this;
    }

    public void startTracking(Application application) {
        Log.d(TAG, "startTracking()");
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "trackEvent(" + eventName + ") " + new TreeMap<>(eventValues));
    }
}
