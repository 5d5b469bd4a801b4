package com.action.attack.zombies;

import static org.junit.Assert.assertEquals;
import static me.galvelor.sdk.GameStart.logged;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.galvelor.sdk.FacebookNativeManager;
import me.galvelor.sdk.GameStart;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsEveryPartAndPicksAdmobWithoutPlayServices() {
        AppActivity activity = GameStart.start();

        assertEquals(1, logged("Android System Info", "Model:"));
        assertEquals(1, logged("cocos2d-x:ShareUtils", "onInit()"));
        assertEquals(1, logged("AppsFlyerLib", "startTracking()"));
        assertEquals(1, logged("GAPlatform", "initializeWithActivity"));
        // ironsource fails the device check without Play services, so either pick ends on admob
        assertEquals(1, logged("cocos2d-x", "AppActivity:onCreate() - AdmobAds"));
        assertEquals(1, logged("cocos2d-x:AdmobAds", "init()"));
        assertEquals(1, logged("cocos2d-x:FirebaseABTest", "Fetch Succeeded"));

        // the native and the scroll overlays wait, hidden, in the game's frame layout
        View overlay = activity.mFrameLayout.findViewById(R.id.native_ad_container);
        assertEquals(View.INVISIBLE, ((View) overlay.getParent()).getVisibility());
        View scroll = activity.mFrameLayout.findViewById(R.id.hscroll_container);
        assertEquals(View.INVISIBLE, ((View) scroll.getParent()).getVisibility());

        // a close reaches the game's thread through the runnable the activity handed over
        assertTrue(FacebookNativeManager.getInstance().showNativeScroll(""));
        assertTrue(activity.mFrameLayout.findViewById(R.id.reload_hscroll).performClick());
        assertEquals(1, logged("cocos2d-x", "AppActivity:onAdClosed()"));
    }
}
