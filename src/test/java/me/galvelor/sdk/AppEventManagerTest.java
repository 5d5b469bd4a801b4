/*
 * Tests AppEventManager.trankEvent, which reads a JSON object with tab_name and tab_data and sends
 * it to AppsFlyer, the Facebook AppEventsLogger and Firebase Analytics. The SDK doubles log under
 * their own tags, which the tests read to see which providers got an event and with which names
 * and values.
 */
package me.galvelor.sdk;

import static me.galvelor.sdk.GameStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppEventManagerTest {

    @Before
    public void startGame() {
        // The log is cleared after start-up so that only events sent by each test are counted.
        GameStart.start();
        ShadowLog.clear();
    }

    /**
     * The number of lines logged by all three providers together.
     */
    private static int events() {
        return ShadowLog.getLogsForTag("AppsFlyerLib").size() + ShadowLog.getLogsForTag("AppEventsLogger").size()
                + ShadowLog.getLogsForTag("FirebaseAnalytics").size();
    }

    @Test
    public void gamePointReachesEveryProvider() {
        // With point_id 1, AppsFlyer and Facebook log an achievement with point_name as its
        // description, and Firebase logs an event named after the point.
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_point\",\"tab_data\":{\"point_name\":\"boss_1\",\"point_id\":1}}", "");
        assertTrue(logged("AppsFlyerLib", "trackEvent(af_achievement_unlocked) {af_description=boss_1}") > 0);
        assertTrue(logged("AppEventsLogger", "logEvent(fb_mobile_achievement_unlocked) Bundle[{fb_description=boss_1}]") > 0);
        assertTrue(logged("FirebaseAnalytics", "logEvent(boss_1) Bundle[{}]") > 0);

        ShadowLog.clear();
        // With point_id 2, the level event carries af_level=3 from mission_id. online_time 75
        // reaches Facebook as online_time and Firebase as mission_time.
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_point\",\"tab_data\":"
                + "{\"point_name\":\"level_3\",\"point_id\":2,\"mission_id\":3,\"online_time\":75}}", "");
        assertTrue(logged("AppsFlyerLib", "trackEvent(af_level_achieved) {af_level=3, af_score=100}") > 0);
        assertTrue(logged("AppEventsLogger", "logEvent(fb_mobile_level_achieved)") > 0);
        assertTrue(logged("AppEventsLogger", "fb_level=level_3") > 0);
        assertTrue(logged("AppEventsLogger", "online_time=75") > 0);
        assertTrue(logged("FirebaseAnalytics", "mission_time=75") > 0);
        assertTrue(logged("FirebaseAnalytics", "mission_id=3") > 0);
    }

    @Test
    public void chargeGoesToAppsFlyerAndTimeToFirebase() {
        // A game_charge becomes an af_purchase with content, type, currency and revenue for
        // AppsFlyer only.
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_charge\",\"tab_data\":{\"charge_content\":\"gems_100\","
                + "\"charge_type\":\"gems\",\"charge_revenue\":5,\"charge_currency\":\"USD\"}}", "");
        assertTrue(logged("AppsFlyerLib", "trackEvent(af_purchase) "
                + "{af_content_id=gems_100, af_content_type=gems, af_currency=USD, af_revenue=5}") > 0);
        assertEquals(0, ShadowLog.getLogsForTag("AppEventsLogger").size() + ShadowLog.getLogsForTag("FirebaseAnalytics").size());

        // A game_time goes only to Firebase, named by point_name and carrying the time fields.
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_time\",\"tab_data\":"
                + "{\"point_name\":\"play_time\",\"time1\":10,\"time2\":20,\"time3\":30}}", "");
        assertTrue(logged("FirebaseAnalytics", "logEvent(play_time)") > 0);
        assertTrue(logged("FirebaseAnalytics", "time3=30") > 0);
        assertEquals(0, logged("AppsFlyerLib", "play_time") + logged("AppEventsLogger", "play_time"));
    }

    @Test
    public void badEventsSendNothing() {
        // Text that isn't JSON and an unknown tab_name such as game_over reach no provider.
        AppEventManager.trankEvent(0, "not json", "");
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_over\",\"tab_data\":{}}", "");
        // a game event without tab_data fails to parse in every provider
        AppEventManager.trankEvent(0, "{\"tab_name\":\"game_point\"}", "");
        assertEquals(0, events());
    }
}
