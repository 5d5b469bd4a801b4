/*
 * Reports game events to AppsFlyer and logs its attribution callbacks. init configures and starts
 * the AppsFlyer tracker with this object as its conversion listener. It also keeps the Activity,
 * which later trackEvent calls need. The overridden handlers turn parsed game point and purchase
 * records into AppsFlyer events.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvent extends AppEventBase implements AppsFlyerConversionListener {
    public static String TAG = "cocos2d-x:AppsFlyerEvent";
    public Activity instance = null;
    /**
     * Only logs each attribution key and value; nothing is stored.
     */
    @WorkerThread
    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        Log.d(TAG, "onInstallConversionDataLoaded()");
        for (String attrName : conversionData.keySet()) {
            Log.d(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
        }
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        Log.d(TAG, "onInstallConversionFailure() - error getting conversion data: " + errorMessage);
    }

    @WorkerThread
    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        Log.d(TAG, "onAppOpenAttribution()");
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Log.d(TAG, "onAttributionFailure() - error onAttributionFailure : " + errorMessage);
    }

    /**
     * The device ID is set before init and tracking starts last, so the ID and listener are
     * already in place when tracking begins. The Activity must be non-null because its context and
     * Application are read here.
     */
    @Override
    public boolean  init( Activity _instance ,String _strKey, String _deviceID) {
        instance = _instance;
        AppsFlyerLib.getInstance().setAndroidIdData(_deviceID);
        AppsFlyerLib.getInstance().init(_strKey, this, _instance.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(_instance.getApplication());
        return true;
    }


    /**
     * Point ID 1 is reported as an achievement named by the point name. Any other ID, including
     * the 0 that a missing point_id gives, is reported as a level achieved. That event carries the
     * mission ID, or -1 when it is absent, and a fixed score of 100.
     */
    @Override
    public boolean eventGameData( AppEventBase.GamePointData gamePointData,String strUserData )
    {
        if( gamePointData.nPointID == 1) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_description", gamePointData.strPointName);
            AppsFlyerLib.getInstance().trackEvent(instance,
                    "af_achievement_unlocked", eventValue);
        }
        else
        {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_level", gamePointData.nLevelID);
            eventValue.put("af_score", 100);
            AppsFlyerLib.getInstance().trackEvent(instance,
                    "af_level_achieved", eventValue);
        }
        return true;
    }

    @Override
    public boolean eventUsedCoinsData( AppEventBase.EventData usedCoinsData,String strUserData )
    {
        return true;
    }

    /**
     * Copies the four purchase fields into AppsFlyer's purchase event; revenue is sent as the
     * whole number parsed earlier.
     */
    @Override
    public boolean eventInAppPurchaseData( AppEventBase.InAppPurchaseData inAppPurchaseData, String strUserData )
    {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", inAppPurchaseData.chargeRevenue);
        eventValue.put("af_content_type", inAppPurchaseData.chargeType);
        eventValue.put("af_content_id", inAppPurchaseData.chargeContent);
        eventValue.put("af_currency", inAppPurchaseData.chargeCurrency);
        AppsFlyerLib.getInstance().trackEvent(instance, "af_purchase", eventValue);
        return true;
    }

}
