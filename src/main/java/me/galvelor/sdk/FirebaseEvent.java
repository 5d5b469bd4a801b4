/*
 * Sends game analytics points to Firebase Analytics, using the name carried in each data object as
 * the event name. init only obtains the FirebaseAnalytics instance, ignoring the key and device
 * ID, and must run before any event method. Game and time events are logged with integer
 * parameters, while the coin and purchase handlers send nothing. Every method returns true.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEvent extends AppEventBase
{
    private static String TAG = "cocos2d-x:FirebaseEvent";
    private FirebaseAnalytics mFirebaseAnalytics;     //Firebase分析

    public boolean init(Activity _instance, String _strKey, String _deviceID)
    {
        mFirebaseAnalytics  = FirebaseAnalytics.getInstance(_instance);

        return true;
    }

    public boolean eventGameData(GamePointData data, String strUserData)
    {
        // Point ID 1 logs the event with an empty bundle. Any other ID attaches mission_time from
        // nOnlineTime and mission_id from nLevelID.
        if(data.nPointID == 1) {
            Bundle params = new Bundle();

            mFirebaseAnalytics.logEvent(data.strPointName, params);

            Log.d(TAG,String.format("eventGameData(%s) - 1",data.strPointName));
        }
        else
        {
            Bundle params = new Bundle();

            params.putInt("mission_time", data.nOnlineTime);
            params.putInt("mission_id", data.nLevelID);

            mFirebaseAnalytics.logEvent(data.strPointName, params);

            Log.d(TAG,String.format("eventGameData(%s),mission_time:%d, mission_id:%d - 2",data.strPointName, data.nOnlineTime,data.nLevelID));
        }

        return true;
    }

    /**
     * Coin usage is accepted but not sent to Firebase.
     */
    public boolean eventUsedCoinsData(EventData data, String strUserData)
    {
        return true;
    }

    /**
     * Purchases are likewise accepted without logging anything.
     */
    public boolean eventInAppPurchaseData(InAppPurchaseData data, String strUserData)
    {
        return true;
    }

    @Override
    public boolean eventTimeData(TimeData data, String strUserData) {

        Bundle params = new Bundle();

        // time1 to time3 take nTime1 to nTime3 in order, under the event name strPointName.
        params.putInt( "time1", data.nTime1);
        params.putInt( "time2", data.nTime2);
        params.putInt( "time3", data.nTime3);
        String strName = data.strPointName;
        mFirebaseAnalytics.logEvent(strName, params);

        Log.d(TAG,String.format("eventTimeData(%s),time1:%d,time2:%d,time3:%d",strName, data.nTime1,data.nTime2,data.nTime3));

        return true;
    }
}
