/*
 * Reports game point events through the Facebook app events logger; purchase and coin-use events
 * are accepted and return true but are not sent.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookEvent extends AppEventBase{
    AppEventsLogger logger = null;

    /**
     * Must run before any event, because logger stays null until it is created here.
     */
    @Override
    public boolean  init( Activity _instance, String _strKey, String _deviceID ) {
        AppEventsLogger.activateApp(_instance);
        logger = AppEventsLogger.newLogger(_instance);
        return true;
    }

    /**
     * Point ID 1 logs an achievement with the point name. Every other ID logs a level achieved,
     * using the point name as the level and adding the online time.
     */
    @Override
    public boolean eventGameData( AppEventBase.GamePointData gamePointData,String strUserData )
    {
        if( gamePointData.nPointID == 1 ) {
            Bundle  params = new Bundle();
            params.putString("fb_description", gamePointData.strPointName);
            logger.logEvent("fb_mobile_achievement_unlocked", params);
        }
        else
        {
            Bundle  params = new Bundle();
            params.putString("fb_level",gamePointData.strPointName);
            params.putInt("online_time",gamePointData.nOnlineTime);
            logger.logEvent("fb_mobile_level_achieved",params);
        }
        return true;
    }

    @Override
    public boolean eventUsedCoinsData( AppEventBase.EventData usedCoinsData,String strUserData )
    {
        return true;
    }

    @Override
    public boolean eventInAppPurchaseData( AppEventBase.InAppPurchaseData inAppPurchaseData, String strUserData )
    {

        return true;
    }

}
