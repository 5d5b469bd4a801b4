/*
 * Holds the process-wide list of analytics providers and sends each tracked event to all of them.
 * init creates the AppsFlyer, Facebook and Firebase providers, starts each one and adds it to the
 * shared static list, then starts GameAnalytics. trankEvent reads only tab_name to pick the event
 * kind and calls the matching method on every registered provider. Each provider then parses the
 * full text again.
 */
package me.galvelor.sdk;

import android.app.Activity;

import com.gameanalytics.sdk.GAPlatform;

import java.util.ArrayList;
import java.util.List;

public class AppEventManager {
    private static Activity activity = null;

    private static AppsFlyerEvent appsFlyerEvent = null;
    private static FacebookEvent facebookEvent = null;
    private static FirebaseEvent firebaseEvent = null;

    /**
     * Static, so providers added by any init call are seen by the static trankEvent; each init
     * call appends three more.
     */
    private static List<AppEventBase> m_listEventProvider = new ArrayList<>();
    public void  init( Activity _instance,String _deviceID )
    {

        activity = _instance;
        appsFlyerEvent = new AppsFlyerEvent();
        appsFlyerEvent.init( _instance,"YOUR_APPSFLYER_DEV_KEY", _deviceID );
        m_listEventProvider.add( appsFlyerEvent );
        facebookEvent = new FacebookEvent();
        facebookEvent.init( _instance,"",_deviceID );
        m_listEventProvider.add( facebookEvent );

        firebaseEvent = new FirebaseEvent();
        firebaseEvent.init( _instance,"",_deviceID );
        m_listEventProvider.add( firebaseEvent );
        GAPlatform.initializeWithActivity( activity );
    }

    /**
     * Events whose JSON does not parse, or whose tab_name is not game_point, game_charge or
     * game_time, reach no provider. game_charge goes to the purchase handlers. Provider return
     * values are not checked.
     */
    public static void trankEvent(final int nID, final String eventData, String strUserData)
    {
        AppEventBase.EventData data = new AppEventBase.EventData();
        if( data.init( eventData ))
        {
            if( data.tabName.equals("game_point") )
            {
                for( int i = 0;i<m_listEventProvider.size();i++ )
                {
                    AppEventBase eventBase = m_listEventProvider.get( i );
                    eventBase.eventGame( eventData,strUserData );
                }
            }
            else if( data.tabName.equals("game_charge"))
            {
                for( int i = 0;i<m_listEventProvider.size();i++ )
                {
                    AppEventBase eventBase = m_listEventProvider.get( i );
                    eventBase.eventInAppPurchase( eventData,strUserData );
                }
            }
            else if( data.tabName.equals("game_time"))
            {
                for( int i = 0;i<m_listEventProvider.size();i++ )
                {
                    AppEventBase eventBase = m_listEventProvider.get( i );
                    eventBase.eventTime( eventData,strUserData );
                }
            }
        }
    }
}
