package com.action.attack.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsEveryPartAndPicksAdmobWithoutPlayServices() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(logged("Android System Info", "Model:"));
        assertTrue(logged("cocos2d-x:ShareUtils", "onInit()"));
        assertTrue(logged("AppsFlyerLib", "startTracking()"));
        assertTrue(logged("GAPlatform", "initializeWithActivity"));
        // ironsource fails the device check without Play services, so either pick ends on admob
        assertTrue(logged("cocos2d-x", "AppActivity:onCreate() - AdmobAds"));
        assertTrue(logged("cocos2d-x:AdmobAds", "init()"));
        assertTrue(logged("cocos2d-x:FirebaseABTest", "Fetch Succeeded"));

        View overlay = activity.mFrameLayout.findViewById(R.id.native_ad_container);
        assertEquals(View.INVISIBLE, ((View) overlay.getParent()).getVisibility());
    }
}
