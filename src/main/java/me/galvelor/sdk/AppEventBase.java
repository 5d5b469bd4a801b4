/*
 * Parses event JSON into typed records and routes each record to a handler that subclasses can
 * override. Each public event method builds the matching EventData subclass and calls its init.
 * That reads the common tab_name, device_id and user_id fields, then lets the subclass hook read
 * its own fields from the nested tab_data object. Only when parsing succeeds is the record passed
 * to the matching ...Data method. The base handlers and init do nothing and return true, so a
 * subclass overrides only the events it reports.
 */
package me.galvelor.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEventBase {
    /**
     * Common fields of every event. They start as empty strings and stay empty when a key is
     * absent, because optString falls back to the empty string.
     */
    public static class EventData
    {
        public String   tabName = "";
        public String  deviceID = "";
        public String  userID = "";

        /**
         * Returns false when the text is not a JSON object or when the subclass hook fails. The
         * common fields are set before the hook runs, so they can hold values even when the result
         * is false.
         */
        public boolean  init( String eventData )
        {
            boolean bRet = true;
            try
            {
                JSONObject eventObject = new JSONObject(eventData);

                tabName = eventObject.optString("tab_name");
                deviceID = eventObject.optString("device_id");
                userID = eventObject.optString("user_id");
                bRet = initObject( eventObject );
            }
            catch( JSONException e)
            {
                e.printStackTrace();
                bRet = false;
            }
            return bRet;
        }
        /**
         * Hook for subclasses to read extra fields; the plain record needs nothing more, so it
         * always succeeds.
         */
        protected boolean  initObject( JSONObject eventObject){ return true; }
    }
    public static class GamePointData extends EventData
    {
        public String   strPointName ="";
        public int      nPointID =-1;
        public int      nLevelID = -1;
        public int      nOnlineTime = 0;

        /**
         * getJSONObject throws when tab_data is missing or is not an object, and the whole parse
         * then reports false. A missing point_id becomes 0 through optInt, not the field's initial
         * -1. For example, tab_data {"point_id":1,"point_name":"a"} gives point 1, level -1 and
         * online time 0.
         */
        @Override
        protected boolean  initObject( JSONObject eventObject )
        {
            boolean bRet = true;
            try
            {
                JSONObject tabData = eventObject.getJSONObject("tab_data");
                strPointName = tabData.optString("point_name");
                nPointID = tabData.optInt("point_id");
                nLevelID = tabData.optInt("mission_id", -1);
                nOnlineTime = tabData.optInt("online_time", 0);
            }
            catch( JSONException e)
            {
                e.printStackTrace();
                bRet = false;
            }
            return bRet;
        }
    }

    public static class TimeData extends EventData
    {
        public String   strPointName ="";
        public int      nTime1 =0;
        public int      nTime2 = 0;
        public int      nTime3 = 0;
        /**
         * Follows the same tab_data rule as the game point record, and each missing time value
         * reads as 0.
         */
        @Override
        protected boolean  initObject( JSONObject eventObject )
        {
            boolean bRet = true;
            try
            {
                JSONObject tabData = eventObject.getJSONObject("tab_data");
                strPointName = tabData.optString("point_name");
                nTime1 = tabData.optInt("time1", 0);
                nTime2 = tabData.optInt("time2", 0);
                nTime3 = tabData.optInt("time3", 0);
            }
            catch( JSONException e)
            {
                e.printStackTrace();
                bRet = false;
            }
            return bRet;
        }
    }

    public static class InAppPurchaseData extends EventData
    {
        public String   chargeContent = "";
        public String   chargeType = "";
        public int      chargeRevenue = 0;
        public String   chargeCurrency = "";
        /**
         * Revenue is read as an int, so a value such as 4.99 becomes 4 and a non-numeric value
         * becomes 0.
         */
        @Override
        protected boolean  initObject( JSONObject eventObject )
        {
            boolean bRet = true;
            try
            {
                JSONObject tabData = eventObject.getJSONObject("tab_data");
                chargeContent = tabData.optString("charge_content");
                chargeType = tabData.optString("charge_type");
                chargeRevenue = tabData.optInt("charge_revenue", 0);
                chargeCurrency = tabData.optString("charge_currency");
            }
            catch( JSONException e)
            {
                e.printStackTrace();
                bRet = false;
            }
            return bRet;
        }
    }

    /**
     * The base provider needs no setup; subclasses override this to start their own library with
     * the key and device ID.
     */
    public boolean  init( Activity _instance,String _strKey, String _deviceID )
    {
        return true;
    }

    /**
     * Returns false without calling the handler when parsing fails; otherwise it returns whatever
     * eventGameData reports.
     */
    public boolean  eventGame( String eventData, String strUserData )
    {
        boolean bRet = false;
        GamePointData gamePointData = new GamePointData();
        if( gamePointData.init( eventData ))
        {
            bRet = eventGameData( gamePointData,strUserData );
        }
        return bRet;
    }

    public boolean  eventGameData( GamePointData gamePointData, String strUserData )
    {
        return true;
    }

    /**
     * Uses the plain EventData record, so the text only has to be a valid JSON object.
     */
    public boolean  eventUsedCoins( String eventData, String strUserData )
    {
        boolean bRet = false;
        EventData usedCoinsData = new EventData();
        if( usedCoinsData.init( eventData ))
        {
            bRet = eventUsedCoinsData( usedCoinsData,strUserData );
        }
        return bRet;
    }

    public boolean  eventUsedCoinsData( EventData usedCoinsData, String strUserData )
    {
        return true;
    }


    /**
     * Without a tab_data object this returns false before eventTimeData runs.
     */
    public boolean  eventTime( String eventData, String strUserData )
    {
        boolean bRet = false;
        TimeData timeData = new TimeData();
        if( timeData.init( eventData ))
        {
            bRet = eventTimeData( timeData,strUserData );
        }
        return bRet;
    }

    public boolean  eventTimeData( TimeData timeData, String strUserData )
    {
        return true;
    }

    /**
     * Without a tab_data object this returns false before eventInAppPurchaseData runs.
     */
    public boolean  eventInAppPurchase( String eventData, String strUserData )
    {
        boolean bRet = false;
        InAppPurchaseData inAppPurchaseData = new InAppPurchaseData();
        if( inAppPurchaseData.init( eventData ))
        {
            bRet = eventInAppPurchaseData( inAppPurchaseData,strUserData );
        }
        return bRet;
    }

    public boolean  eventInAppPurchaseData( InAppPurchaseData inAppPurchaseData, String strUserData )
    {
        return true;
    }

}
